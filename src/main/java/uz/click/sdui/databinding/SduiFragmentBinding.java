/*
 * View binding for sdui_fragment. bind looks up the bottom, main and overlay FrameLayouts under
 * the root, in that order, and stores them together with the root, which is also sduiRoot. A
 * missing child stops the search at once and ends in a NullPointerException naming that child's
 * resource, so every binding returned has all three containers non-null.
 */
package uz.click.sdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import uz.click.sdui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SduiFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout sduiBottomContainer;

    public final FrameLayout sduiMainContainer;

    public final FrameLayout sduiOverlayContainer;

    public final FrameLayout sduiRoot;

    private SduiFragmentBinding(FrameLayout rootView, FrameLayout sduiBottomContainer,
                                FrameLayout sduiMainContainer, FrameLayout sduiOverlayContainer,
                                FrameLayout sduiRoot) {
        this.rootView = rootView;
        this.sduiBottomContainer = sduiBottomContainer;
        this.sduiMainContainer = sduiMainContainer;
        this.sduiOverlayContainer = sduiOverlayContainer;
        this.sduiRoot = sduiRoot;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SduiFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SduiFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated without attaching, so the addView below is the only attach step; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.sdui_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SduiFragmentBinding bind(View rootView) {
        // id holds the first child view that could not be found
        int id;
        // Each break leaves this block with id still set to the lookup that failed. The success
        // path returns from inside the block, so the throw runs only on a miss.
        missingId: {
            id = R.id.sdui_bottom_container;
            FrameLayout sduiBottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sduiBottomContainer == null) {
                break missingId;
            }

            // id is updated before each lookup. For example, if the bottom container is found but
            // the main one is missing, the message names sdui_main_container.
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

            FrameLayout sduiRoot  = (FrameLayout) rootView;

            return new SduiFragmentBinding((FrameLayout) rootView, sduiBottomContainer,
                    sduiMainContainer, sduiOverlayContainer, sduiRoot);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
