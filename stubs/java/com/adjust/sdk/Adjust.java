// Stand-in for the Adjust SDK 4.x (no registry serves it): an attribution service, so nothing is sent and no device id is known.
package com.adjust.sdk;

import android.content.Context;

public final class Adjust {
    private Adjust() {}

    public static void onCreate(AdjustConfig config) {}

    public static void trackEvent(AdjustEvent event) {}

    public static void onResume() {}

    public static void onPause() {}

    public static void sendFirstPackages() {}

    public static void setPushToken(String token, Context context) {}

    /** The attribution server gives the device id; with none to reach it stays unknown. */
    public static String getAdid() { return null; }
}
