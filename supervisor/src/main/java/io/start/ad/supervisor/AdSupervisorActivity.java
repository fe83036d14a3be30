/*
 * Hosts a rewarded AD behind a half-transparent overlay and returns the reward as its activity
 * result. createIntent parks the AD function in a static map under a new integer key sent in the
 * intent. onCreate removes that function and runs it with this activity and a Callback. onResume
 * finishes with RESULT_OK once the Callback has run. A touch on the overlay, a missing key or an
 * absent function finishes with RESULT_CANCELED.
 */
package io.start.ad.supervisor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Utility activity to show AD. Used by {@link AdRewardedVideo}. The activity is finished once the
 * callback has been called and the activity is resumed, or upon user gesture.
 */
public class AdSupervisorActivity extends Activity {

    @NonNull
    private static final AtomicInteger sequence = new AtomicInteger();
    @NonNull
    private static final Map<Integer, Consumer<Pair<Activity, Runnable>>> storage = new HashMap<>();
    private static final String CONSUMER_KEY = "e867e2f5300c008b";

    public static Intent createIntent(
            @NonNull Context context, @NonNull Consumer<Pair<Activity, Runnable>> consumer) {
        // Keys start at 1, so the default 0 from getIntExtra in onCreate means no key was sent.
        int key = sequence.incrementAndGet();
        storage.put(key, consumer);
        Intent intent = new Intent(context, AdSupervisorActivity.class);
        intent.putExtra(CONSUMER_KEY, key);
        return intent;
    }

    /**
     * Records that the reward was granted. run() may arrive while this activity is paused, so
     * called is kept, and the finishing action is attached only while resumed.
     */
    static class Callback implements Runnable {
        Runnable callback;
        boolean called;

        @Override
        public void run() {
            called = true;
            if (callback != null) callback.run();
        }
    }

    @Nullable
    private Callback callback;

    /**
     * Carries the Callback across a configuration change, since the stored function was already
     * removed and run by the first instance.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        return callback;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == savedInstanceState) {
            int key = getIntent().getIntExtra(CONSUMER_KEY, 0);
            if (key == 0) {
                finish(RESULT_CANCELED);
                return;
            }
            Consumer<Pair<Activity, Runnable>> consumer = storage.remove(key);
            if (consumer == null) {
                finish(RESULT_CANCELED);
                return;
            }
            callback = new Callback();
            consumer.accept(new Pair<>(this, callback));
        } else callback = (Callback) getLastNonConfigurationInstance();
        View view = new View(this);
        // As an ARGB color, Integer.MIN_VALUE is 0x80000000, which is black at about half opacity.
        view.setBackgroundColor(Integer.MIN_VALUE);
        view.setOnTouchListener((v, e) -> {
            finish(RESULT_CANCELED);
            return true;
        });
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the AD opens its own screen, pausing this one. The reward calls run(), which
        // only sets called. Returning here then finishes with RESULT_OK.
        if (callback == null) finish(RESULT_CANCELED);
        else if (callback.called) finish(RESULT_OK);
        else callback.callback = () -> finish(RESULT_OK);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callback != null) callback.callback = null;
        if (isFinishing()) callback = null;
    }

    private void finish(int result) {
        setResult(result);
        finish();
        overridePendingTransition(0, 0);
    }
}
