// Stand-in for Firebase Crashlytics (no registry serves it): a crash-report service, so a reported
// throwable only goes to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) { Log.w("FirebaseCrashlytics", "non-fatal", throwable); }
}
