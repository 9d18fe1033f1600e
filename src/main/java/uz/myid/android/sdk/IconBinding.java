/*
 * Holds typed references to an inflated icon layout: a FrameLayout root and its image view.
 * inflate inflates without attaching, optionally adds the view to the parent, then calls bind.
 * bind finds the image view by id, and if it is absent, reports the resource name and returns
 * null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class IconBinding implements RootViewProvider {
    public final FrameLayout rootView;
    public final AppCompatImageView imageView;

    public IconBinding(FrameLayout rootView, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    public static IconBinding bind(View view) {
        int id = ViewIds.imageView;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findView(view, id);
        if (imageView != null) {
            // The given view must be a FrameLayout, or the cast throws ClassCastException.
            return new IconBinding((FrameLayout) view, imageView);
        }
        ErrorReporter2.report("Missing required view with ID: " + view.getResources().getResourceName(id));
        return null;
    }

    public static IconBinding inflate(LayoutInflater inflater, ViewGroup runtimeRoot, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done by hand below.
        View view = inflater.inflate(LayoutIds.iconView, runtimeRoot, false);
        if (attachToParent) {
            runtimeRoot.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
