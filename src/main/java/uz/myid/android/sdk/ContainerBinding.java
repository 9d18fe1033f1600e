/*
 * View binding for container_layout: a ConstraintLayout root holding a FrameLayout found by id,
 * created by inflate and checked by bind.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding implements RootViewProvider {

    public final ConstraintLayout root;
    public final FrameLayout container;

    public ContainerBinding(ConstraintLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ContainerBinding bind(View view) {
        int id;
        id = R.id.container_frame;
        FrameLayout container = ViewFinder.findView(view, id);
        if (container == null) {
            ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

            return null;
        }
      // The bound view is cast to ConstraintLayout, so a root of any other type fails with
      // ClassCastException.
      return new ContainerBinding((ConstraintLayout) view, container);
    }

    public static ContainerBinding inflate(LayoutInflater inflater) {
        // With no parent, the view is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.container_layout, parent, false);
        // Attaching is done by hand after inflation, so bind still receives the inflated view.
        if (attachToParent) {
            parent.addView(view);
        }

      return bind(view);
    }
}
