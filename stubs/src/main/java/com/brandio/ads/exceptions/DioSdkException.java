// Stand-in for the DisplayIO SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.brandio.ads.exceptions;

public class DioSdkException extends Exception {
    public DioSdkException(String message) {
        super(message);
    }
}
