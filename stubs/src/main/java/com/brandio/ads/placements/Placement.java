// Stand-in for the DisplayIO SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.brandio.ads.placements;

import com.brandio.ads.request.AdRequest;

public class Placement {

    public AdRequest newAdRequest() {
        return new AdRequest();
    }
}
