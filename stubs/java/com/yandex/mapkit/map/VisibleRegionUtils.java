// Stand-in for Yandex MapKit 3.x (no registry serves it): a map with no tiles, whose camera moves and reports to its listeners.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.LinearRing;
import com.yandex.mapkit.geometry.Polygon;
import java.util.Arrays;
import java.util.Collections;

public final class VisibleRegionUtils {
    private VisibleRegionUtils() {}

    public static Geometry toPolygon(VisibleRegion region) {
        LinearRing ring = new LinearRing(Arrays.asList(
                region.getTopLeft(), region.getTopRight(), region.getBottomRight(), region.getBottomLeft()));
        return Geometry.fromPolygon(new Polygon(ring, Collections.<LinearRing>emptyList()));
    }
}
