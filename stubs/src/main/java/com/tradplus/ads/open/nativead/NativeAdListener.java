// Stand-in for the TradPlus SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.tradplus.ads.open.nativead;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public interface NativeAdListener {
    void onAdLoaded(TPAdInfo info, TPBaseAd ad);

    void onAdLoadFailed(TPAdError error);
}
