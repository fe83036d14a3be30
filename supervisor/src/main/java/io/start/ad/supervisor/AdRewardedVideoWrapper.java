/*
 * Uses the interstitial wrapper's caching scheme, but the loaded AD is a function taking a hosting
 * activity and a reward Runnable. load() caches a LiveDataWrapper and waits for network init. It
 * then gives the loader a callback that posts the AD, or null on failure. On failure the cache is
 * cleared. show() runs the AD inside AdSupervisorActivity, not in the caller's activity, and
 * clears the cache once that activity is started.
 */
package io.start.ad.supervisor;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.function.Consumer;

/**
 * An implementation of {@link AdRewardedVideo}. The loader logic is supplied by an instance of
 * consumer.
 */
public class AdRewardedVideoWrapper implements AdRewardedVideo {

    @NonNull
    private final AdNetwork adNetwork;
    @NonNull
    private final Consumer<Consumer<Consumer<Pair<Activity, Runnable>>>> loader;
    @Nullable
    private LiveDataWrapper liveData;


    /**
     * Groups the content and mediator of one request, so they are cached and cleared together.
     */
    static class LiveDataWrapper {
        @NonNull
        final MutableLiveData<Consumer<Pair<Activity, Runnable>>> content;
        @NonNull
        final MediatorLiveData<Boolean> loaded;

        LiveDataWrapper(@NonNull MutableLiveData<Consumer<Pair<Activity, Runnable>>> content, @NonNull MediatorLiveData<Boolean> loaded) {
            this.content = content;
            this.loaded = loaded;
        }
    }

    public AdRewardedVideoWrapper(
            @NonNull AdNetwork adNetwork,
            @NonNull Consumer<Consumer<Consumer<Pair<Activity, Runnable>>>> loader) {
        this.adNetwork = adNetwork;
        this.loader = loader;
    }

    @NonNull
    @Override
    @UiThread
    public LiveData<Boolean> load() {
        if (liveData != null) return liveData.loaded;
        MutableLiveData<Consumer<Pair<Activity, Runnable>>> content = new MutableLiveData<>();
        MediatorLiveData<Boolean> loaded = new MediatorLiveData<>();
        loaded.addSource(content, ad -> {
            loaded.removeSource(content);
            if (ad == null) {
                liveData = null;
                loaded.setValue(false);
            } else loaded.setValue(true);
        });
        liveData = new LiveDataWrapper(content, loaded);
        Utils.once(adNetwork.init(), initialized -> {
            if (Boolean.TRUE.equals(initialized))
                loader.accept(content::postValue);
            else content.postValue(null);
        });
        // keeps the mediator active until the first result arrives
        Utils.once(loaded, __ -> {
        });
        return loaded;
    }

    @Override
    public boolean isLoaded() {
        return liveData != null && liveData.loaded.getValue() != null;
    }

    @Override
    @UiThread
    public boolean show(@NonNull Activity activity, int requestCode) {
        Consumer<Pair<Activity, Runnable>> ad = liveData == null ? null : liveData.content.getValue();
        if (ad != null) {
            // The AD function is parked in AdSupervisorActivity's static storage under a fresh
            // key. The caller gets RESULT_OK for requestCode if the reward Runnable ran and that
            // activity resumed; otherwise it gets RESULT_CANCELED.
            activity.startActivityForResult(AdSupervisorActivity.createIntent(adNetwork.getContext(), ad), requestCode);
            liveData = null;
            return true;
        }
        return false;
    }
}
