package io.start.ad.supervisor;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.function.Consumer;

/**
 * An implementation of {@link AdNative}. The loader logic is supplied by an instance of {@link
 * Loader}.
 */
public class AdNativeWrapper implements AdNative {

    @NonNull
    private final AdNetwork adNetwork;
    @NonNull
    private final Loader loader;

    @Nullable
    private MutableLiveData<Pair<String, Object>> liveData;

    public interface Loader {
        void load(@NonNull Consumer<Pair<String, Object>> callback);
    }

    public AdNativeWrapper(@NonNull AdNetwork adNetwork, @NonNull Loader loader) {
        this.adNetwork = adNetwork;
        this.loader = loader;
    }

    @NonNull
    @Override
    @UiThread
    public LiveData<Pair<String, Object>> load() {
        // The result stays cached after success until reset() is called, and after failure it is
        // dropped.
        if (liveData != null) return liveData;
        MutableLiveData<Pair<String, Object>> result = new MutableLiveData<>();
        liveData = result;
        Utils.once(adNetwork.init(), initialized -> {
            if (Boolean.TRUE.equals(initialized))
                loader.load(pair -> {
                    result.postValue(pair);
                    // Only a null pair clears the cache, so the next load() retries. A non-null
                    // pair stays until reset(). A request made before reset() leaves the newer
                    // cache alone.
                    if (pair == null && liveData == result) liveData = null;
                });
            else {
                result.postValue(null);
                if (liveData == result) liveData = null;
            }
        });
        return result;
    }

    @Override
    public void reset() {
        // An in-flight request is not cancelled. Its result still goes to the LiveData returned
        // earlier.
        liveData = null;
    }
}
