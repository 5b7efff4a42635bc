// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

import java.util.ArrayList;
import java.util.List;

public final class Address {
    public static final class Component {
        public enum Kind {
            UNKNOWN, COUNTRY, REGION, PROVINCE, AREA, LOCALITY, DISTRICT, STREET, HOUSE, ENTRANCE, ROUTE,
            STATION, METRO_STATION, RAILWAY_STATION, VEGETATION, HYDRO, AIRPORT, OTHER
        }

        private final String name;
        private final List<Kind> kinds;

        public Component(String name, List<Kind> kinds) { this.name = name; this.kinds = kinds; }

        public String getName() { return name; }

        public List<Kind> getKinds() { return kinds; }
    }

    private final List<Component> components = new ArrayList<>();

    public List<Component> getComponents() { return components; }
}
