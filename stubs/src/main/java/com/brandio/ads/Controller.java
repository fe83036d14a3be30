// Stand-in for the DisplayIO SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.brandio.ads;

import android.content.Context;

import com.brandio.ads.exceptions.DIOError;
import com.brandio.ads.exceptions.DioSdkException;
import com.brandio.ads.listeners.SdkInitListener;
import com.brandio.ads.placements.Placement;

/** The SDK's process-wide controller. */
public class Controller {
    private static final Controller instance = new Controller();
    private boolean initialized;

    public static Controller getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Succeeds for a non-empty app id; an empty one gives the init error. */
    public void init(Context context, String appId, SdkInitListener listener) {
        if (appId.isEmpty()) {
            listener.onInitError(new DIOError("the app id is empty"));
            return;
        }
        initialized = true;
        listener.onInit();
    }

    public Placement getPlacement(String placementId) throws DioSdkException {
        if (placementId.isEmpty()) throw new DioSdkException("the placement id is empty");
        return new Placement();
    }
}
