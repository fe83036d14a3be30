package io.start.ad.supervisor;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;

/**
 * An interface to load a native AD. Motivation is to provide a way to defer the actual loading and
 * keep the lifecycle of requesting the AD banner; and consuming the AD banner separate.
 */
public interface AdNative {
    /**
     * Loads a native AD.
     *
     * As long as the returned live data carries a non-null value then an AD is loaded. The type of
     * instance held by second will vary among implementations.
     *
     * @return {@link LiveData} value is null if unsuccessful.
     */
    @NonNull
    @UiThread
    LiveData<Pair<String, Object>> load();

    /**
     * Resets implementation, so that the next {@link #load()} starts a new request.
     */
    @UiThread
    void reset();
}
