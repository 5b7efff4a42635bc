// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android, not served by Maven Central):
// only the members this app calls. No attribution is done, so there is no Adjust device id.
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {
    }

    /** The Adjust device id, null until the SDK has attributed the install (never, here). */
    public static String getAdid() {
        return null;
    }
}
