// Stand-in for the TradPlus SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

public interface RewardAdListener extends InterstitialAdListener {
    void onAdReward(TPAdInfo info);
}
