// Stand-in for Yandex MapKit 3.x (no registry serves it): a map with no tiles, whose camera moves and reports to its listeners.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Polygon;
import java.util.ArrayList;
import java.util.List;

public final class MapObjectCollection {
    private final List<PolygonMapObject> polygons = new ArrayList<>();

    public PolygonMapObject addPolygon(Polygon polygon) {
        PolygonMapObject object = new PolygonMapObject(polygon);
        polygons.add(object);
        return object;
    }

    public void clear() { polygons.clear(); }
}
