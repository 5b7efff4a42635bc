// Stand-in for Yandex MapKit 3.x geometry (no registry serves it).
package com.yandex.mapkit.geometry;

import java.util.List;

public final class LinearRing {
    private final List<Point> points;

    public LinearRing(List<Point> points) { this.points = points; }

    public List<Point> getPoints() { return points; }
}
