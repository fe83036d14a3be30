/*
 * Connects the Mobile Ads SDK to the loading hooks of DefaultAdNetwork: startup, banners,
 * interstitials and rewarded videos. Each hook reports its result through the onDone callback
 * rather than a return value. A successful load passes either the ready view or a function that
 * shows the ad later, and a failed load passes null. When testAds is true, every request uses the
 * fixed test ad unit for its ad kind instead of the caller's adUnitId.
 */
package io.start.ad.supervisor.gam;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.start.ad.supervisor.AdSupervisorDebug;
import io.start.ad.supervisor.DefaultAdNetwork;

import java.util.function.Consumer;

public class GamAdNetwork extends DefaultAdNetwork {

  private static final String LOG_TAG = GamAdNetwork.class.getSimpleName();

  // Used in place of the requested ad unit when "testAds" is true.
  private static final String TEST_BANNER_AD_UNIT =
      "/21775744923/example/adaptive-banner";

  // Used in place of the requested ad unit when "testAds" is true.
  private static final String TEST_INTERSTITIAL_AD_UNIT =
      "/21775744923/example/interstitial";

  // Used in place of the requested ad unit when "testAds" is true.
  private static final String TEST_REWARDED_VIDEO_AD_UNIT =
      "/21775744923/example/rewarded";

  /**
   * Set once at construction; it picks the test unit in all three load methods, so one network
   * instance cannot mix real and test requests.
   */
  private final boolean testAds;

  public GamAdNetwork(
      @NonNull final Context context,
      @NonNull final String id,
      final boolean testAds) {
    super(context, id);

    this.testAds = testAds;
  }

  @Override
  protected void performInit(@NonNull final Consumer<Boolean> onDone) {
    // The status object is ignored, so onDone always receives true once the SDK calls back, even
    // if some adapters failed to start.
    MobileAds.initialize(getContext(), initializationStatus -> onDone.accept(true));
  }

  @Override
  protected void loadBanner(@NonNull final String adUnitId,
                            final int width,
                            final int height,
                            @NonNull final Consumer<View> onDone) {
    final AdManagerAdView adView = new AdManagerAdView(getContext());
    // The SDK reads these values as density-independent pixels, so a 320 by 50 request gives a
    // 320dp by 50dp banner.
    adView.setAdSize(new AdSize(width, height));
    adView.setAdUnitId(testAds ? TEST_BANNER_AD_UNIT : adUnitId);
    // The listener is attached before loadAd so the load result is sure to reach onDone; the view
    // handed on is this same configured instance, and the caller must attach it to a layout.
    adView.setAdListener(new AdListener() {

      @Override
      public void onAdLoaded() {
        onDone.accept(adView);
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        if (AdSupervisorDebug.LOGGING) Log.v(LOG_TAG, "loadBanner: onAdFailedToLoad: " + adError);

        // Null is the failure signal shared by all loaders; callers must check for it before using
        // the view.
        onDone.accept(null);
      }
    });

    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
    adView.loadAd(adRequest);
  }

  @Override
  protected void loadInterstitial(@NonNull final String adUnitId,
                                  @NonNull final Consumer<Consumer<Activity>> onDone) {
    AdManagerInterstitialAd.load(
        getContext(),
        testAds ? TEST_INTERSTITIAL_AD_UNIT : adUnitId,
        new AdManagerAdRequest.Builder().build(),
        new AdManagerInterstitialAdLoadCallback() {
          @Override
          public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
            // The method reference is bound to this loaded ad, so each time the caller passes an
            // Activity to the consumer, it shows this ad on that Activity.
            onDone.accept(interstitialAd::show);
          }

          @Override
          public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            if (AdSupervisorDebug.LOGGING) Log.v(LOG_TAG, "loadInterstitial: onAdFailedToLoad: " + loadAdError);
            onDone.accept(null);
          }
        });
  }

  @Override
  protected void loadRewardedVideo(@NonNull final String adUnitId,
                                   @NonNull final Consumer<Consumer<Pair<Activity, Runnable>>> onDone) {
    RewardedAd.load(
        getContext(),
        testAds ? TEST_REWARDED_VIDEO_AD_UNIT : adUnitId,
        new AdManagerAdRequest.Builder().build(),
        new RewardedAdLoadCallback() {

          @Override
          public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            // The caller's pair supplies the Activity to show on and the reward action to run.
            onDone.accept(
                pair -> rewardedAd.show(
                    pair.first,
                    (RewardItem rewardItem) -> {
                      // This runs only when the SDK reports that the user earned the reward, so
                      // closing the video early never runs the action.
                      pair.second.run();
                    }));
          }

          @Override
          public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            if (AdSupervisorDebug.LOGGING) Log.v(LOG_TAG, "loadRewardedVideo: onAdFailedToLoad: " + loadAdError);

            // Null means no rewarded video, matching the failure result of the other loaders.
            onDone.accept(null);
          }
        });
  }
}
