// Stand-in for MapKit's ClusterTapListener (the library is not served here).
package com.yandex.mapkit.map;

public interface ClusterTapListener {
    boolean onClusterTap(Cluster cluster);
}
