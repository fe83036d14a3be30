package io.start.ad.supervisor;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;

/**
 * An interface to load a fullscreen AD. Motivation is to provide a way to defer the actual loading
 * and keep the lifecycle of requesting the AD banner; and consuming the AD banner separate.
 */
public interface AdInterstitial {
    /**
     * Loads an interstitial AD.
     *
     * @return {@link LiveData} value is false if unsuccessful.
     */
    @NonNull
    @UiThread
    LiveData<Boolean> load();

    /**
     * An indicator whether this interstitial AD is loaded.
     *
     * @return true if loaded.
     */
    @UiThread
    boolean isLoaded();

    /**
     * Shows this interstitial AD.
     *
     * @param activity the {@link Activity} to show the AD in.
     * @return true if AD was ready; or false if AD has not been successfully loaded
     */
    @UiThread
    boolean show(@NonNull Activity activity);
}
