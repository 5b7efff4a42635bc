// Stand-in for Yandex MapKit 3.x (no registry serves it): a map with no tiles, whose camera moves and reports to its listeners.
package com.yandex.mapkit;

public final class MapKit {
    boolean initialized;
    private int started;

    MapKit() {}

    public void onStart() { started++; }

    public void onStop() { if (started > 0) started--; }
}
