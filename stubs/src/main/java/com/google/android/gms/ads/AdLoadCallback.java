// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.google.android.gms.ads;

/** The load callback of the full-screen ads. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
