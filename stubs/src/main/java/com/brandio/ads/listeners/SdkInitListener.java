// Stand-in for the DisplayIO SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.brandio.ads.listeners;

import com.brandio.ads.exceptions.DIOError;

public interface SdkInitListener {
    void onInit();

    void onInitError(DIOError error);
}
