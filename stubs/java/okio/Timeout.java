/*
 * Stand-in for a part of okio (a library of byte sources and sinks) that the okio files of this
 * tree use and do not hold, under the name they use.
 */
package okio;

/**
 * How long a source or sink may wait; NONE never gives up.
 */
public class Timeout {
    public static final Timeout NONE = new Timeout();
}
