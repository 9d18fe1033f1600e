// Stand-in for MapKit's SearchManager (the library is not served here): there is no search
// server here, so each search and suggest request is answered, on the main thread, with an empty
// response (unless its session was cancelled first).
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.geometry.Point;

public class SearchManager {
    private final SearchManagerType type;

    public SearchManager(SearchManagerType type) {
        this.type = type;
    }

    public SearchManagerType getType() {
        return type;
    }

    public SuggestSession createSuggestSession() {
        return new SuggestSession();
    }

    public Session submit(Point point, Integer zoom, SearchOptions searchOptions, final Session.SearchListener searchListener) {
        final Session session = new Session();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!session.isCancelled()) searchListener.onSearchResponse(new Response());
        });
        return session;
    }
}
