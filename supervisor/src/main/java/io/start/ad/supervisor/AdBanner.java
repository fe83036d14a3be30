package io.start.ad.supervisor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;

/**
 * An interface to load an AD banner. Motivation is to provide a way to defer the actual loading and
 * keep the lifecycle of requesting the AD banner; and consuming the AD banner separate.
 */
public interface AdBanner {
    /**
     * Loads an AD banner of specified size. The specified size is provided for information.
     * It cannot guarantee that the size will not be dynamically changed by implementer.
     *
     * As long as the returned live data carries a non-null {@link View} then an AD is loaded.
     *
     * @param widthDp requested banner width in dp unit.
     * @param heightDp requested banner height in dp unit.
     * @return {@link LiveData} containing the {@link View} or null if unsuccessful.
     */
    @NonNull
    @UiThread
    LiveData<View> load(int widthDp, int heightDp);

}
