// Stand-in for MapKit's ClusterizedPlacemarkCollection (the library is not served here): keeps
// its placemarks; with no map engine there is no screen to measure, so clusterPlacemarks forms no clusters.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public class ClusterizedPlacemarkCollection extends MapObject {
    private final ClusterListener clusterListener;
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();

    public ClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        this.clusterListener = clusterListener;
    }

    public PlacemarkMapObject addPlacemark() {
        PlacemarkMapObject placemark = new PlacemarkMapObject();
        placemarks.add(placemark);
        return placemark;
    }

    public void clusterPlacemarks(double clusterRadius, int minZoom) {
    }

    public void clear() {
        placemarks.clear();
    }

    public List<PlacemarkMapObject> getPlacemarks() {
        return new ArrayList<>(placemarks);
    }

    public ClusterListener getClusterListener() {
        return clusterListener;
    }
}
