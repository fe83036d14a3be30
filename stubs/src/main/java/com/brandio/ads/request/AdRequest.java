// Stand-in for the DisplayIO SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.brandio.ads.request;

import com.brandio.ads.ads.Ad;
import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.listeners.AdRequestListener;

public class AdRequest {
    private final String placementId;
    private AdRequestListener listener;

    public AdRequest(String placementId) {
        this.placementId = placementId;
    }

    public void setAdRequestListener(AdRequestListener listener) {
        this.listener = listener;
    }

    /** Fills for a placement with an id; reports no ads for one without. */
    public void requestAd() {
        if (placementId.isEmpty()) listener.onNoAds(new DIOError("the placement id is empty"));
        else listener.onAdReceived(new Ad());
    }
}
