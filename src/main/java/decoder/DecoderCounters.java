package decoder;

/**
 * Counters a video decoder keeps while it runs; read on another thread after ensureUpdated.
 */
public class DecoderCounters {
    /**
     * Makes the counters written on the decoder thread visible to the calling thread.
     */
    public synchronized void ensureUpdated() {
    }
}
