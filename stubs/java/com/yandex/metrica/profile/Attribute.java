// Stand-in for AppMetrica (YandexMetrica 5.x; no registry serves it): an analytics service, so nothing is sent anywhere.
package com.yandex.metrica.profile;

/**
 * Offers only name, notification and custom attributes, each with withValue alone, without
 * AppMetrica's reset and if-undefined variants.
 */
public final class Attribute {
    private Attribute() {}

    public static final class StringAttribute {
        private final String key;

        StringAttribute(String key) { this.key = key; }

        public UserProfileUpdate withValue(String value) { return new UserProfileUpdate(key, value); }
    }

    public static final class NumberAttribute {
        private final String key;

        NumberAttribute(String key) { this.key = key; }

        public UserProfileUpdate withValue(double value) { return new UserProfileUpdate(key, value); }
    }

    public static final class BooleanAttribute {
        private final String key;

        BooleanAttribute(String key) { this.key = key; }

        public UserProfileUpdate withValue(boolean value) { return new UserProfileUpdate(key, value); }
    }

    public static StringAttribute name() { return new StringAttribute("name"); }

    public static BooleanAttribute notificationsEnabled() { return new BooleanAttribute("notifications_enabled"); }

    public static StringAttribute customString(String key) { return new StringAttribute(key); }

    public static NumberAttribute customNumber(String key) { return new NumberAttribute(key); }

    public static BooleanAttribute customBoolean(String key) { return new BooleanAttribute(key); }
}
