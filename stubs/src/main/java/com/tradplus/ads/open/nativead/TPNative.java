// Stand-in for the TradPlus SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.tradplus.ads.open.nativead;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public class TPNative {
    private final String adUnitId;
    private NativeAdListener listener;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Fills when the ad unit id is non-empty, and fails through the listener when it is empty. */
    public void loadAd() {
        if (adUnitId.isEmpty()) listener.onAdLoadFailed(new TPAdError(TPAdError.EMPTY_AD_UNIT_ID, "the ad unit id is empty"));
        else listener.onAdLoaded(new TPAdInfo(), new TPBaseAd());
    }
}
