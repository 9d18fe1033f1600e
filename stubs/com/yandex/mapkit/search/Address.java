// Stand-in for MapKit's search Address (the library is not served here).
package com.yandex.mapkit.search;

public class Address {
    private final String formattedAddress;

    public Address(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    @Override
    public String toString() {
        return String.valueOf(formattedAddress);
    }
}
