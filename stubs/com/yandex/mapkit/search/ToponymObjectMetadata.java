// Stand-in for MapKit's ToponymObjectMetadata (the library is not served here): the address of a found place.
package com.yandex.mapkit.search;

public class ToponymObjectMetadata {
    private final Address address;

    public ToponymObjectMetadata(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
