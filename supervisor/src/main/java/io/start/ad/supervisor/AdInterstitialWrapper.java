/*
 * Keeps one interstitial request per instance. content receives the loader's show function, and
 * the mediator loaded turns that first value into true or false for callers. The pair is cached
 * until a failure or a successful show() clears it, so repeated load() calls share one request.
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
 * An implementation of {@link AdInterstitial}. The loader logic is supplied by an instance of
 * consumer.
 */
public class AdInterstitialWrapper implements AdInterstitial {

    @NonNull
    private final AdNetwork adNetwork;
    @NonNull
    private final Consumer<Consumer<Consumer<Activity>>> loader;
    @Nullable
    private Pair<MutableLiveData<Consumer<Activity>>, MutableLiveData<Boolean>> liveData;

    public AdInterstitialWrapper(
            @NonNull AdNetwork adNetwork, @NonNull Consumer<Consumer<Consumer<Activity>>> loader) {
        this.adNetwork = adNetwork;
        this.loader = loader;
    }

    @NonNull
    @Override
    @UiThread
    public LiveData<Boolean> load() {
        if (liveData != null) return liveData.second;
        MutableLiveData<Consumer<Activity>> content = new MutableLiveData<>();
        MediatorLiveData<Boolean> loaded = new MediatorLiveData<>();
        // On null, the cache is cleared before false is emitted, so a listener that reacts by
        // calling load() starts a fresh request.
        loaded.addSource(content, ad -> {
            loaded.removeSource(content);
            if (ad == null) {
                liveData = null;
                loaded.setValue(false);
            } else loaded.setValue(true);
        });
        liveData = new Pair<>(content, loaded);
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
        // Because a false result clears the cache first, any value still held here is true.
        return liveData != null && liveData.second.getValue() != null;
    }

    @Override
    @UiThread
    public boolean show(@NonNull Activity activity) {
        Consumer<Activity> ad = liveData == null ? null : liveData.first.getValue();
        if (ad != null) {
            ad.accept(activity);
            // Each loaded AD is shown at most once through this instance; the next load() requests
            // a new one.
            liveData = null;
            return true;
        }
        return false;
    }

}
