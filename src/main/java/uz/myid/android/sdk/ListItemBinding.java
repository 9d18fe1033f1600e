/*
 * View binding for a list row layout. inflate builds the layout detached from the parent, attaches
 * it when asked, then calls bind. bind finds the five required children by resource ID and wraps
 * them together with the root. When a child is missing, bind reports that resource's name and
 * returns null, so inflate can return null too.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ListItemBinding implements RootViewProvider {
    public final AppCompatImageView icon;
    public final View separator;
    public final View divider;
    public final LinearLayout root;
    public final LinearLayout container;
    public final TextView title;

    public ListItemBinding(LinearLayout root, AppCompatImageView icon, View separator, LinearLayout container, TextView title, View divider) {
        this.root = root;
        this.icon = icon;
        this.separator = separator;
        this.container = container;
        this.title = title;
        this.divider = divider;
    }

    /**
     * id always holds the ID being looked up, so after the first missing view it names that view in
     * the error. Lookup order is icon, separator, container, title, divider. Returns null after
     * reporting, and rootView must be a LinearLayout.
     */
    public static ListItemBinding bind(View rootView) {
        View separator;
        View divider;
        int id = ResourceIds19.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
        // The assignment to id runs only if icon was found. For example, icon present but
        // separator absent leaves id at the separator ID for the error message.
        if (icon != null && (separator = ViewFinder.findChildViewById(rootView, (id = ResourceIds19.separator))) != null) {
            id = ResourceIds19.container;
            LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (container != null) {
                id = ResourceIds19.title;
                TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (title != null && (divider = ViewFinder.findChildViewById(rootView, (id = ResourceIds19.divider))) != null) {
                    // The root cast is reached only after all five lookups succeed, and throws
                    // ClassCastException when rootView is not a LinearLayout.
                    return new ListItemBinding((LinearLayout) rootView, icon, separator, container, title, divider);
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id has no resource name.
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself, which bind needs.
        // With attach set to true, LayoutInflater would return parent instead. When attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(ResourceIds8.listItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.root;
    }
}
