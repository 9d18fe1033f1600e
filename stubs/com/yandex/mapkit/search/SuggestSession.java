// Stand-in for MapKit's SuggestSession (the library is not served here): there is no suggest
// server here, so each request is answered, on the main thread, with an empty response unless
// reset() comes first.
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.geometry.BoundingBox;

public class SuggestSession {
    public interface SuggestListener {
        void onResponse(SuggestResponse response);

        void onError(com.yandex.runtime.Error error);
    }

    private int generation;

    public void suggest(String text, BoundingBox window, SuggestOptions suggestOptions, final SuggestListener suggestListener) {
        final int requested = ++generation;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (requested == generation) suggestListener.onResponse(new SuggestResponse());
        });
    }

    public void reset() {
        generation++;
    }
}
