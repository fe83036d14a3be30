// Stand-in for the DisplayIO SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.brandio.ads.placements;

import com.brandio.ads.request.AdRequest;

public class Placement {
    private final String id;

    public Placement(String id) {
        this.id = id;
    }

    public AdRequest newAdRequest() {
        return new AdRequest(id);
    }
}
