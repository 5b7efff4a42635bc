// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

public enum SuggestType {
    UNSPECIFIED(0), GEO(1), BIZ(2), TRANSIT(4);

    public final int value;

    SuggestType(int value) { this.value = value; }
}
