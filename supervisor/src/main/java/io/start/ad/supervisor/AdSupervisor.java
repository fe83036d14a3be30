package io.start.ad.supervisor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Supplier;

/**
 * An automated manager for ADs. After creating an instance of this class, you can retrieve several
 * types of AD and handle their lifecycle. So far it supports 4 types of ADs. This manager will
 * assist with creation and loading of ADs.
 *
 * It is recommended that the effective lifecycle of an instance of this class be as long as
 * Application object. In other words, an instance of this class is expected to be created at the
 * start of the application. It is also expected to be created and consumed in UI thread.
 */
public class AdSupervisor {
    @NonNull
    private final Map<String, Supplier<AdNetwork>> adNetworkFactories;
    @NonNull
    private final Map<String, AdUnit> adUnits;
    /**
     * Networks created so far, keyed by network name. This is a plain HashMap, so it is read and
     * written on the UI thread only.
     */
    @NonNull
    private final Map<String, AdNetwork> adNetworks = new HashMap<>();

    private AdSupervisor(
            @NonNull Map<String, Supplier<AdNetwork>> adNetworkFactories,
            @NonNull Map<String, AdUnit> adUnits) {
        this.adNetworkFactories = adNetworkFactories;
        this.adUnits = adUnits;
    }

    @Nullable
    @UiThread
    private AdNetwork resolveNetwork(@NonNull AdUnit adUnit) {
        // When the factory is missing or returns null, computeIfAbsent stores nothing. The lookup
        // and the factory call then repeat on the next request. A non-null network is created once
        // and reused for every unit that names it.
        return adNetworks.computeIfAbsent(
                adUnit.getNetwork(),
                network -> {
                    Supplier<AdNetwork> factory = adNetworkFactories.get(network);
                    return factory == null ? null : factory.get();
                });
    }

    @Nullable
    @UiThread
    private <T> T getAd(
            @NonNull String adUnitName, @NonNull BiFunction<AdNetwork, AdUnit, T> getter) {
        // An unknown unit name gives null rather than an exception.
        AdUnit adUnit = adUnits.get(adUnitName);
        if (adUnit == null) return null;
        AdNetwork adNetwork = resolveNetwork(adUnit);
        // A unit whose network name was never registered with the builder also ends up here as
        // null.
        if (adNetwork == null) return null;
        // Each call asks the network again, so whether a wrapper is shared between calls depends
        // on the network. DefaultAdNetwork builds a new one every time.
        return getter.apply(adNetwork, adUnit);
    }

    /**
     * Gets an instance of {@link AdBanner}. When its value is a non-null view then an AD is ready
     * for consumption.
     *
     * @param adUnitName name of AD unit.
     * @return an AD banner or null in case something went wrong.
     * @see AdBanner
     */
    @Nullable
    @UiThread
    public AdBanner getBanner(@NonNull String adUnitName) {
        return getAd(adUnitName, AdNetwork::getBanner);
    }

    /**
     * Gets an instance of {@link AdNative}. When its value is non-null then an AD is ready for
     * consumption.
     *
     * @param adUnitName name of AD unit.
     * @return an instance of {@link AdNative} or null in case something went wrong.
     * @see AdNative
     */
    @Nullable
    @UiThread
    public AdNative getNative(@NonNull String adUnitName) {
        return getAd(adUnitName, AdNetwork::getNative);
    }

    /**
     * Gets an instance of {@link AdInterstitial}. When its value is {@code true} then an AD is
     * ready to be shown.
     *
     * @param adUnitName name of AD unit.
     * @return an instance of {@link AdInterstitial} or null in case something went wrong.
     * @see AdInterstitial
     */
    @Nullable
    @UiThread
    public AdInterstitial getInterstitial(@NonNull String adUnitName) {
        return getAd(adUnitName, AdNetwork::getInterstitial);
    }

    /**
     * Gets an instance of {@link AdRewardedVideo}. When its value is {@code true} then an AD is
     * ready to be shown.
     *
     * @param adUnitName name of AD unit.
     * @return an instance of {@link AdRewardedVideo} or null in case something went wrong.
     * @see AdRewardedVideo
     */
    @Nullable
    @UiThread
    public AdRewardedVideo getRewardedVideo(@NonNull String adUnitName) {
        return getAd(adUnitName, AdNetwork::getRewardedVideo);
    }

    /**
     * A {@link AdSupervisor} builder.
     *
     * @see AdSupervisor
     */
    public static class Builder {

        @NonNull
        private final Map<String, Supplier<AdNetwork>> adNetworkFactories = new HashMap<>();
        @NonNull
        private final Map<String, AdUnit> adUnits = new HashMap<>();

        /**
         * Adds an AD network.
         *
         * @param adNetworkName nickname of the AD network that will be later used in {@link
         * #addAdUnit(String, String, String)}.
         * @param factory instantiates and configures an AD network. It is called lazily, when a
         * client first requests an AD of a unit of this network (i.e., through {@link
         * AdSupervisor#getBanner(String)}). A non-null result is kept and reused.
         * @return this instance of builder.
         */
        @NonNull
        public Builder addNetwork(
                @NonNull String adNetworkName, @NonNull Supplier<AdNetwork> factory) {
            // Registering the same name again replaces the earlier factory.
            adNetworkFactories.put(adNetworkName, factory);
            return this;
        }

        /**
         * Adds an AD unit.
         *
         * @param adUnitName nickname of the AD unit that will be used in {@link
         * AdSupervisor#getBanner(String)} and friends.
         * @param adNetworkName must be a value that was added before though {@link #addNetwork(String,
         * Supplier)}.
         * @param adUnitId identifier of the AD unit as recognized by the AD network.
         * @return this instance of builder.
         */
        @NonNull
        public Builder addAdUnit(
                @NonNull String adUnitName, @NonNull String adNetworkName, @NonNull String adUnitId) {
            // The network name is not checked here. A unit naming an unknown network only shows up
            // later as a null from the getters. The same unit name again replaces the earlier
            // unit.
            adUnits.put(adUnitName, new AdUnit(adNetworkName, adUnitId));
            return this;
        }

        /**
         * Builds an instance of {@link AdSupervisor}.
         *
         * @return an instance of built {@link AdSupervisor}.
         */
        @NonNull
        public AdSupervisor build() {
            // The maps are copied, so builder calls made after build() do not change this
            // supervisor.
            return new AdSupervisor(
                    Collections.unmodifiableMap(new HashMap<>(adNetworkFactories)),
                    Collections.unmodifiableMap(new HashMap<>(adUnits)));
        }
    }
}
