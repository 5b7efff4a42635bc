// Stand-in for AppMetrica (YandexMetrica 5.x; no registry serves it): an analytics service, so nothing is sent anywhere.
package com.yandex.metrica.profile;

public final class UserProfileUpdate {
    final String key;
    final Object value;

    UserProfileUpdate(String key, Object value) { this.key = key; this.value = value; }
}
