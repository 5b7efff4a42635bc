// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

public enum SearchType {
    NONE(0), GEO(1), BIZ(2);

    public final int value;

    SearchType(int value) { this.value = value; }
}
