// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import io.start.ad.stubs.FullScreenAd;

public class RewardedAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            RewardedAdLoadCallback callback) {
        if (adUnitId.isEmpty()) callback.onAdFailedToLoad(new LoadAdError("the ad unit id is empty"));
        else callback.onAdLoaded(new RewardedAd());
    }

    /** Opens the ad's full-screen dialog over the activity; closing it grants the reward. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenAd.show(activity, Color.GREEN, () -> listener.onUserEarnedReward(new RewardItem()));
    }
}
