// Stand-in for Yandex MapKit 3.x geometry (no registry serves it).
package com.yandex.mapkit.geometry;

import java.util.List;

public final class Polygon {
    private final LinearRing outerRing;
    private final List<LinearRing> innerRings;

    public Polygon(LinearRing outerRing, List<LinearRing> innerRings) { this.outerRing = outerRing; this.innerRings = innerRings; }

    public LinearRing getOuterRing() { return outerRing; }

    public List<LinearRing> getInnerRings() { return innerRings; }
}
