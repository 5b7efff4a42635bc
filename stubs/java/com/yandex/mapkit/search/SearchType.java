// Stand-in for Yandex MapKit 3.x search (no registry serves it): there is no search service to reach, so every search and suggest request ends in a NetworkError.
package com.yandex.mapkit.search;

public enum SearchType {
    NONE(0), GEO(1), BIZ(2);

    public final int value;

    SearchType(int value) { this.value = value; }
}
