/*
 * Caps stack traces at maxDepth elements. Traces already within the limit pass through unchanged,
 * longer ones go through the filters, and a StackTraceTrimmer built with the same depth cuts
 * whatever is still too long. With no filters, only the trimmer applies.
 */
package app.trace;

public class StackTraceFilterChain implements StackTraceFilter {

  private final int maxDepth;
  private final StackTraceFilter[] filters;
  private final StackTraceTrimmer trimmer;

  public StackTraceFilterChain(
      int maxDepth,
      StackTraceFilter... filters) {
    this.maxDepth = maxDepth;
    this.filters = filters;
    this.trimmer = new StackTraceTrimmer(maxDepth);
  }

  @Override
  public StackTraceElement[] filter(
      StackTraceElement[] stackTraceElements) {
    
    if (stackTraceElements.length <= maxDepth) {
      return stackTraceElements;
    }

    // Each filter is tried on the original trace until one result fits
    StackTraceElement[] filtered = stackTraceElements;
    for (final StackTraceFilter filter : filters) {
      if (filtered.length > maxDepth) {
        filtered = filter.filter(stackTraceElements);
      } else {
        break;
      }
    }

    // Trims the output of the last filter tried, not the original trace.
    if (filtered.length > maxDepth) {
      return trimmer.trim(filtered);
    }

    return filtered;
  }
}
