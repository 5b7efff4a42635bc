// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import java.util.Collections;

public final class SearchManager {
    SearchManager() {}

    /** The nearest house within a short distance of the point, else nothing found. */
    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) {
        return new Session(listener, () -> Geocoder.near(point));
    }

    /** The houses matching the text. */
    public Session submit(String text, Geometry geometry, SearchOptions options, Session.SearchListener listener) {
        return new Session(listener, () -> Geocoder.find(text));
    }

    /** The house a suggestion's uri names. */
    public Session resolveURI(String uri, SearchOptions options, Session.SearchListener listener) {
        return new Session(listener, () -> {
            Geocoder.Entry entry = Geocoder.byUri(uri);
            return entry == null ? Collections.emptyList() : Collections.singletonList(entry);
        });
    }

    public SuggestSession createSuggestSession() { return new SuggestSession(); }
}
