/*
 * Robolectric tests that drive a TradPlus-backed AdSupervisor through its interstitial, rewarded
 * video, banner and native wrappers. One supervisor per test instance registers the network as a
 * subclass that counts performInit calls. It also registers a unit with an id and a unit with an
 * empty id, and the empty one exercises the failure paths. Each load's LiveData is read through
 * settled, which drains the main looper first. Some tests change process-wide state: the static
 * debug logging flag and the SDK's test-device flag.
 */
package io.start.ad.supervisor.tradplus;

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
import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.nativead.TPNative;

import io.start.ad.supervisor.AdInterstitial;
import io.start.ad.supervisor.AdNative;
import io.start.ad.supervisor.AdRewardedVideo;
import io.start.ad.supervisor.AdSupervisor;
import io.start.ad.supervisor.AdSupervisorActivity;
import io.start.ad.supervisor.AdSupervisorDebug;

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
public class TradPlusAdNetworkTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Incremented by the anonymous network subclass and read by the first test to see how many
     * times init really ran.
     */
    private int inits;

    private final AdSupervisor supervisor = new AdSupervisor.Builder()
            .addNetwork("tradplus", () -> new TradPlusAdNetwork(context, "tradplus", "app", false) {
                @Override
                protected void performInit(Consumer<Boolean> statusCallback) {
                    // Counted before delegating, so every call is recorded whatever the real init
                    // then does.
                    inits++;
                    super.performInit(statusCallback);
                }
            })
            .addAdUnit("unit", "tradplus", "A1B2")
            .addAdUnit("empty", "tradplus", "")
            .build();

    /**
     * Runs everything queued on the main looper before reading the value, so a result delivered by
     * a posted task is seen instead of an unset value.
     */
    private static <T> T settled(LiveData<T> liveData) {
        shadowOf(Looper.getMainLooper()).idle();
        return liveData.getValue();
    }

    @Test
    public void initRunsOnceForAllWrappersAndReportsSuccess() {
        assertTrue(settled(supervisor.getInterstitial("unit").load()));
        assertTrue(settled(supervisor.getRewardedVideo("unit").load()));
        assertTrue(settled(supervisor.getBanner("unit").load(320, 50)) instanceof TPBanner);
        // Three loads through three wrapper kinds on the same network must share a single init.
        assertEquals(1, inits);
    }

    @Test
    public void initPassesTheTestAdsFlagToTheSdk() {
        new TradPlusAdNetwork(context, "test", "app", true).init();
        // The SDK flag follows the most recent init, so the second init with false must clear what
        // the first one set.
        assertTrue(TradPlusSdk.isNeedTestDevice());
        new TradPlusAdNetwork(context, "live", "app", false).init();
        assertFalse(TradPlusSdk.isNeedTestDevice());
    }

    @Test
    public void bannerOfAnEmptyUnitIsNull() {
        assertNull(settled(supervisor.getBanner("empty").load(320, 50)));
    }

    @Test
    public void nativeIsKeptUntilResetAndAFailureIsNullAndRetries() {
        AdNative nativeAd = supervisor.getNative("unit");
        LiveData<Pair<String, Object>> load = nativeAd.load();
        Pair<String, Object> loaded = settled(load);
        assertEquals("tradplus", loaded.first);
        assertTrue(loaded.second instanceof TPNative);
        // Until reset, a repeat load hands back the same LiveData rather than requesting a new ad.
        assertSame(load, nativeAd.load());
        nativeAd.reset();
        LiveData<Pair<String, Object>> reloaded = nativeAd.load();
        assertNotSame(load, reloaded);
        assertNotSame(loaded.second, settled(reloaded).second);

        // Logging is enabled only around the failing load, so the network's error output under its
        // own tag can be checked afterwards.
        AdSupervisorDebug.LOGGING = true;
        AdNative empty = supervisor.getNative("empty");
        LiveData<Pair<String, Object>> failed = empty.load();
        assertNull(settled(failed));
        AdSupervisorDebug.LOGGING = false;
        assertFalse(ShadowLog.getLogsForTag("TradPlusAdNetwork").isEmpty());
        // A failed load is not kept, so the next call starts a fresh request with a new LiveData.
        assertNotSame(failed, empty.load());
    }

    @Test
    public void interstitialShowsInTheGivenActivity() {
        AdInterstitial interstitial = supervisor.getInterstitial("unit");
        assertTrue(settled(interstitial.load()));
        assertTrue(interstitial.show(activity));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad dialog's owner proves the interstitial was shown in the caller's activity, not a
        // separate host.
        assertSame(activity, ad.getOwnerActivity());

        assertFalse(settled(supervisor.getInterstitial("empty").load()));
    }

    @Test
    public void rewardedVideoGivesOkWhenClosed() {
        AdRewardedVideo rewardedVideo = supervisor.getRewardedVideo("unit");
        assertTrue(settled(rewardedVideo.load()));
        // Rewarded video is shown through AdSupervisorActivity started for result with the given
        // request code. The host is built here from the captured intent because Robolectric
        // records the start without launching it.
        assertTrue(rewardedVideo.show(activity, 7));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        AdSupervisorActivity host = Robolectric.buildActivity(AdSupervisorActivity.class, started.intent).setup().get();

        Dialog ad = ShadowDialog.getLatestDialog();
        assertSame(host, ad.getOwnerActivity());
        // Dismissing the ad and then idling lets the close callback finish the host with
        // RESULT_OK.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }
}
