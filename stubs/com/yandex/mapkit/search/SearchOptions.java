// Stand-in for MapKit's SearchOptions (the library is not served here).
package com.yandex.mapkit.search;

public class SearchOptions {
    private Integer resultPageSize;

    public SearchOptions setResultPageSize(Integer resultPageSize) {
        this.resultPageSize = resultPageSize;
        return this;
    }

    public Integer getResultPageSize() {
        return resultPageSize;
    }
}
