// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;

public final class SearchOptions {
    private int searchTypes = SearchType.GEO.value | SearchType.BIZ.value;
    private Point userPosition;

    public int getSearchTypes() { return searchTypes; }

    public SearchOptions setSearchTypes(int searchTypes) { this.searchTypes = searchTypes; return this; }

    public Point getUserPosition() { return userPosition; }

    public SearchOptions setUserPosition(Point userPosition) { this.userPosition = userPosition; return this; }
}
