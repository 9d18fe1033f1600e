/*
 * View binding for the item_card layout. It holds the root RelativeLayout and five typed children:
 * button, icon, title, subtitle and amount. inflate creates the layout and passes it to bind. bind
 * looks up each child by id in a fixed order and builds the binding only if all five are found.
 * Otherwise it reports the missing id's resource name and returns null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uz.click.evo.utils.views.EvoButton;

public final class ItemCardBinding implements RootViewProvider {

    public final EvoButton actionButton;

    public final ImageView iconView;

    public final TextView amountView;

    public final RelativeLayout rootView;

    public final TextView subtitleView;

    public final TextView titleView;

    public ItemCardBinding(RelativeLayout rootView, EvoButton actionButton, ImageView iconView, TextView titleView, TextView subtitleView, TextView amountView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
    }

    public static ItemCardBinding bind(View view) {
        // id always holds the id currently being looked up, so the error message names the first
        // missing child.
        int id = ResourceIds19.action_button;

        // Each lookup is nested under the previous one's success, so once one child is missing,
        // later children are not searched.
        EvoButton actionButton = (EvoButton) ViewFinder.findChildViewById(view, id);
        if (actionButton != null) {
            id = ResourceIds19.icon;

            ImageView iconView = (ImageView) ViewFinder.findChildViewById(view, id);
            if (iconView != null) {
                id = ResourceIds19.title;

                TextView titleView = (TextView) ViewFinder.findChildViewById(view, id);
                if (titleView != null) {
                    id = ResourceIds19.subtitle;

                    TextView subtitleView = (TextView) ViewFinder.findChildViewById(view, id);
                    if (subtitleView != null) {
                        id = ResourceIds19.amount;

                        TextView amountView = (TextView) ViewFinder.findChildViewById(view, id);
                        if (amountView != null) {
                            // The root is cast to RelativeLayout, so a root view of any other type
                            // throws ClassCastException here.
                            return new ItemCardBinding((RelativeLayout) view, actionButton, iconView, titleView, subtitleView, amountView);
                        }
                    }
                }
            }
        }

        // Null is returned instead of throwing, so callers of both bind and inflate must handle a
        // null binding.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static ItemCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added by hand only when attachToParent is true, so
        // the parent's layout params still apply.
        View root = layoutInflater.inflate(ResourceIds8.item_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding runs after addView, so a missing child still leaves the inflated view attached
        // to the parent.
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
