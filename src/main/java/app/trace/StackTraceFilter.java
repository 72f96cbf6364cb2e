package app.trace;

/**
 * Shortens a stack trace.
 */
public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
