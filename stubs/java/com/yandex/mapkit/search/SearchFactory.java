// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

import android.content.Context;

public final class SearchFactory {
    private static final SearchFactory INSTANCE = new SearchFactory();
    /** Where the address list is read from (MapKitFactory.initialize hands it on too). */
    static Context context;

    private SearchFactory() {}

    public static void initialize(Context context) { SearchFactory.context = context.getApplicationContext(); }

    public static SearchFactory getInstance() { return INSTANCE; }

    public SearchManager createSearchManager(SearchManagerType type) { return new SearchManager(); }
}
