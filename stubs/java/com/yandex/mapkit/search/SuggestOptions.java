// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;

public final class SuggestOptions {
    private int suggestTypes;
    private Point userPosition;
    private boolean suggestWords;

    public SuggestOptions() {}

    public SuggestOptions(int suggestTypes, Point userPosition, boolean suggestWords) {
        this.suggestTypes = suggestTypes;
        this.userPosition = userPosition;
        this.suggestWords = suggestWords;
    }

    public int getSuggestTypes() { return suggestTypes; }

    public SuggestOptions setSuggestTypes(int suggestTypes) { this.suggestTypes = suggestTypes; return this; }

    public Point getUserPosition() { return userPosition; }

    public boolean getSuggestWords() { return suggestWords; }
}
