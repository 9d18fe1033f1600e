package uz.myid.android.sdk;

import android.view.View;

/**
 * Wraps a view as a marker.
 */
public final class ViewWrapper2 implements Marker4 {
    /**
     * The wrapped view, stored as given; null is not rejected.
     */
    public final View view;

    public ViewWrapper2(View view) {
        this.view = view;
    }
}
