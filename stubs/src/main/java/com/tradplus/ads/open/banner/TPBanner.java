// Stand-in for the TradPlus SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/** A banner: a plain view of one solid colour. */
public class TPBanner extends View {
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
        setBackgroundColor(Color.CYAN);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** Fills when the ad unit id is non-empty, and fails through the listener when it is empty. */
    public void loadAd(String adUnitId) {
        if (adUnitId.isEmpty()) listener.onAdLoadFailed(new TPAdError(TPAdError.EMPTY_AD_UNIT_ID, "the ad unit id is empty"));
        else listener.onAdLoaded(new TPAdInfo());
    }
}
