// Stand-in for MapKit's ClusterListener (the library is not served here).
package com.yandex.mapkit.map;

public interface ClusterListener {
    void onClusterAdded(Cluster cluster);
}
