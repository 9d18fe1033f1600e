/*
 * View binding for sdui_bottomsheet_dialog, whose FrameLayout root also serves as sduiRoot.
 * inflate creates the view, and bind wraps it after a null check.
 */
package uz.click.sdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import uz.click.sdui.R;
import androidx.viewbinding.ViewBinding;

public final class SduiBottomsheetDialogBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout sduiRoot;

    private SduiBottomsheetDialogBinding(FrameLayout rootView, FrameLayout sduiRoot) {
        this.rootView = rootView;
        this.sduiRoot = sduiRoot;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SduiBottomsheetDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SduiBottomsheetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; calling with attachToParent true and a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.sdui_bottomsheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SduiBottomsheetDialogBinding bind(
            View rootView
    ) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This is the same object as rootView, and the cast fails if the layout's root is not a
        // FrameLayout.
        FrameLayout sduiRoot = (FrameLayout) rootView;

        return new SduiBottomsheetDialogBinding((FrameLayout) rootView, sduiRoot);
    }
}
