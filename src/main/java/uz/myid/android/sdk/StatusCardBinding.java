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

/**
 * View binding for the status card layout. The root RelativeLayout is stored twice, as rootView
 * and as container.
 */
public final class StatusCardBinding implements ViewBinding {
    public final LinearLayout bodyLayout;
    public final TextView descriptionView;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final AppCompatImageView iconView;
    public final RelativeLayout rootView;
    public final RelativeLayout container;
    public final ProgressBar progressBar;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView actionView;

    /**
     * Arguments are positional: root, header, icon, body, footer, progress bar, container, then
     * the title, subtitle, description and action text views. Swapping two views of the same type
     * still compiles but wires the wrong view.
     */
    public StatusCardBinding(
            RelativeLayout relativeLayout,
            LinearLayout linearLayout,
            AppCompatImageView appCompatImageView,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            ProgressBar progressBar,
            RelativeLayout relativeLayout2,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4) {
        this.rootView = relativeLayout;
        this.headerLayout = linearLayout;
        this.iconView = appCompatImageView;
        this.bodyLayout = linearLayout2;
        this.footerLayout = linearLayout3;
        this.progressBar = progressBar;
        this.container = relativeLayout2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.descriptionView = textView3;
        this.actionView = textView4;
    }

    public static StatusCardBinding bind(View view) {
        // Lookups run top to bottom and stop at the first null. id is set before each lookup, so
        // the error names exactly the view that was missing, not a later one.
        int id = ResourceIds19.headerLayout;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (linearLayout != null) {
            id = ResourceIds19.iconView;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = ResourceIds19.bodyLayout;
                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (linearLayout2 != null) {
                    id = ResourceIds19.footerLayout;
                    LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(view, id);
                    if (linearLayout3 != null) {
                        id = ResourceIds19.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
                        if (progressBar != null) {
                            // The root is cast, not looked up. If the layout root is not a
                            // RelativeLayout, this throws ClassCastException before the text views
                            // are checked.
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            id = ResourceIds19.titleView;
                            TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
                            if (textView != null) {
                                id = ResourceIds19.subtitleView;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = ResourceIds19.descriptionView;
                                    TextView textView3 = (TextView) ViewFinder.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = ResourceIds19.actionView;
                                        TextView textView4 = (TextView) ViewFinder.findChildViewById(view, id);
                                        if (textView4 != null) {
                                            // The same relativeLayout is passed for both rootView
                                            // and container.
                                            return new StatusCardBinding(
                                                    relativeLayout,
                                                    linearLayout,
                                                    appCompatImageView,
                                                    linearLayout2,
                                                    linearLayout3,
                                                    progressBar,
                                                    relativeLayout,
                                                    textView,
                                                    textView2,
                                                    textView3,
                                                    textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing view. The resource name in the message comes from the id
        // set just before the failed lookup.
        ErrorReporter2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static StatusCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so bind() gets the card view itself. When attachToParent is true,
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(ResourceIds8.statusCardLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
