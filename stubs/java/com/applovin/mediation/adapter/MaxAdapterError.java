/*
 * Stand-in for AppLovin MAX's adapter error: MAX's own code and message, plus the mediated
 * network's when there is one.
 */
package com.applovin.mediation.adapter;

import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;

public class MaxAdapterError implements MaxError {
    public static final MaxAdapterError UNSPECIFIED = new MaxAdapterError(-1, "Unspecified Error");
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No Fill");
    public static final MaxAdapterError NO_CONNECTION = new MaxAdapterError(-5001, "No Connection");
    public static final MaxAdapterError SERVER_ERROR = new MaxAdapterError(-5002, "Server Error");
    public static final MaxAdapterError INTERNAL_ERROR = new MaxAdapterError(-5200, "Internal Error");
    public static final MaxAdapterError INVALID_LOAD_STATE = new MaxAdapterError(-5201, "Invalid Load State");
    public static final MaxAdapterError BAD_REQUEST = new MaxAdapterError(-5203, "Bad Request");
    public static final MaxAdapterError AD_NOT_READY = new MaxAdapterError(-5205, "Ad Not Ready");
    public static final MaxAdapterError AD_EXPIRED = new MaxAdapterError(-5206, "Ad Expired");
    public static final MaxAdapterError AD_FREQUENCY_CAPPED = new MaxAdapterError(-5207, "Ad Frequency Capped");
    public static final MaxAdapterError MISSING_REQUIRED_NATIVE_AD_ASSETS = new MaxAdapterError(-5208, "Missing Native Ad Assets");

    private final int code;
    private final String message;
    /**
     * This stub keeps the mediated network's code and message but, unlike AppLovin's
     * MaxAdapterError, has no getters for them, so only toString shows them.
     */
    private final int thirdPartyCode;
    private final String thirdPartyMessage;

    public MaxAdapterError(int code, String message) {
        this(code, message, 0, "");
    }

    public MaxAdapterError(MaxAdapterError base, int thirdPartyCode, String thirdPartyMessage) {
        this(base.code, base.message, thirdPartyCode, thirdPartyMessage);
    }

    private MaxAdapterError(int code, String message, int thirdPartyCode, String thirdPartyMessage) {
        this.code = code;
        this.message = message;
        this.thirdPartyCode = thirdPartyCode;
        this.thirdPartyMessage = thirdPartyMessage;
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
        return "MaxAdapterError{code=" + code + ", message=" + message + ", thirdPartyCode=" + thirdPartyCode
                + ", thirdPartyMessage=" + thirdPartyMessage + "}";
    }
}
