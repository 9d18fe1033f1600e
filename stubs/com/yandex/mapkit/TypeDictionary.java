// Stand-in for MapKit's metadata container of a GeoObject (the library is not served here): items by their class.
package com.yandex.mapkit;

import java.util.HashMap;
import java.util.Map;

public class TypeDictionary {
    private final Map<Class<?>, Object> items = new HashMap<>();

    public <T> void putItem(Class<T> type, T item) {
        items.put(type, item);
    }

    public <T> T getItem(Class<T> type) {
        return type.cast(items.get(type));
    }
}
