/*
 * Drives AdSupervisorActivity through intents from createIntent. The consumer given to
 * createIntent receives a pair of an activity and a reward callback. Running the callback finishes
 * the activity with RESULT_OK, whether it runs during setup or later. A touch on the content view
 * finishes it with RESULT_CANCELED, and so does starting a second activity from an intent that has
 * already been used.
 */
package io.start.ad.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AdSupervisorActivityTest {

    private static AdSupervisorActivity start(Intent intent) {
        return Robolectric.buildActivity(AdSupervisorActivity.class, intent).setup().get();
    }

    /**
     * Wraps the ad consumer in an intent; pair.second is the callback that reports the reward.
     */
    private static AdSupervisorActivity start(Consumer<Pair<Activity, Runnable>> ad) {
        return start(AdSupervisorActivity.createIntent(RuntimeEnvironment.getApplication(), ad));
    }

    private static void assertFinished(int result, Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(result, shadowOf(activity).getResultCode());
    }

    @Test
    public void rewardBeforeResumeGivesOk() {
        // The ad runs the reward callback during setup, before the activity resumes, and the
        // result is still OK.
        assertFinished(Activity.RESULT_OK, start(pair -> pair.second.run()));
    }

    @Test
    public void rewardAfterResumeGivesOk() {
        AtomicReference<Runnable> reward = new AtomicReference<>();
        // The callback is kept for later, so the activity stays open until it runs.
        AdSupervisorActivity activity = start(pair -> reward.set(pair.second));
        assertFalse(activity.isFinishing());
        reward.get().run();
        assertFinished(Activity.RESULT_OK, activity);
    }

    @Test
    public void touchOrMissingAdGivesCanceled() {
        AdSupervisorActivity touched = start(pair -> { });
        ViewGroup content = touched.findViewById(android.R.id.content);
        // The ad never rewards. A down event on the first child of the content frame, the
        // activity's own view, cancels it.
        content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFinished(Activity.RESULT_CANCELED, touched);

        Intent intent = AdSupervisorActivity.createIntent(RuntimeEnvironment.getApplication(), pair -> { });
        // The first activity uses the intent. A second one built from the same intent finishes
        // with RESULT_CANCELED without any touch.
        start(intent);
        assertFinished(Activity.RESULT_CANCELED, start(intent));
    }
}
