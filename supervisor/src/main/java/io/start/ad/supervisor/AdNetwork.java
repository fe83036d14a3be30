package io.start.ad.supervisor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;

/**
 * A trait representing an AD network that may load AD from and provide for consumption.
 */
public interface AdNetwork {
    /**
     * Gets the Android {@link Context} of this {@link AdNetwork}.
     * Derived class should pass the {@link Context} in its constructor.
     *
     * @return the {@link Context}.
     */
    @NonNull
    Context getContext();

    /**
     * Gets the id of this {@link AdNetwork}. Used to uniquely distinguish different
     * instances of this AdNetwork.
     *
     * @return the id.
     */
    @NonNull
    String getId();

    /**
     * Initializes this AD network. Each instance of derived class should only have one instance of
     * returned {@link LiveData}.
     *
     * @return A {@link LiveData} carrying {@code false} if network initialization has failed, or
     * {@code true} if initialization has succeeded.
     */
    @NonNull
    @UiThread
    LiveData<Boolean> init();

    /**
     * Gets an auto loading {@link AdBanner}. When its value is a non-null view then an AD is ready
     * for consumption.
     *
     * @param adUnit reference to ID of AD unit.
     * @return an instance of {@link AdBanner}.
     */
    @NonNull
    @UiThread
    AdBanner getBanner(@NonNull AdUnit adUnit);

    /**
     * Gets an instance of {@link AdNative}. When its value is non-null then an AD is ready for
     * consumption.
     *
     * @param adUnit reference to ID of AD unit.
     * @return an instance of {@link AdNative}.
     */
    @NonNull
    @UiThread
    AdNative getNative(@NonNull AdUnit adUnit);

    /**
     * Gets an instance of {@link AdInterstitial}. When its value is {@code true} then an AD is
     * already loaded and is ready for consumption. You can load another AD using the same {@link
     * AdInterstitial}.
     *
     * @param adUnit reference to ID of AD unit.
     * @return an instance of {@link AdInterstitial}.
     */
    @NonNull
    @UiThread
    AdInterstitial getInterstitial(@NonNull AdUnit adUnit);

    /**
     * Gets an instance of {@link AdRewardedVideo}. When its value is {@code true} then an AD is
     * already loaded and is ready for consumption. You can load another AD using the same {@link
     * AdRewardedVideo}.
     *
     * @param adUnit reference to ID of AD unit.
     * @return an instance of {@link AdRewardedVideo}.
     */
    @NonNull
    @UiThread
    AdRewardedVideo getRewardedVideo(@NonNull AdUnit adUnit);

}
