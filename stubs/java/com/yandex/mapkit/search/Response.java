// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

import com.yandex.mapkit.GeoObjectCollection;
import java.util.List;

public final class Response {
    private final GeoObjectCollection collection = new GeoObjectCollection();

    Response(List<Geocoder.Entry> found) {
        for (Geocoder.Entry entry : found) collection.getChildren().add(new GeoObjectCollection.Item(entry.toGeoObject()));
    }

    public GeoObjectCollection getCollection() { return collection; }
}
