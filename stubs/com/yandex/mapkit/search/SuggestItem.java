// Stand-in for MapKit's SuggestItem (the library is not served here): one suggestion.
package com.yandex.mapkit.search;

import com.yandex.mapkit.SpannableString;
import com.yandex.mapkit.geometry.Point;

/**
 * Holds only five of MapKit's suggestion fields; MapKit's getType, getTags and getUri are absent.
 */
public class SuggestItem {
    private final SpannableString title;
    private final SpannableString subtitle;
    private final String displayText;
    private final String searchText;
    private final Point center;

    public SuggestItem(SpannableString title, SpannableString subtitle, String displayText, String searchText, Point center) {
        this.title = title;
        this.subtitle = subtitle;
        this.displayText = displayText;
        this.searchText = searchText;
        this.center = center;
    }

    public SpannableString getTitle() {
        return title;
    }

    public SpannableString getSubtitle() {
        return subtitle;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getSearchText() {
        return searchText;
    }

    public Point getCenter() {
        return center;
    }
}
