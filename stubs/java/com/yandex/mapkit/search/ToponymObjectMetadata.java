// Stand-in for Yandex MapKit 3.x search (no registry serves it): a geocoder over the address list in Geocoder.java; no network.
package com.yandex.mapkit.search;

public final class ToponymObjectMetadata {
    private final Address address;

    public ToponymObjectMetadata(Address address) { this.address = address; }

    public Address getAddress() { return address; }
}
