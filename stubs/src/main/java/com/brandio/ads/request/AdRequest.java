// Stand-in for the DisplayIO SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.brandio.ads.request;

import com.brandio.ads.ads.Ad;
import com.brandio.ads.listeners.AdRequestListener;

public class AdRequest {
    private AdRequestListener listener;

    public void setAdRequestListener(AdRequestListener listener) {
        this.listener = listener;
    }

    /** Fills: the controller gives a placement only for a non-empty id. */
    public void requestAd() {
        listener.onAdReceived(new Ad());
    }
}
