// Stand-in for Yandex MapKit 3.x search results (no registry serves it).
package com.yandex.mapkit;

import java.util.ArrayList;
import java.util.List;

public final class GeoObjectCollection {
    public static final class Item {
        private final GeoObject obj;

        public Item(GeoObject obj) { this.obj = obj; }

        public GeoObject getObj() { return obj; }
    }

    private final List<Item> children = new ArrayList<>();

    public List<Item> getChildren() { return children; }
}
