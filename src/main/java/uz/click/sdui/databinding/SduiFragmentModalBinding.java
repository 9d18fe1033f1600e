/*
 * View binding for sdui_fragment_modal. bind finds the main and then the overlay FrameLayout under
 * the FrameLayout root and wraps them with the root, which is stored twice, as rootView and as
 * sduiRoot. The first child not found stops binding with a NullPointerException that carries its
 * resource name.
 */
package uz.click.sdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import uz.click.sdui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SduiFragmentModalBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout sduiMainContainer;

    public final FrameLayout sduiOverlayContainer;

    public final FrameLayout sduiRoot;

    private SduiFragmentModalBinding(FrameLayout rootView, FrameLayout sduiMainContainer,
                                     FrameLayout sduiOverlayContainer, FrameLayout sduiRoot) {
        this.rootView = rootView;
        this.sduiMainContainer = sduiMainContainer;
        this.sduiOverlayContainer = sduiOverlayContainer;
        this.sduiRoot = sduiRoot;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SduiFragmentModalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SduiFragmentModalBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater never attaches the view; when attachToParent is true, the root is added to
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.sdui_fragment_modal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SduiFragmentModalBinding bind(View rootView) {
        // id holds the first child view that could not be found
        int id;
        // Code after this block is reached only by a break, with id naming the missing view.
        missingId: {
            id = R.id.sdui_main_container;
            FrameLayout sduiMainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sduiMainContainer == null) {
                break missingId;
            }

            id = R.id.sdui_overlay_container;
            FrameLayout sduiOverlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sduiOverlayContainer == null) {
                break missingId;
            }

            // The root is cast only after both children are found.
            FrameLayout sduiRoot  = (FrameLayout) rootView;

            return new SduiFragmentModalBinding((FrameLayout) rootView, sduiMainContainer,
                    sduiOverlayContainer, sduiRoot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
