package app.trace;

/**
 * Cuts a trace longer than maxDepth out of its middle, keeping its top and bottom frames.
 */
public class StackTraceTrimmer {
    private final int maxDepth;

    public StackTraceTrimmer(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxDepth) {
            return stackTrace;
        }
        int bottom = maxDepth / 2;
        int top = maxDepth - bottom;
        StackTraceElement[] trimmed = new StackTraceElement[maxDepth];
        System.arraycopy(stackTrace, 0, trimmed, 0, top);
        System.arraycopy(stackTrace, stackTrace.length - bottom, trimmed, top, bottom);
        return trimmed;
    }
}
