// Stand-in for Yandex MapKit 3.x search (no registry serves it): there is no search service to reach, so every search and suggest request ends in a NetworkError.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.network.NetworkError;

public final class SearchManager {
    static final NetworkError UNREACHABLE = () -> true;

    SearchManager() {}

    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) {
        return new Session(listener);
    }

    public Session submit(String text, Geometry geometry, SearchOptions options, Session.SearchListener listener) {
        return new Session(listener);
    }

    public Session resolveURI(String uri, SearchOptions options, Session.SearchListener listener) {
        return new Session(listener);
    }

    public SuggestSession createSuggestSession() { return new SuggestSession(); }
}
