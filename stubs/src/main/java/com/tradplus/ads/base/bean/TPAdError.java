// Stand-in for the TradPlus SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.tradplus.ads.base.bean;

public class TPAdError {
    /** The code for an ad unit id that is empty. */
    public static final int EMPTY_AD_UNIT_ID = 1;

    private final int errorCode;
    private final String errorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
