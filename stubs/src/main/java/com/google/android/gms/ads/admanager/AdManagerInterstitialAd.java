// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.ads.LoadAdError;

import io.start.ad.stubs.FullScreenAd;

public class AdManagerInterstitialAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        if (adUnitId.isEmpty()) callback.onAdFailedToLoad(new LoadAdError("the ad unit id is empty"));
        else callback.onAdLoaded(new AdManagerInterstitialAd());
    }

    /** Opens the ad's full-screen dialog over the activity. */
    public void show(Activity activity) {
        FullScreenAd.show(activity, Color.BLUE, () -> { });
    }
}
