/*
 * Holds typed references to the views of the item_row layout, built either by inflate, which
 * inflates the layout and optionally attaches it, or by bind, which finds each required child on
 * an existing root. bind checks the children one at a time and stops at the first absent one. It
 * then reports that child's resource name and returns null instead of a partial binding.
 */
package uz.myid.android.sdk;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    /**
     * Not found by ID: bind fills it with the root view itself, so it refers to the same object as
     * rootView.
     */
    public final LinearLayout contentContainer;

    public final LinearLayout footerLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public ItemRowBinding(
            LinearLayout rootView,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            LinearLayout contentContainer,
            LinearLayout footerLayout,
            TextView titleView,
            TextView subtitleView
    ) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentContainer = contentContainer;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static ItemRowBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The attach flag is false so the inflater returns the inflated root rather than the
        // parent. Attaching happens separately below, so the inflated view can still be passed to
        // bind.
        View inflatedView = inflater.inflate(R.layout.item_row, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(inflatedView);
        }
        // May return null if the inflated layout lacks a required child, so callers must handle a
        // null binding.
        return bind(inflatedView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout because it is cast to one for both rootView and
     * contentContainer; any other view type throws ClassCastException.
     */
    public static ItemRowBinding bind(View rootView) {
        // id is reused for each lookup so that each error branch resolves the name of the ID that
        // was just missing.
        int id = R.id.left_icon;
        AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftIcon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
            return null;
        }

        id = R.id.right_icon;
        AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (rightIcon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
            return null;
        }

        LinearLayout contentContainer = (LinearLayout) rootView;

        id = R.id.footer_layout;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
            return null;
        }

        id = R.id.title_view;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
            return null;
        }

        id = R.id.subtitle_view;
        TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
            return null;
        }

        return new ItemRowBinding(
                (LinearLayout) rootView,
                leftIcon,
                rightIcon,
                contentContainer,
                footerLayout,
                titleView,
                subtitleView
        );
    }
}
