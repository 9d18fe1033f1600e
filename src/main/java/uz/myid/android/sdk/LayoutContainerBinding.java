/*
 * Binds a ConstraintLayout root that holds a required FrameLayout child. Either inflate creates
 * the view and then calls bind, and bind finds the child by id and keeps both views in final
 * fields.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutContainerBinding implements RootViewProvider {
    public final FrameLayout container;
    public final ConstraintLayout rootView;

    public LayoutContainerBinding(final ConstraintLayout rootView, final FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public static LayoutContainerBinding bind(final View view) {
        final int id = ResourceIds19.container;
        final FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, id);
        if (frameLayout != null) {
            // The root view passed in is cast to ConstraintLayout, so bind requires a view of that
            // type.
            return new LayoutContainerBinding((ConstraintLayout)view, frameLayout);
        }
        // When the container child is absent, the missing resource name is reported and null is
        // returned if report returns normally.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static LayoutContainerBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutContainerBinding inflate(LayoutInflater from, ViewGroup view, boolean attachToParent) {
        // The view is always inflated with attach set to false, and the attachToParent flag is
        // applied by hand afterwards, so the inflated layout root is what gets bound and not the
        // parent.
        final View inflate = from.inflate(ResourceIds8.container_layout, view, false);
        if (attachToParent) {
            view.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
