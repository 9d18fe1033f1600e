// Stand-in for MapKit's search Session (the library is not served here): a request that can be cancelled.
package com.yandex.mapkit.search;

public class Session {
    public interface SearchListener {
        void onSearchResponse(Response response);

        void onSearchError(com.yandex.runtime.Error error);
    }

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
