// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/** A banner: a plain view of one solid colour. */
public class AdManagerAdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
        setBackgroundColor(Color.BLUE);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Fills when the ad unit id is non-empty, and fails through the listener when it is empty. */
    public void loadAd(AdManagerAdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) adListener.onAdFailedToLoad(new LoadAdError("the ad unit id is empty"));
        else adListener.onAdLoaded();
    }
}
