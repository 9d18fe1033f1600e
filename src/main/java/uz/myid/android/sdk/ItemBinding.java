/*
 * Connects an inflated item layout to typed references. bind looks up the title text view inside a
 * given root and wraps both views, and inflate creates the layout, optionally adds it to a parent,
 * then binds it.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {

    public final LinearLayout root;

    public final AppCompatTextView titleText;

    public ItemBinding(LinearLayout root, AppCompatTextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    public static ItemBinding bind(View rootView) {
        int id = ResourceIds19.idItemTitle;
        // If the title view is missing, its resource name is reported and null is returned instead
        // of a binding.
        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(rootView, id);
        if (titleText != null) {
            return new ItemBinding((LinearLayout) rootView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
        return null;
    }

    public static ItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(ResourceIds8.layoutItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
