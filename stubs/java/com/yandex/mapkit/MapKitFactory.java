// Stand-in for Yandex MapKit 3.x (no registry serves it): a map with no tiles, whose camera moves and reports to its listeners.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static final MapKit INSTANCE = new MapKit();
    private static String apiKey;

    private MapKitFactory() {}

    public static void setApiKey(String key) { apiKey = key; }

    public static void initialize(Context context) {
        INSTANCE.initialized = true;
        com.yandex.mapkit.search.SearchFactory.initialize(context);
    }

    public static MapKit getInstance() { return INSTANCE; }
}
