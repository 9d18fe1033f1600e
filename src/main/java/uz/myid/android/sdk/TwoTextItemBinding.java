/*
 * Binding for a two-line item: a LinearLayout root holding title and subtitle TextViews. inflate
 * creates the view from ResourceIds8.twoTextItem, adds it to the parent if asked, then bind finds
 * both children.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoTextItemBinding implements RootViewProvider {
    public final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    public TwoTextItemBinding(LinearLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static TwoTextItemBinding bind(View view) {
        // id tracks the lookup in progress, so the failure message names whichever view was
        // missing first.
        int id = ViewIds.twoTextTitle;
        TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
        if (titleText != null) {
            id = ViewIds.twoTextSubtitle;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, id);
            if (subtitleText != null) {
                // The given view itself is cast to LinearLayout, so any other root type throws
                // ClassCastException.
                return new TwoTextItemBinding((LinearLayout) view, titleText, subtitleText);
            }
        }
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static TwoTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attach, and the view is added manually instead; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(ResourceIds8.twoTextItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // uz.myid.android.sdk.RootViewProvider
    public LinearLayout getRoot() {
        return this.root;
    }
}
