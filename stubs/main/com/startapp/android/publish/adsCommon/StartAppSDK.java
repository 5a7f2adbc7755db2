package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which can't be had here: init only records the id it was
 * given, and no ad is ever shown.
 */
public final class StartAppSDK {

    private static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String id, boolean returnAds) {
        appId = id;
    }

    /** The id of the last init, or null before any. */
    public static String getAppId() {
        return appId;
    }
}
