/*
 * Base AD network that subclasses extend by overriding protected hooks: performInit, plus one load
 * method per AD type. The public methods are final and wrap each hook in the matching wrapper,
 * which waits on init() before calling it. init() runs performInit once and caches its LiveData.
 * Left unchanged, every hook reports failure, so every AD comes back unavailable.
 */
package io.start.ad.supervisor;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.function.Consumer;

public class DefaultAdNetwork implements AdNetwork {

    @NonNull
    private final Context context;
    @NonNull
    private final String id;

    @Nullable
    private MutableLiveData<Boolean> initialized;

    /**
     * The value is posted to init()'s LiveData; true lets waiting wrappers call their load hook,
     * while false makes them report failure.
     */
    @UiThread
    protected void performInit(@NonNull Consumer<Boolean> callback) {
        // initialize this AD network here
        // when done, call `callback.accept(true)`
        // when error, call `callback.accept(false)`
        callback.accept(false);
    }

    @UiThread
    protected void loadBanner(@NonNull String adUnitId, int widthInDp, int heightInDp, @NonNull Consumer<View> callback) {
        callback.accept(null);
    }

    @UiThread
    protected void loadNative(@NonNull String adUnitId, @NonNull Consumer<Object> callback) {
        callback.accept(null);
    }

    /**
     * The callback takes a function that shows the loaded AD in a given activity, or null on
     * failure.
     */
    @UiThread
    protected void loadInterstitial(@NonNull String adUnitId, @NonNull Consumer<Consumer<Activity>> callback) {
        callback.accept(null);
    }

    /**
     * The callback takes a function receiving the hosting activity and a Runnable to run when the
     * reward is earned, or null on failure.
     */
    @UiThread
    protected void loadRewardedVideo(@NonNull String adUnitId, @NonNull Consumer<Consumer<Pair<Activity, Runnable>>> callback) {
        callback.accept(null);
    }


    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    public DefaultAdNetwork(@NonNull Context context, @NonNull String id) {
        this.context = context;
        this.id = id;
    }

    @NonNull
    @Override
    @UiThread
    public final LiveData<Boolean> init() {
        if (initialized == null) {
            initialized = new MutableLiveData<>();
            // postValue delivers on the main thread later, so even a synchronous callback reaches
            // observers only after init() has returned.
            performInit(initialized::postValue);
        }
        return initialized;
    }

    @NonNull
    @Override
    public final AdBanner getBanner(@NonNull AdUnit adUnit) {
        // Each call builds a new wrapper with its own cache, so separate getBanner calls never
        // share a loaded banner.
        return new AdBannerWrapper(this, (width, height, callback) -> loadBanner(adUnit.getId(), width, height, callback));
    }

    @NonNull
    @Override
    public final AdNative getNative(@NonNull AdUnit adUnit) {
        // The instance is paired with this network's ID so callers can tell which network produced
        // it. A failed load (null) stays null.
        return new AdNativeWrapper(this, callback -> loadNative(adUnit.getId(), instance -> callback.accept(instance == null ? null : new Pair<>(getId(), instance))));
    }

    @NonNull
    @Override
    public final AdInterstitial getInterstitial(@NonNull AdUnit adUnit) {
        return new AdInterstitialWrapper(this, callback -> loadInterstitial(adUnit.getId(), callback));
    }

    @NonNull
    @Override
    public final AdRewardedVideo getRewardedVideo(@NonNull AdUnit adUnit) {
        return new AdRewardedVideoWrapper(this, callback -> loadRewardedVideo(adUnit.getId(), callback));
    }
}
