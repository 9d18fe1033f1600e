// Stand-in for MapKit's SuggestType (the library is not served here): bit flags for SuggestOptions.
package com.yandex.mapkit.search;

public enum SuggestType {
    UNSPECIFIED(0), GEO(1), BIZ(1 << 1), TRANSIT(1 << 2);

    public final int value;

    SuggestType(int value) {
        this.value = value;
    }
}
