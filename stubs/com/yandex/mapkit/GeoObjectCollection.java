// Stand-in for MapKit's GeoObjectCollection (the library is not served here): the items of a search response.
package com.yandex.mapkit;

import java.util.ArrayList;
import java.util.List;

public class GeoObjectCollection {
    public static class Item {
        private final GeoObject obj;

        public Item(GeoObject obj) {
            this.obj = obj;
        }

        public GeoObject getObj() {
            return obj;
        }
    }

    private final List<Item> children = new ArrayList<>();

    public List<Item> getChildren() {
        return children;
    }
}
