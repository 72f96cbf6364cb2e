/*
 * Stand-in for AppLovin MAX's error object; a failed request has no waterfall.
 */
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;

public class MediationError implements MaxError {
    public static final int NO_FILL = 204;
    public static final int NOT_READY = -24;

    private final int code;
    private final String message;

    public MediationError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public MaxAdWaterfallInfo getWaterfall() {
        return null;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
