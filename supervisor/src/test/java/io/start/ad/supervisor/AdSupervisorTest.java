/*
 * Tests how AdSupervisor routes units to networks, and the DefaultAdNetwork base. FillingNetwork
 * overrides init and the banner and interstitial loaders so they succeed at once and record each
 * unit id they receive. Plain DefaultAdNetwork shows the failure path for every ad type. The tests
 * check that a network factory runs once, and only when a unit first needs it, and that unknown or
 * unregistered units give null wrappers. They also check that a failed load hands back a fresh
 * LiveData for a retry, and that a banner load is shared until its view is attached.
 */
package io.start.ad.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AdSupervisorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A network that initialises and fills, and records the unit ids it is asked for. */
    static class FillingNetwork extends DefaultAdNetwork {
        /**
         * Unit ids in the order they were requested; the tests compare it with expected lists and
         * sizes.
         */
        final List<String> requested = new ArrayList<>();

        FillingNetwork(Context context, String id) {
            super(context, id);
        }

        @Override
        protected void performInit(Consumer<Boolean> callback) {
            // Reports init success at once.
            callback.accept(true);
        }

        @Override
        protected void loadBanner(String adUnitId, int widthInDp, int heightInDp, Consumer<View> callback) {
            requested.add(adUnitId);
            callback.accept(new View(getContext()));
        }

        @Override
        protected void loadInterstitial(String adUnitId, Consumer<Consumer<Activity>> callback) {
            requested.add(adUnitId);
            // An interstitial is a consumer of the activity to show it in; this one shows nothing.
            callback.accept(activity -> { });
        }
    }

    static <T> T settled(LiveData<T> liveData) {
        shadowOf(Looper.getMainLooper()).idle();
        return liveData.getValue();
    }

    @Test
    public void unitsReachTheirNetworkMadeOnceWhenFirstAsked() {
        List<FillingNetwork> made = new ArrayList<>();
        AdSupervisor supervisor = new AdSupervisor.Builder()
                .addNetwork("filling", () -> {
                    FillingNetwork network = new FillingNetwork(context, "filling");
                    made.add(network);
                    return network;
                })
                .addAdUnit("first", "filling", "id-1")
                .addAdUnit("second", "filling", "id-2")
                .addAdUnit("orphan", "unregistered", "id-3")
                .build();
        // Building the supervisor calls no factory; the network is made at the first load.
        assertTrue(made.isEmpty());

        assertTrue(settled(supervisor.getInterstitial("first").load()));
        assertTrue(settled(supervisor.getInterstitial("second").load()));
        // Both units share the one network, which saw their ids in load order.
        assertEquals(1, made.size());
        assertEquals(List.of("id-1", "id-2"), made.get(0).requested);

        // An unknown unit name and a unit whose network was never added both give null instead of
        // a wrapper.
        assertNull(supervisor.getBanner("unknown"));
        assertNull(supervisor.getRewardedVideo("orphan"));
    }

    @Test
    public void defaultNetworkReportsFailureForEveryAdAndRetries() {
        AdSupervisor supervisor = new AdSupervisor.Builder()
                .addNetwork("default", () -> new DefaultAdNetwork(context, "default"))
                .addAdUnit("unit", "default", "id")
                .build();

        AdBanner banner = supervisor.getBanner("unit");
        LiveData<View> bannerLoad = banner.load(320, 50);
        assertNull(settled(bannerLoad));
        // Every ad type of DefaultAdNetwork fails, and after a failure each load call returns a
        // new LiveData.
        assertNotSame(bannerLoad, banner.load(320, 50));

        AdNative nativeAd = supervisor.getNative("unit");
        LiveData<?> nativeLoad = nativeAd.load();
        assertNull(settled(nativeLoad));
        assertNotSame(nativeLoad, nativeAd.load());

        AdInterstitial interstitial = supervisor.getInterstitial("unit");
        LiveData<Boolean> interstitialLoad = interstitial.load();
        assertFalse(settled(interstitialLoad));
        // A failed load leaves the wrapper unloaded, so show returns false.
        assertFalse(interstitial.isLoaded());
        assertFalse(interstitial.show(activity));
        assertNotSame(interstitialLoad, interstitial.load());

        AdRewardedVideo rewardedVideo = supervisor.getRewardedVideo("unit");
        LiveData<Boolean> rewardedLoad = rewardedVideo.load();
        assertFalse(settled(rewardedLoad));
        assertFalse(rewardedVideo.isLoaded());
        assertFalse(rewardedVideo.show(activity, 1));
        assertNotSame(rewardedLoad, rewardedVideo.load());
        // With nothing loaded, the rewarded show starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerRequestIsSharedUntilItsViewIsAttached() {
        FillingNetwork network = new FillingNetwork(context, "filling");
        // The wrapper comes straight from the network rather than through a supervisor.
        AdBanner banner = network.getBanner(new AdUnit("filling", "id"));

        LiveData<View> load = banner.load(320, 50);
        // Before and after the view arrives, repeated loads return the same LiveData, and the
        // network is asked only once.
        assertSame(load, banner.load(320, 50));
        View view = settled(load);
        assertSame(load, banner.load(320, 50));
        assertEquals(1, network.requested.size());

        // Attaching the view to the activity and draining the looper ends the sharing, so the next
        // load makes a second request.
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(load, banner.load(320, 50));
        assertEquals(2, network.requested.size());
    }
}
