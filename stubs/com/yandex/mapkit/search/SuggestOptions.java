// Stand-in for MapKit's SuggestOptions (the library is not served here).
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;

public class SuggestOptions {
    private int suggestTypes;
    private Point userPosition;
    private boolean strictBounds;

    public SuggestOptions setSuggestTypes(int suggestTypes) {
        this.suggestTypes = suggestTypes;
        return this;
    }

    public SuggestOptions setUserPosition(Point userPosition) {
        this.userPosition = userPosition;
        return this;
    }

    public SuggestOptions setStrictBounds(boolean strictBounds) {
        this.strictBounds = strictBounds;
        return this;
    }

    public int getSuggestTypes() {
        return suggestTypes;
    }

    public Point getUserPosition() {
        return userPosition;
    }

    public boolean getStrictBounds() {
        return strictBounds;
    }
}
