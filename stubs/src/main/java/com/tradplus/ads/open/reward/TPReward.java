// Stand-in for the TradPlus SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.tradplus.ads.open.reward;

import android.content.Context;
import android.graphics.Color;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.TPInterstitial;

/** A full-screen ad whose close grants the reward. */
public class TPReward extends TPInterstitial {
    private RewardAdListener listener;

    public TPReward(Context context, String adUnitId) {
        super(context, adUnitId, Color.GREEN);
    }

    public void setAdListener(RewardAdListener listener) {
        super.setAdListener(listener);
        this.listener = listener;
    }

    @Override
    protected void onClosed(TPAdInfo info) {
        listener.onAdReward(info);
        super.onClosed(info);
    }
}
