// Stand-in for Yandex MapKit 3.x search results (no registry serves it).
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Geometry;
import com.yandex.runtime.any.Collection;
import java.util.ArrayList;
import java.util.List;

public final class GeoObject {
    private final List<Geometry> geometry = new ArrayList<>();
    private final Collection metadataContainer = new Collection();

    public List<Geometry> getGeometry() { return geometry; }

    public Collection getMetadataContainer() { return metadataContainer; }
}
