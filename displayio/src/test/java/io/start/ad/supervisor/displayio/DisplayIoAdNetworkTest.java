/*
 * Checks the DisplayIO network wrapper under Robolectric. Each test builds an AdSupervisor whose
 * one network is a DisplayIoAdNetwork with the given app id. It asks that network for
 * interstitial, banner and rewarded-video wrappers and reads each load's LiveData after draining
 * the main looper. Controller keeps its initialised flag for the whole process, and name-ascending
 * order puts the init test before the interstitial test, so only the first assertions see an
 * uninitialised controller. Unit "placement" has a non-empty id that Controller.getPlacement
 * accepts; unit "empty" has an empty one that it rejects with DioSdkException.
 */
package io.start.ad.supervisor.displayio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.brandio.ads.Controller;

import io.start.ad.supervisor.AdInterstitial;
import io.start.ad.supervisor.AdSupervisor;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SDK's controller is one for the process and stays initialised: the init test runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DisplayIoAdNetworkTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each supervisor gets its own factory for the network under the given id. The two units share
     * that network and differ only in having a non-empty or an empty placement id.
     */
    private AdSupervisor supervisor(String network, String appId) {
        return new AdSupervisor.Builder()
                .addNetwork(network, () -> new DisplayIoAdNetwork(context, network, appId, false))
                .addAdUnit("placement", network, "1234")
                .addAdUnit("empty", network, "")
                .build();
    }

    /**
     * Drains the main looper first, so a result the load posts there is set before getValue reads
     * it; otherwise an unset LiveData gives null.
     */
    private static <T> T settled(LiveData<T> liveData) {
        shadowOf(Looper.getMainLooper()).idle();
        return liveData.getValue();
    }

    @Test
    public void initFailsForAnEmptyAppIdThenRunsOnceForAllNetworks() {
        // An empty app id makes Controller.init report onInitError, so every ad type fails: the
        // full-screen loads give false and the banner gives a null view.
        AdSupervisor failed = supervisor("failed", "");
        assertFalse(settled(failed.getInterstitial("placement").load()));
        assertNull(settled(failed.getBanner("placement").load(320, 50)));
        assertFalse(settled(failed.getRewardedVideo("placement").load()));
        assertFalse(Controller.getInstance().isInitialized());

        // A non-empty app id lets init succeed, which sets the process-wide flag that the rest of
        // the class relies on.
        assertTrue(settled(supervisor("displayio", "app").getInterstitial("placement").load()));
        assertTrue(Controller.getInstance().isInitialized());
        // An init with this empty app id would fail: the initialised controller is not initialised again.
        assertTrue(settled(supervisor("second", "").getInterstitial("placement").load()));
    }

    @Test
    public void interstitialShowsInTheGivenActivityWhileBannerAndRewardedVideoFail() {
        AdSupervisor supervisor = supervisor("displayio", "app");
        AdInterstitial interstitial = supervisor.getInterstitial("placement");
        assertTrue(settled(interstitial.load()));
        assertTrue(interstitial.show(activity));
        // The ad opens as a dialog owned by the activity passed to show, and the latest-dialog
        // lookup finds it.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertSame(activity, ad.getOwnerActivity());

        // The empty placement id makes getPlacement throw, so the load settles to false.
        assertFalse(settled(supervisor.getInterstitial("empty").load()));
        // Banner and rewarded video fail even for the placement that fills an interstitial.
        assertNull(settled(supervisor.getBanner("placement").load(320, 50)));
        assertFalse(settled(supervisor.getRewardedVideo("placement").load()));
    }
}
