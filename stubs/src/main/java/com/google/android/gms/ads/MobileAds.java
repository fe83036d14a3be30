// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Completes at once through the listener. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
