/*
 * Observes a LiveData for one value, then detaches the observer.
 */
package io.start.ad.supervisor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.function.Consumer;

/**
 * Various utility functions.
 */
public class Utils {

    /**
     * Stays registered until the first value arrives; a value already set is delivered at
     * registration. Must be called on the main thread.
     */
    public static <T> void once(@NonNull LiveData<T> liveData, @NonNull Consumer<T> consumer) {
        liveData.observeForever(
                new Observer<T>() {
                    @Override
                    public void onChanged(T value) {
                        liveData.removeObserver(this);
                        consumer.accept(value);
                    }
                });
    }

    /**
     * Values arrive only while the owner is at least started, and the observer is dropped when the
     * owner is destroyed.
     */
    public static <T> void once(
            @NonNull LiveData<T> liveData, @NonNull LifecycleOwner lifecycleOwner, @NonNull Consumer<T> consumer) {
        liveData.observe(
                lifecycleOwner,
                new Observer<T>() {
                    @Override
                    public void onChanged(T value) {
                        liveData.removeObserver(this);
                        consumer.accept(value);
                    }
                });
    }
}
