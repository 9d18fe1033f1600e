/*
 * Typed holder for a pager layout whose root is a FrameLayout holding an ImageView and a
 * ViewPager2. inflate builds the view tree, and bind checks that both children exist. If one is
 * missing, bind reports its id and returns null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements kvq {
    public final FrameLayout root;

    public final FrameLayout container;

    public final ImageView imageView;

    public final ViewPager2 pager;

    public PagerBinding(FrameLayout rootView,
                        FrameLayout container,
                        ImageView imageView,
                        ViewPager2 pager) {
        this.root = rootView;
        this.container = container;
        this.imageView = imageView;
        this.pager = pager;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PagerBinding inflate(LayoutInflater inflater) {
        // Inflates standalone, with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    public static PagerBinding inflate(LayoutInflater inflater,
                                       ViewGroup parent,
                                       boolean attachToParent) {
        final int layoutResId = LayoutIds.pager;
        // Passing false returns the layout's own root rather than parent, and bind needs that
        // root; attaching happens afterwards through addView. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(layoutResId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PagerBinding bind(View rootView) {
        FrameLayout container = (FrameLayout) rootView;
        // Holds the id of the view being looked up, so a failure reports the missing one
        int id = ViewIds.pagerImageView;
        ImageView imageView = (ImageView) ViewFinder.a(rootView, id);
        if (imageView != null) {

            id = ViewIds.viewPager;
            ViewPager2 pager = (ViewPager2) ViewFinder.a(rootView, id);
            if (pager != null) {
                // The root is passed as both root and container because it is itself the
                // FrameLayout. A rootView of any other type fails the cast in bind.
                return new PagerBinding(container, container, imageView, pager);
            }
        }

        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
