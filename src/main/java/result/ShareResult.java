/*
 * Immutable holder of one MediaResult.Result. The constructor is private, so instances come only
 * from Builder, and a builder whose setResult was never called builds a result whose getResult is
 * null.
 */
package result;

import media.MediaResult;

/**
 * What a share request ended with.
 */
public class ShareResult {
    private final MediaResult.Result result;

    private ShareResult(MediaResult.Result result) {
        this.result = result;
    }

    public MediaResult.Result getResult() {
        return result;
    }

    public static class Builder {
        private MediaResult.Result result;

        public Builder setResult(MediaResult.Result result) {
            this.result = result;
            return this;
        }

        public ShareResult build() {
            return new ShareResult(result);
        }
    }
}
