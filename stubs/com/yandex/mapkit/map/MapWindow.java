// Stand-in for MapKit's MapWindow (the library is not served here): holds the map of a MapView.
package com.yandex.mapkit.map;

public class MapWindow {
    private final Map map = new Map();

    public Map getMap() {
        return map;
    }
}
