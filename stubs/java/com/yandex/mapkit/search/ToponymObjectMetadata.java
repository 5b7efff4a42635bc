// Stand-in for Yandex MapKit 3.x search (no registry serves it): there is no search service to reach, so every search and suggest request ends in a NetworkError.
package com.yandex.mapkit.search;

public final class ToponymObjectMetadata {
    private final Address address;

    public ToponymObjectMetadata(Address address) { this.address = address; }

    public Address getAddress() { return address; }
}
