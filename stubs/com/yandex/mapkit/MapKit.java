// Stand-in for MapKit's MapKit (the library is not served here): counts start/stop calls only.
package com.yandex.mapkit;

public class MapKit {
    private int started;

    public void onStart() {
        started++;
    }

    public void onStop() {
        if (started > 0) started--;
    }

    public boolean isStarted() {
        return started > 0;
    }
}
