// Stand-in for Firebase Remote Config settings (no registry serves firebase-config).
package com.google.firebase.remoteconfig;

/**
 * This stub holds only a fetch timeout, while the real settings also carry a minimum fetch
 * interval.
 */
public final class FirebaseRemoteConfigSettings {
    private final long fetchTimeoutInSeconds;

    private FirebaseRemoteConfigSettings(long fetchTimeoutInSeconds) { this.fetchTimeoutInSeconds = fetchTimeoutInSeconds; }

    public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }

    public static final class Builder {
        private long fetchTimeoutInSeconds = 60;

        public Builder setFetchTimeoutInSeconds(long seconds) { fetchTimeoutInSeconds = seconds; return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(fetchTimeoutInSeconds); }
    }
}
