/*
 * Holds typed references to the views of a RelativeLayout-rooted screen. Only the three-argument
 * inflate exists; it builds the layout and passes the root to bind. bind checks eight required
 * children in turn and stops at the first missing one, reporting its resource name through
 * BindingFailures.fail.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import uz.click.evo.utils.views.EvoButton;

public final class RelativeScreenBinding implements LayoutBinding {
    /**
     * The root bind received, kept for getRoot.
     */
    public final RelativeLayout rootView;

    public final EvoButton actionButton;

    /**
     * Looked up by R.id.firstGuideline.
     */
    public final Guideline bottomGuideline;

    public final AppCompatImageView closeIcon;

    /**
     * Looked up by R.id.secondGuideline.
     */
    public final Guideline guideline;

    public final AppCompatImageView iconImage;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView descriptionText;

    /**
     * Argument order (icon before close icon, title before subtitle) differs from field order, and
     * same-typed arguments swapped in a call would still compile.
     */
    public RelativeScreenBinding(RelativeLayout rootView, EvoButton actionButton,
            Guideline bottomGuideline, Guideline guideline,
            AppCompatImageView iconImage, AppCompatImageView closeIcon,
            TextView titleText, TextView subtitleText, TextView descriptionText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bottomGuideline = bottomGuideline;
        this.closeIcon = closeIcon;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RelativeScreenBinding bind(View rootView) {
        // Lookups run in constructor order and each one overwrites id, so a failure names only the
        // first absent view even when several are missing.
        int id = R.id.actionButton;
        EvoButton actionButton = (EvoButton) ViewFinder.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.firstGuideline;
            Guideline bottomGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (bottomGuideline != null) {
                id = R.id.secondGuideline;
                Guideline guideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
                if (guideline != null) {
                    id = R.id.iconImage;
                    AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = R.id.closeIcon;
                        AppCompatImageView closeIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                        if (closeIcon != null) {
                            id = R.id.titleText;
                            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = R.id.subtitleText;
                                TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = R.id.descriptionText;
                                    TextView descriptionText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (descriptionText != null) {
                                        // A root that is not a RelativeLayout fails this cast with
                                        // ClassCastException.
                                        return new RelativeScreenBinding((RelativeLayout) rootView, actionButton,
                                                bottomGuideline, guideline, iconImage, closeIcon, titleText,
                                                subtitleText, descriptionText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a package:type/entry name for the message; for
        // a missing closeIcon, the text ends with that view's entry name.
        String missingId = rootView.getResources().getResourceName(id);
        BindingFailures.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }

    public static RelativeScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. When attachToParent is true the root is added afterwards,
        // so parent must then be non-null, and bind still gets the inflated root.
        View root = inflater.inflate(R.layout.relativeScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
