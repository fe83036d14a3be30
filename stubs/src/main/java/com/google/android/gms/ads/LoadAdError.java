// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError: " + message;
    }
}
