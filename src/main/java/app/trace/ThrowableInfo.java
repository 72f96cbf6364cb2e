/*
 * Converts a Throwable and its cause chain into immutable ThrowableInfo nodes, each holding a
 * message, a class name and a filtered stack trace. fromThrowable pushes the chain onto a stack so
 * the deepest cause is built first, which lets each outer node receive its finished cause. The
 * returned node corresponds to t, and a null t yields null.
 */
package app.trace;

import java.util.Stack;

public class ThrowableInfo {
  public final String message;
  public final String className;
  public final StackTraceElement[] stackTrace;
  public final ThrowableInfo cause;

  private ThrowableInfo(
      String message,
      String className,
      StackTraceElement[] stackTrace,
      ThrowableInfo cause) {
    this.message = message;
    this.className = className;
    this.stackTrace = stackTrace;
    this.cause = cause;
  }

  public static ThrowableInfo fromThrowable(
      Throwable t,
      StackTraceFilter stackTraceFilter) {
    Stack<Throwable> throwableStack = new Stack<>();
    
    Throwable current = t;
    while (current != null) {
      throwableStack.push(current);
      current = current.getCause();
    }

    ThrowableInfo info = null;
    while (!throwableStack.isEmpty()) {
      Throwable throwable = throwableStack.pop();
      // Popping runs from the deepest cause outward, so info holds the node just built, and that
      // node becomes the cause of the next one.
      info = new ThrowableInfo(
          throwable.getLocalizedMessage(),
          throwable.getClass().getName(),
          stackTraceFilter.filter(throwable.getStackTrace()),
          info);
    }

    return info;
  }
}
