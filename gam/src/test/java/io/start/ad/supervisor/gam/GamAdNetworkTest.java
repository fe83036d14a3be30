/*
 * Checks the GAM network wrapper under Robolectric. Each supervisor wraps one GamAdNetwork in an
 * anonymous subclass that counts performInit calls in the inits field before delegating. It maps
 * four units onto that network; the last has an empty id, which the interstitial and rewarded
 * loaders and the banner view's loadAd all reject. The testAds flag is passed to the network, and
 * with it on even the empty unit fills. Loads are read through settled after draining the main
 * looper. The logging test flips the global AdSupervisorDebug.LOGGING, which the @After method
 * resets so it does not carry into later tests.
 */
package io.start.ad.supervisor.gam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.start.ad.supervisor.AdBanner;
import io.start.ad.supervisor.AdInterstitial;
import io.start.ad.supervisor.AdRewardedVideo;
import io.start.ad.supervisor.AdSupervisor;
import io.start.ad.supervisor.AdSupervisorActivity;
import io.start.ad.supervisor.AdSupervisorDebug;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class GamAdNetworkTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts performInit calls made by every wrapper of one supervisor. JUnit makes a new test
     * instance per test, so the count starts at zero each time.
     */
    private int inits;

    private AdSupervisor supervisor(boolean testAds) {
        return new AdSupervisor.Builder()
                .addNetwork("gam", () -> new GamAdNetwork(context, "gam", testAds) {
                    @Override
                    protected void performInit(Consumer<Boolean> onDone) {
                        inits++;
                        super.performInit(onDone);
                    }
                })
                .addAdUnit("banner", "gam", "/1/banner")
                .addAdUnit("interstitial", "gam", "/1/interstitial")
                .addAdUnit("rewarded", "gam", "/1/rewarded")
                .addAdUnit("empty", "gam", "")
                .build();
    }

    private static <T> T settled(LiveData<T> liveData) {
        shadowOf(Looper.getMainLooper()).idle();
        return liveData.getValue();
    }

    @After
    public void loggingOff() {
        AdSupervisorDebug.LOGGING = false;
    }

    @Test
    public void initRunsOnceForAllWrappers() {
        AdSupervisor supervisor = supervisor(false);
        assertTrue(settled(supervisor.getInterstitial("interstitial").load()));
        assertTrue(settled(supervisor.getRewardedVideo("rewarded").load()));
        // The banner is loaded after both full-screen ads, yet inits stays at one, so all wrapper
        // types of the network share a single init.
        assertTrue(settled(supervisor.getBanner("banner").load(320, 50)) instanceof AdManagerAdView);
        assertEquals(1, inits);
    }

    @Test
    public void bannerIsTheSizedViewOfItsUnitAndAFailureRetries() {
        AdSupervisor supervisor = supervisor(false);
        // The banner view carries the requested width and height, 320 by 50, and the unit's id
        // exactly as given.
        AdManagerAdView view = (AdManagerAdView) settled(supervisor.getBanner("banner").load(320, 50));
        assertEquals(320, view.getAdSize().getWidth());
        assertEquals(50, view.getAdSize().getHeight());
        assertEquals("/1/banner", view.getAdUnitId());

        AdBanner empty = supervisor.getBanner("empty");
        LiveData<View> failed = empty.load(320, 50);
        assertNull(settled(failed));
        // A failed load is not kept: the next call returns a new LiveData, which is how a banner
        // is retried.
        assertNotSame(failed, empty.load(320, 50));
    }

    @Test
    public void interstitialShowsOnceInTheGivenActivity() {
        AdSupervisor supervisor = supervisor(false);
        AdInterstitial interstitial = supervisor.getInterstitial("interstitial");
        assertTrue(settled(interstitial.load()));
        assertTrue(interstitial.isLoaded());
        // The first show opens the dialog over the passed activity and uses up the loaded ad, so a
        // second show returns false.
        assertTrue(interstitial.show(activity));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertSame(activity, ad.getOwnerActivity());
        assertFalse(interstitial.show(activity));

        // An empty unit id makes AdManagerInterstitialAd.load fail, so the load settles to false.
        assertFalse(settled(supervisor.getInterstitial("empty").load()));
    }

    /**
     * Loads the ad, then shows it with request code 7. A rewarded video does not open in the
     * caller's activity; an AdSupervisorActivity is started for a result. The helper builds that
     * activity from the recorded intent and returns it so the test can inspect the ad's host.
     */
    private AdSupervisorActivity showInSupervisorActivity(AdRewardedVideo rewardedVideo) {
        assertTrue(settled(rewardedVideo.load()));
        assertTrue(rewardedVideo.show(activity, 7));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        return Robolectric.buildActivity(AdSupervisorActivity.class, started.intent).setup().get();
    }

    @Test
    public void rewardedVideoGivesOkWhenClosedAndCanceledOnTouch() {
        AdRewardedVideo rewardedVideo = supervisor(false).getRewardedVideo("rewarded");
        AdSupervisorActivity host = showInSupervisorActivity(rewardedVideo);
        Dialog ad = ShadowDialog.getLatestDialog();
        // The dialog is owned by the hosting AdSupervisorActivity, not by the caller's activity.
        assertSame(host, ad.getOwnerActivity());
        // The rewarded ad grants the reward when its dialog is dismissed. Once the main looper has
        // run, the host finishes with RESULT_OK.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());

        AdSupervisorActivity touched = showInSupervisorActivity(rewardedVideo);
        ViewGroup content = touched.findViewById(android.R.id.content);
        // A down event on the host's own content view, before any reward, finishes it with
        // RESULT_CANCELED.
        content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(touched.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(touched).getResultCode());
    }

    @Test
    public void testAdsFillFromTheTestUnits() {
        AdSupervisor supervisor = supervisor(true);
        AdManagerAdView view = (AdManagerAdView) settled(supervisor.getBanner("empty").load(320, 50));
        // With test ads on, this fixed test unit id replaces the empty one, so every ad type
        // fills.
        assertEquals("/21775744923/example/adaptive-banner", view.getAdUnitId());
        assertTrue(settled(supervisor.getInterstitial("empty").load()));
        assertTrue(settled(supervisor.getRewardedVideo("empty").load()));
    }

    @Test
    public void failedLoadsAreLoggedOnlyWhenLoggingIsOn() {
        AdSupervisor supervisor = supervisor(false);
        // LOGGING is switched on only after the supervisor is built. The second half then runs on
        // the same, already made network, showing the flag is checked when a failure is logged.
        AdSupervisorDebug.LOGGING = true;
        assertFalse(settled(supervisor.getInterstitial("empty").load()));
        assertFalse(ShadowLog.getLogsForTag("GamAdNetwork").isEmpty());

        // Clears earlier entries so the empty check sees only what the next load writes.
        ShadowLog.reset();
        AdSupervisorDebug.LOGGING = false;
        assertFalse(settled(supervisor.getInterstitial("empty").load()));
        assertTrue(ShadowLog.getLogsForTag("GamAdNetwork").isEmpty());
    }
}
