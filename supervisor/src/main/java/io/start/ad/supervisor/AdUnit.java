/*
 * Names an AD network by its registered nickname together with the unit identifier that network
 * recognizes; AdSupervisor resolves networks by that nickname.
 */
package io.start.ad.supervisor;

import androidx.annotation.NonNull;

/**
 * Represents an AD unit of an AD network.
 */
public class AdUnit {

    @NonNull
    private final String network;
    @NonNull
    private final String id;

    @NonNull
    public String getNetwork() {
        return network;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public AdUnit(@NonNull String network, @NonNull String id) {
        this.network = network;
        this.id = id;
    }
}
