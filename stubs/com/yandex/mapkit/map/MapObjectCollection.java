// Stand-in for MapKit's MapObjectCollection (the library is not served here): keeps the objects
// added to it (placemarks, child collections) until clear().
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a child reaches only that child's listeners here, while MapKit also passes it to the
 * collection's listeners.
 */
public class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new ArrayList<>();

    public MapObjectCollection addCollection() {
        MapObjectCollection collection = new MapObjectCollection();
        children.add(collection);
        return collection;
    }

    public PlacemarkMapObject addPlacemark() {
        PlacemarkMapObject placemark = new PlacemarkMapObject();
        children.add(placemark);
        return placemark;
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(clusterListener);
        children.add(collection);
        return collection;
    }

    public void remove(MapObject mapObject) {
        children.remove(mapObject);
    }

    public void clear() {
        children.clear();
    }

    public List<MapObject> getChildren() {
        return new ArrayList<>(children);
    }
}
