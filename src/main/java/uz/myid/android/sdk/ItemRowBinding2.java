/*
 * Typed holder for a row's container, title and subtitle views. bind resolves the three ids under
 * a view; if any is absent it reports that id and returns null. inflate adds the row layout to a
 * parent and then binds against the parent.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemRowBinding2 implements kvq {
    public final View root;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public ItemRowBinding2(View root, LinearLayout container, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static ItemRowBinding2 bind(View view) {
        // Holds the id of the view being looked up, so a failure reports the missing one
        int id = ViewIds8.container;
        LinearLayout container = (LinearLayout) ViewFinder.a(view, id);
        // The checks are nested, so each lookup runs only after the previous one succeeded. This
        // leaves id at the first id that came back null.
        if (container != null) {
            id = ViewIds8.titleView;
            TextView titleView = (TextView) ViewFinder.a(view, id);
            if (titleView != null) {
                id = ViewIds8.subtitleView;
                TextView subtitle = (TextView) ViewFinder.a(view, id);
                if (subtitle != null) {
                    return new ItemRowBinding2(
                            view, 
                            container, titleView, subtitle);
                }
            }
        }
        // For example, if the title lookup gives null, id is ViewIds8.titleView and that resource
        // name is reported.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }


    public static ItemRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            int itemRowLayoutId = LayoutResources.itemRow;
            // With a non-null parent, LayoutInflater.inflate(int, ViewGroup) attaches the inflated
            // views to it, which is why bind searches under parent.
            inflater.inflate(itemRowLayoutId, parent);
            return bind(parent);
        }
        ErrorReporter2.report("parent");
        return null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
