// Stand-in for the TradPlus SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import io.start.ad.stubs.FullScreenAd;

public class TPInterstitial {
    private final String adUnitId;
    private final int colour;
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String adUnitId) {
        this(context, adUnitId, Color.YELLOW);
    }

    protected TPInterstitial(Context context, String adUnitId, int colour) {
        this.adUnitId = adUnitId;
        this.colour = colour;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Fills when the ad unit id is non-empty, and fails through the listener when it is empty. */
    public void loadAd() {
        if (adUnitId.isEmpty()) listener.onAdFailed(new TPAdError(TPAdError.EMPTY_AD_UNIT_ID, "the ad unit id is empty"));
        else listener.onAdLoaded(new TPAdInfo());
    }

    /** Opens the ad's full-screen dialog over the activity; closing it ends the ad. */
    public void showAd(Activity activity, String sceneId) {
        TPAdInfo info = new TPAdInfo();
        FullScreenAd.show(activity, colour, () -> onClosed(info));
    }

    protected void onClosed(TPAdInfo info) {
        listener.onAdClosed(info);
    }
}
