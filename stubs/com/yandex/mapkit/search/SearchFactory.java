// Stand-in for MapKit's SearchFactory (the library is not served here): makes search managers.
package com.yandex.mapkit.search;

public class SearchFactory {
    private static final SearchFactory INSTANCE = new SearchFactory();

    public static SearchFactory getInstance() {
        return INSTANCE;
    }

    public SearchManager createSearchManager(SearchManagerType type) {
        return new SearchManager(type);
    }
}
