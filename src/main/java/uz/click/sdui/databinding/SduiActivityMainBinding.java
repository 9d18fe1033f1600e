/*
 * View binding for the sdui_activity_main layout, whose root CoordinatorLayout is itself the
 * sduiContainer, so both fields hold the same view. inflate builds the layout and hands it to
 * bind, which checks it for null and wraps it.
 */
package uz.click.sdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import uz.click.sdui.R;
import androidx.viewbinding.ViewBinding;

public final class SduiActivityMainBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout sduiContainer;

    private SduiActivityMainBinding(CoordinatorLayout rootView, CoordinatorLayout sduiContainer) {
        this.rootView = rootView;
        this.sduiContainer = sduiContainer;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static SduiActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SduiActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates the layout unattached and adds it by hand only when asked, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.sdui_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SduiActivityMainBinding bind(
            View rootView
    ) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup takes place; the root is cast directly, and the cast fails if the
        // layout's root is not a CoordinatorLayout.
        CoordinatorLayout sduiContainer = (CoordinatorLayout) rootView;

        return new SduiActivityMainBinding((CoordinatorLayout) rootView, sduiContainer);
    }
}
