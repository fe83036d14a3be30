package io.start.ad.supervisor.displayio;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.brandio.ads.Controller;
import com.brandio.ads.ads.Ad;
import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.exceptions.DioSdkException;
import com.brandio.ads.listeners.AdRequestListener;
import com.brandio.ads.listeners.SdkInitListener;
import com.brandio.ads.placements.Placement;
import com.brandio.ads.request.AdRequest;

import io.start.ad.supervisor.AdSupervisorDebug;
import io.start.ad.supervisor.DefaultAdNetwork;

import java.util.function.Consumer;

/**
 * Adapts the DisplayIO SDK to DefaultAdNetwork; only init and interstitials use the SDK directly.
 */
public class DisplayIoAdNetwork extends DefaultAdNetwork{

    private static final String LOG_TAG = DisplayIoAdNetwork.class.getSimpleName();

    // ----------------------------------------------------------------------
    // members
    // ----------------------------------------------------------------------
    @NonNull
    private final String appId;
    private final boolean testAds;

    // ----------------------------------------------------------------------
    // lifecycle
    // ----------------------------------------------------------------------
    public DisplayIoAdNetwork(@NonNull final Context context,
                              @NonNull final String name,
                              @NonNull final String appId,
                              final boolean testAds) {
        super(context, name);
        this.appId = appId;
        this.testAds = testAds;
    }

    // ----------------------------------------------------------------------
    // DefaultAdNetwork
    // ----------------------------------------------------------------------

    /**
     * if your ad network needs initialization, the following is for you
     * @param onFinish When your initialization is done, report success
     */
    @Override
    protected void performInit(@NonNull final Consumer<Boolean> onFinish) {
        // FIXME: testAds

        // check if already initialized
        final Controller controller = Controller.getInstance();
        // The SDK controller is a process-wide singleton, so a second init is skipped and success
        // is reported at once; this keeps onFinish called exactly once on this path.
        if( controller.isInitialized() ){
            onFinish.accept(true);
            return;
        }

        // perform init
        controller.init(getContext(), appId, new SdkInitListener() {
            @Override
            public void onInit() {
                onFinish.accept(true);
            }

            @Override
            public void onInitError(DIOError dioError) {
                // An init error only reports false; the error details are dropped.
                onFinish.accept(false);
            }
        });

    }

    /**
     * ask your network to load a banner
     */
    @Override
    protected void loadBanner(@NonNull final String adUnitId, final int sizeWidthDP, final int sizeHeightDP, @NonNull final Consumer<View> onFinish) {
        // Banners keep the base class behavior.
        super.loadBanner(adUnitId, sizeWidthDP, sizeHeightDP, onFinish);
    }

    /**
     * ask the ad network to load an interstitial for you
     *
     * @param adUnitId adUnitId used for loading an interstitial
     * @param onFinish If successful, hand over an interstitial consumer. Otherwise return null.
     */
    @Override
    protected void loadInterstitial(@NonNull final String adUnitId, @NonNull final Consumer<Consumer<Activity>> onFinish) {
        final Placement placement;
        try {
            // If the placement id cannot be resolved, the caller gets null (no fill) and no
            // request is made.
            placement = Controller.getInstance().getPlacement(adUnitId);
        } catch (DioSdkException e) {
            onFinish.accept(null);
            return;
        }

        AdRequest adRequest = placement.newAdRequest();
        // The listener must be attached before requestAd, or results arriving early would never
        // reach onFinish.
        adRequest.setAdRequestListener(new AdRequestListener() {
            @Override
            public void onAdReceived(Ad ad) {
                // The ad is not shown here; the caller gets a consumer that shows it later in
                // whatever Activity it passes.
                onFinish.accept(ad::showAd);
            }

            @Override
            public void onNoAds(DIOError dioError) {
                // The debug flag check avoids building the log string when logging is off.
                if( AdSupervisorDebug.LOGGING ){
                    Log.v(LOG_TAG, "loadInterstitial: onNoAds: "+dioError);
                }
                // A no-fill and a load failure both reach the caller as null, so it cannot tell
                // them apart.
                onFinish.accept(null);
            }

            @Override
            public void onFailedToLoad(DIOError dioError) {
                if( AdSupervisorDebug.LOGGING ){
                    Log.v(LOG_TAG, "loadInterstitial: onFailedToLoad: "+dioError);
                }
                onFinish.accept(null);
            }
        });
        adRequest.requestAd();
    }

    /**
     * ask the ad network to load an rewarded video for you
     *
     * @param adUnitId adUnitId used for loading a rewarded video
     * @param onFinish Hand over a consumer if successful. The consumer needs the Activity of the
     *                 underlying ad system and a runnable. The runnable is called by your ad
     *                 network code if the user should receive a reward.
     */
    @Override
    protected void loadRewardedVideo(@NonNull final String adUnitId, @NonNull final Consumer<Consumer<Pair<Activity,Runnable>>> onFinish) {
        // Rewarded videos keep the base class behavior.
        super.loadRewardedVideo(adUnitId, onFinish);
    }



}
