// Stand-in for AppMetrica (YandexMetrica 5.x; no registry serves it): an analytics service, so nothing is sent anywhere.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import com.yandex.metrica.profile.UserProfile;

public final class YandexMetrica {
    private YandexMetrica() {}

    public static void activate(Context context, YandexMetricaConfig config) {}

    public static void enableActivityAutoTracking(Application application) {}

    public static void setUserProfileID(String profileId) {}

    public static void reportUserProfile(UserProfile profile) {}

    public static void reportEvent(String eventName, String eventJson) {}
}
