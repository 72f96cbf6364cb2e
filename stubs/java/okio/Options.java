/*
 * Stand-in for a part of okio (a library of byte sources and sinks) that the okio files of this
 * tree use and do not hold, under the name they use.
 */
package okio;

/**
 * The byte strings a source can select from; select answers the index of the one that comes
 * next.
 */
public final class Options {
    private final ByteString[] options;

    private Options(ByteString[] options) {
        this.options = options;
    }

    public static Options of(ByteString... options) {
        return new Options(options.clone());
    }

    public int size() {
        return options.length;
    }

    public ByteString get(int index) {
        return options[index];
    }
}
