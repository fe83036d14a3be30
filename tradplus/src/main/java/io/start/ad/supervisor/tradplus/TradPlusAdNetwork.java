/*
 * Adapts the TradPlus SDK to the DefaultAdNetwork contract: SDK start-up plus loading of banner,
 * native, interstitial and rewarded-video ads. Each load method builds a fresh TradPlus ad object
 * from the shared context, attaches a listener, then calls loadAd. The listener turns the SDK's
 * loaded or failed event into one callback, where null means failure. Interstitial and rewarded
 * loads return a show function instead of the ad, so the caller chooses the Activity later. The
 * app id and test flag stored at construction are read only during init.
 */
package io.start.ad.supervisor.tradplus;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import io.start.ad.supervisor.AdSupervisorDebug;
import io.start.ad.supervisor.DefaultAdNetwork;

import java.util.function.Consumer;

public class TradPlusAdNetwork extends DefaultAdNetwork {
  private static final String LOG_TAG = TradPlusAdNetwork.class.getSimpleName();

  @NonNull
  private final String appId;
  private final boolean testAds;

  public TradPlusAdNetwork(@NonNull Context context, @NonNull String name, @NonNull String appId, boolean testAds) {
    super(context, name);

    this.appId = appId;
    this.testAds = testAds;
  }

  @Override
  protected void performInit(@NonNull Consumer<Boolean> statusCallback) {
    // Registered before initSdk so the completion event has somewhere to go; only success is
    // reported, as true, and nothing here ever passes false.
    TradPlusSdk.setTradPlusInitListener(() -> statusCallback.accept(true));
    // Must be applied before initSdk for the test-device setting to be part of start-up.
    TradPlusSdk.setNeedTestDevice(testAds);
    TradPlusSdk.initSdk(getContext(), appId);
  }

  /*
   * BANNER AD
   */

  @Override
  protected void loadBanner(@NonNull String adUnitId,
                            int widthDp, int heightDp,
                            @NonNull Consumer<View> adViewCallback) {
    // A new banner per call, so concurrent loads never share a listener.
    final TPBanner adView = new TPBanner(getContext());
    adView.setAdListener(new BannerAdListener() {
      @Override
      public void onAdLoaded(TPAdInfo tpAdInfo) {
        // Hands back the TPBanner itself as the View, ready to be added to a layout.
        adViewCallback.accept(adView);
      }

      @Override
      public void onAdLoadFailed(TPAdError tpAdError) {
        // Error details are logged only in debug builds; a null error prints as "null" rather than
        // throwing.
        if (AdSupervisorDebug.LOGGING) Log.v(LOG_TAG, "loadBanner: onAdLoadFailed: " +
          (tpAdError != null ? tpAdError.getErrorCode() + ", " + tpAdError.getErrorMsg() : null));
        adViewCallback.accept(null);
      }
    });
    // The listener is attached first so a fast load result is not lost.
    adView.loadAd(adUnitId);
  }

  /*
   * NATIVE AD
   */

  @Override
  protected void loadNative(@NonNull String adUnitId,
                                 @NonNull Consumer<Object> nativeCallback) {
    final TPNative nativeAd = new TPNative(getContext(), adUnitId);
    nativeAd.setAdListener(new NativeAdListener() {
      @Override
      public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
        // Passes the TPNative wrapper, not the TPBaseAd from the event, so the caller renders
        // through the wrapper.
        nativeCallback.accept(nativeAd);
      }

      @Override
      public void onAdLoadFailed(TPAdError tpAdError) {
        if (AdSupervisorDebug.LOGGING) Log.v(LOG_TAG, "loadNative: onAdLoadFailed: " +
          (tpAdError != null ? tpAdError.getErrorCode() + ", " + tpAdError.getErrorMsg() : null));
        // Null tells the supervisor this unit failed.
        nativeCallback.accept(null);
      }
    });
    nativeAd.loadAd();
  }


  /*
   * INTERSTITIAL AD
   */

  @Override
  protected void loadInterstitial(@NonNull String adUnitId,
                              @NonNull Consumer<Consumer<Activity>> adLoaderCallback) {
    final TPInterstitial interstitial = new TPInterstitial(getContext(), adUnitId);
    interstitial.setAdListener(new InterstitialAdListener() {
      @Override
      public void onAdLoaded(TPAdInfo tpAdInfo) {
        // The callback receives a one-argument show function; calling it with an Activity displays
        // the already loaded ad.
        adLoaderCallback.accept(activity -> interstitial.showAd(activity, null));
      }

      @Override
      public void onAdFailed(TPAdError tpAdError) {
        if (AdSupervisorDebug.LOGGING) Log.v(LOG_TAG, "loadInterstitial: onAdLoadFailed: " +
          (tpAdError != null ? tpAdError.getErrorCode() + ", " + tpAdError.getErrorMsg() : null));
        // Failure delivers null instead of a show function, so callers must null-check before
        // showing.
        adLoaderCallback.accept(null);
      }

      // The remaining lifecycle events are deliberately ignored; only load success or failure
      // drives the supervisor.
      @Override
      public void onAdImpression(TPAdInfo tpAdInfo) { }

      @Override
      public void onAdClicked(TPAdInfo tpAdInfo) { }

      @Override
      public void onAdClosed(TPAdInfo tpAdInfo) { }

      @Override
      public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) { }

      @Override
      public void onAdVideoStart(TPAdInfo tpAdInfo) { }

      @Override
      public void onAdVideoEnd(TPAdInfo tpAdInfo) { }
    });
    interstitial.loadAd();
  }

  /*
   * REWARDED VIDEO
   */

  @Override
  protected void loadRewardedVideo(@NonNull String adUnitId,
                          @NonNull Consumer<Consumer<Pair<Activity, Runnable>>> adLoaderCallback) {
    final TPReward rewardedAd = new TPReward(getContext(), adUnitId);
    rewardedAd.setAdListener(new RewardAdListener() {
      // Held per listener, hence per load, so each rewarded ad remembers its own reward action.
      @Nullable Runnable rewardCallback;

      @Override
      public void onAdLoaded(TPAdInfo tpAdInfo) {
        adLoaderCallback.accept(pair -> {
          // The reward action is stored before showAd so it is already set when the reward event
          // arrives.
          rewardCallback = pair.second;
          rewardedAd.showAd(pair.first, null);
        });
      }

      @Override
      public void onAdFailed(TPAdError tpAdError) {
        if (AdSupervisorDebug.LOGGING) Log.v(LOG_TAG, "loadRewardedVideo: onAdLoadFailed: " +
          (tpAdError != null ? tpAdError.getErrorCode() + ", " + tpAdError.getErrorMsg() : null));
        adLoaderCallback.accept(null);
      }

      @Override
      public void onAdReward(TPAdInfo tpAdInfo) {
        // If the reward event arrives before the show function has run, the field is still null
        // and nothing is run.
        if (rewardCallback != null) rewardCallback.run();
      }

      @Override
      public void onAdImpression(TPAdInfo tpAdInfo) { }

      @Override
      public void onAdClicked(TPAdInfo tpAdInfo) { }

      @Override
      public void onAdClosed(TPAdInfo tpAdInfo) { }

      @Override
      public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) { }

      @Override
      public void onAdVideoStart(TPAdInfo tpAdInfo) { }

      @Override
      public void onAdVideoEnd(TPAdInfo tpAdInfo) { }
    });
    rewardedAd.loadAd();
  }
}
