/*
 * Holds typed references to the views of a status card layout, so callers avoid repeated lookups.
 * bind looks up nine child views by id in a fixed order and builds the binding only when all are
 * found. inflate creates the layout, optionally adds it to a parent, and then binds it. getRoot
 * returns the RelativeLayout the binding was made from.
 */
package uz.myid.android.sdk;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class StatusCardBinding implements ViewBinding {
    public final LinearLayout bodyLayout;
    public final TextView descriptionView;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final AppCompatImageView iconView;
    public final RelativeLayout rootView;
    /**
     * When built through bind, this holds the same object as rootView, so writes through either
     * field touch one view.
     */
    public final RelativeLayout container;
    public final ProgressBar progressBar;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView actionView;

    /**
     * Stores the references as given, with no checks. bind is the path that guarantees each one is
     * non-null.
     */
    public StatusCardBinding(
            RelativeLayout rootView,
            LinearLayout headerLayout,
            AppCompatImageView iconView,
            LinearLayout bodyLayout,
            LinearLayout footerLayout,
            ProgressBar progressBar,
            RelativeLayout container,
            TextView titleView,
            TextView subtitleView,
            TextView descriptionView,
            TextView actionView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.actionView = actionView;
    }

    /**
     * id always holds the id being looked up, so when a lookup returns null the nesting falls
     * through with id naming that view. Example: if the header, icon, body, footer and progress
     * bar are found but titleView is not, the message names ResourceIds19.titleView.
     */
    public static StatusCardBinding bind(View view) {
        int id = ResourceIds19.headerLayout;
        LinearLayout headerLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (headerLayout != null) {
            id = ResourceIds19.iconView;
            AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (iconView != null) {
                id = ResourceIds19.bodyLayout;
                LinearLayout bodyLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (bodyLayout != null) {
                    id = ResourceIds19.footerLayout;
                    LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                    if (footerLayout != null) {
                        id = ResourceIds19.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
                        if (progressBar != null) {
                            // The bound view itself must be a RelativeLayout, or this cast throws
                            // ClassCastException. The cast is reached only after the first five
                            // children are found.
                            RelativeLayout rootView = (RelativeLayout) view;
                            id = ResourceIds19.titleView;
                            TextView titleView = (TextView) ViewFinder.findChildViewById(view, id);
                            if (titleView != null) {
                                id = ResourceIds19.subtitleView;
                                TextView subtitleView = (TextView) ViewFinder.findChildViewById(view, id);
                                if (subtitleView != null) {
                                    id = ResourceIds19.descriptionView;
                                    TextView descriptionView = (TextView) ViewFinder.findChildViewById(view, id);
                                    if (descriptionView != null) {
                                        id = ResourceIds19.actionView;
                                        TextView actionView = (TextView) ViewFinder.findChildViewById(view, id);
                                        if (actionView != null) {
                                            // The same rootView is passed for both rootView
                                            // and container.
                                            return new StatusCardBinding(
                                                    rootView,
                                                    headerLayout,
                                                    iconView,
                                                    bodyLayout,
                                                    footerLayout,
                                                    progressBar,
                                                    rootView,
                                                    titleView,
                                                    subtitleView,
                                                    descriptionView,
                                                    actionView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message, which is
        // reported through ErrorReporter2.throwNullPointer.
        ErrorReporter2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static StatusCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false lets viewGroup supply layout params without attaching the view.
        // addView attaches it only when asked, and that path needs a non-null viewGroup. The new
        // view is always passed to bind.
        View root = layoutInflater.inflate(ResourceIds8.statusCardLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
