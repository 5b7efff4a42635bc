// Stand-in for AppMetrica (YandexMetrica 5.x; no registry serves it): an analytics service, so nothing is sent anywhere.
package com.yandex.metrica.profile;

import java.util.ArrayList;
import java.util.List;

public final class UserProfile {
    private final List<UserProfileUpdate> updates;

    private UserProfile(List<UserProfileUpdate> updates) { this.updates = updates; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final List<UserProfileUpdate> updates = new ArrayList<>();

        public Builder apply(UserProfileUpdate update) { updates.add(update); return this; }

        public UserProfile build() { return new UserProfile(new ArrayList<>(updates)); }
    }
}
