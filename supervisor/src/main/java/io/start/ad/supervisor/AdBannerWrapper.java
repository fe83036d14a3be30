/*
 * Keeps one banner request per instance. The first load() caches a new MutableLiveData, waits for
 * the network's init() result, and then asks the Loader for a view, which is posted into that
 * LiveData. Later calls return the same LiveData until a null result or the view's attachment
 * clears the cache.
 */
package io.start.ad.supervisor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.function.Consumer;

/**
 * An implementation of {@link AdBanner}. The loader logic is supplied by an instance of {@link
 * Loader}.
 */
public class AdBannerWrapper implements AdBanner {

    @NonNull
    private final AdNetwork adNetwork;
    @NonNull
    private final Loader loader;

    @Nullable
    private MutableLiveData<View> liveData;

    /**
     * Reports the view, or null on failure, through the callback; the callback posts its value, so
     * it may be called from any thread.
     */
    public interface Loader {
        void load(int widthDp, int heightDp, @NonNull Consumer<View> callback);
    }

    public AdBannerWrapper(@NonNull AdNetwork adNetwork, @NonNull Loader loader) {
        this.adNetwork = adNetwork;
        this.loader = loader;
    }

    @NonNull
    @Override
    @UiThread
    public LiveData<View> load(int widthDp, int heightDp) {
        // A pending or loaded banner is reused as is, so a later call with a different size still
        // gets the earlier request.
        if (liveData != null) return liveData;
        MutableLiveData<View> result = new MutableLiveData<>();
        liveData = result;
        // Once the loaded view is attached, the next call loads a fresh banner
        Utils.once(result, view -> {
            if (view == null) {
                // A null view means failure, so nothing stays cached and the next load() starts
                // over.
                liveData = null;
                return;
            }
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(@NonNull View v) {
                    liveData = null;
                    view.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull View v) {
                }
            });
        });
        Utils.once(adNetwork.init(), initialized -> {
            if (Boolean.TRUE.equals(initialized))
                loader.load(widthDp, heightDp, result::postValue);
            else {
                result.postValue(null);
                liveData = null;
            }
        });
        return result;
    }
}
