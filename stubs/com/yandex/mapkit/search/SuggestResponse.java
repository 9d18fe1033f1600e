// Stand-in for MapKit's SuggestResponse (the library is not served here): the suggestions found.
package com.yandex.mapkit.search;

import java.util.ArrayList;
import java.util.List;

public class SuggestResponse {
    private final List<SuggestItem> items = new ArrayList<>();

    public List<SuggestItem> getItems() {
        return items;
    }
}
