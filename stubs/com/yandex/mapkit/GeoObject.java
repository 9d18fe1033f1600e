// Stand-in for MapKit's GeoObject (the library is not served here): a search result with its metadata.
package com.yandex.mapkit;

public class GeoObject {
    private final String name;
    private final TypeDictionary metadataContainer;

    public GeoObject(String name, TypeDictionary metadataContainer) {
        this.name = name;
        this.metadataContainer = metadataContainer;
    }

    public String getName() {
        return name;
    }

    public TypeDictionary getMetadataContainer() {
        return metadataContainer;
    }
}
