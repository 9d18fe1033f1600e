// Stand-in for MapKit's CameraUpdateReason (the library is not served here): who moved the camera.
package com.yandex.mapkit.map;

public enum CameraUpdateReason { GESTURES, APPLICATION }
