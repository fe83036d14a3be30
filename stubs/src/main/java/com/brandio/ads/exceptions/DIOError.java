// Stand-in for the DisplayIO SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.brandio.ads.exceptions;

public class DIOError {
    private final String message;

    public DIOError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DIOError: " + message;
    }
}
