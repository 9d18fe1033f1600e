/*
 * View binding for sdui_fragment_bottom_sheet, a CoordinatorLayout root that holds main and
 * overlay FrameLayouts. bind resolves both children, main first, and then wraps them with the
 * root, which is also sduiRoot. A missing child raises a NullPointerException naming it, so any
 * binding returned has every field set.
 */
package uz.click.sdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import uz.click.sdui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SduiFragmentBottomSheetBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final FrameLayout sduiMainContainer;

    public final FrameLayout sduiOverlayContainer;

    public final CoordinatorLayout sduiRoot;

    private SduiFragmentBottomSheetBinding(CoordinatorLayout rootView,
                                           FrameLayout sduiMainContainer,
                                           FrameLayout sduiOverlayContainer,
                                           CoordinatorLayout sduiRoot) {
        this.rootView = rootView;
        this.sduiMainContainer = sduiMainContainer;
        this.sduiOverlayContainer = sduiOverlayContainer;
        this.sduiRoot = sduiRoot;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static SduiFragmentBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SduiFragmentBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked, so a null parent is allowed only
        // when attachToParent is false.
        View root = inflater.inflate(R.layout.sdui_fragment_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SduiFragmentBottomSheetBinding bind(View rootView) {
        // id holds the first child view that could not be found
        int id;
        // Control leaves this block only through a break, which leaves id at the child that was
        // not found; the success path returns first.
        missingId: {
            id = R.id.sdui_main_container;
            FrameLayout sduiMainContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sduiMainContainer == null) {
                break missingId;
            }

            // If the main container exists but this one does not, the message reports
            // sdui_overlay_container.
            id = R.id.sdui_overlay_container;
            FrameLayout sduiOverlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sduiOverlayContainer == null) {
                break missingId;
            }

            // The root is cast only after both lookups, so a missing child is reported before a
            // wrong root type.
            CoordinatorLayout sduiRoot = (CoordinatorLayout) rootView;

            return new SduiFragmentBottomSheetBinding((CoordinatorLayout) rootView,
                    sduiMainContainer, sduiOverlayContainer, sduiRoot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
