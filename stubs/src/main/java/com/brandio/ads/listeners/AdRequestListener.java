// Stand-in for the DisplayIO SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.brandio.ads.listeners;

import com.brandio.ads.ads.Ad;
import com.brandio.ads.exceptions.DIOError;

public interface AdRequestListener {
    void onAdReceived(Ad ad);

    void onNoAds(DIOError error);

    void onFailedToLoad(DIOError error);
}
