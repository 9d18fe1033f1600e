// Stand-in for MapKit's search Response (the library is not served here): the found objects.
package com.yandex.mapkit.search;

import com.yandex.mapkit.GeoObjectCollection;

public class Response {
    private final GeoObjectCollection collection = new GeoObjectCollection();

    public GeoObjectCollection getCollection() {
        return collection;
    }
}
