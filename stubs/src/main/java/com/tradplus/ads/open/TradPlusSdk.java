// Stand-in for the TradPlus SDK, which no reachable registry serves: a plain replacement, not the SDK.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    private static TradPlusInitListener initListener;
    private static boolean needTestDevice;

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    /** Asks for test ads instead of live ones. */
    public static void setNeedTestDevice(boolean need) {
        needTestDevice = need;
    }

    public static boolean isNeedTestDevice() {
        return needTestDevice;
    }

    /** Completes at once through the listener set before. */
    public static void initSdk(Context context, String appId) {
        if (initListener != null) initListener.onInitSuccess();
    }
}
