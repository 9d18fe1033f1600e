// Stand-in for MapKit's MapType (the library is not served here).
package com.yandex.mapkit.map;

public enum MapType { NONE, MAP, SATELLITE, HYBRID, VECTOR_MAP }
