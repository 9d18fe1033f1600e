/*
 * Binds the views of a ConstraintLayout screen layout to typed fields. inflate creates the layout
 * from ResourceIds8.screenLayout and optionally attaches it, then bind looks each required child
 * up by id and hands the views to the constructor. If any required view is absent, bind reports
 * the resource name of the first missing id through ErrorReporter2 and returns null, so callers of
 * inflate may receive null too.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uz.click.evo.utils.views.FeaturedRecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ScreenLayoutBinding implements RootViewProvider {
    public final ConstraintLayout bottomAction;
    public final Guideline bottomGuideline;
    public final TextView emptyText;
    public final FeaturedRecyclerView featuredList;
    public final AppCompatImageView leftIcon;
    public final ProgressBar progressBar;
    public final LinearLayout progressLayout;
    public final Guideline rightAction;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout rootView;

    /**
     * Arguments are positional, in the order bind passes them. The LinearLayout parameter goes to
     * progressLayout and the ProgressBar parameter to progressBar, so swapping the two at a call
     * site would not compile.
     */
    public ScreenLayoutBinding(final ConstraintLayout rootView, final ConstraintLayout bottomAction,
                               final Guideline bottomGuideline, final Guideline rightAction,
                               final AppCompatImageView leftIcon, final AppCompatImageView rightIcon,
                               final LinearLayout progressBar, final ProgressBar progressLayout,
                               final FeaturedRecyclerView featuredListxc, final TextView emptyText) {
        this.rootView = rootView;
        this.bottomAction = bottomAction;
        this.bottomGuideline = bottomGuideline;
        this.rightAction = rightAction;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.progressLayout = progressBar;
        this.progressBar = progressLayout;
        this.featuredList = featuredListxc;
        this.emptyText = emptyText;
    }

    public static ScreenLayoutBinding bind(final View rootView) {
        // The root itself is cast without a lookup and later passed as both rootView and
        // bottomAction; a root that is not a ConstraintLayout throws ClassCastException here.
        final ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
        // id always holds the id of the lookup about to be tried, so when a lookup returns null
        // the report at the end names exactly that view.
        int id = R.id.bottomGuideline;
        final Guideline bottomGuideline = (Guideline)ViewBindings.findChildViewById(rootView, id);
        if (bottomGuideline != null) {
            id = R.id.rightGuideline;
            // The guideline found under rightGuideline is stored in the rightAction field.
            final Guideline rightGuideline = (Guideline)ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline != null) {
                id = R.id.leftIcon;
                final AppCompatImageView leftIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                if (leftIcon != null) {
                    id = R.id.rightIcon;
                    final AppCompatImageView rightIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                    if (rightIcon != null) {
                        id = R.id.progressLayout;
                        final LinearLayout progressLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                        if (progressLayout != null) {
                            id = R.id.progressBar;
                            final ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.featuredList;
                                // Each cast assumes the layout declares that id with a compatible
                                // view class; a mismatched class fails with ClassCastException
                                // rather than reaching the report.
                                final FeaturedRecyclerView featuredList = (FeaturedRecyclerView)ViewBindings.findChildViewById(rootView, id);
                                if (featuredList != null) {
                                    id = R.id.emptyText;
                                    final TextView emptyText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (emptyText != null) {
                                        return new ScreenLayoutBinding(constraintLayout, constraintLayout, bottomGuideline, rightGuideline, leftIcon, rightIcon, progressLayout, progressBar, featuredList, emptyText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/name form for the message.
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static ScreenLayoutBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ScreenLayoutBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // attachToRoot is always false, so inflation only borrows layout parameters from
        // viewGroup. When b is true the view is added by hand, which requires a non-null
        // viewGroup.
        final View inflate = layoutInflater.inflate(ResourceIds8.screenLayout, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
