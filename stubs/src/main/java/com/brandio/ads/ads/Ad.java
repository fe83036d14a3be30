// Stand-in for the DisplayIO SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.brandio.ads.ads;

import android.app.Activity;
import android.graphics.Color;

import io.start.ad.stubs.FullScreenAd;

public class Ad {

    /** Opens the ad's full-screen dialog over the activity. */
    public void showAd(Activity activity) {
        FullScreenAd.show(activity, Color.MAGENTA, () -> { });
    }
}
