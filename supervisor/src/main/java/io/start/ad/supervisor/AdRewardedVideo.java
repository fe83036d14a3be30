package io.start.ad.supervisor;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;

/**
 * An interface to load a fullscreen AD and handle reward. Motivation is to provide a way to defer
 * the actual loading and keep the lifecycle of requesting the AD banner; and consuming the AD
 * banner separate.
 */
public interface AdRewardedVideo {

    /**
     * Loads a rewarded video AD.
     *
     * @return {@link LiveData} value is false if unsuccessful.
     */
    @NonNull
    @UiThread
    LiveData<Boolean> load();

    /**
     * An indicator whether this rewarded video AD is loaded.
     *
     * @return true if loaded.
     */
    @UiThread
    boolean isLoaded();

    /**
     * Shows this rewarded video AD.
     *
     * @param activity the {@link Activity} that starts the AD and receives its result.
     * @param requestCode request code of the started activity. The result is
     * {@link Activity#RESULT_OK} when the reward was granted.
     * @return true if AD was ready; or false if AD has not been successfully loaded
     */
    @UiThread
    boolean show(@NonNull Activity activity, int requestCode);
}
