/*
 * Holds typed references to the views of one dialog layout whose root is a ConstraintLayout.
 * inflate builds the layout from ResourceIds8.layoutDialog, attaches it to a parent if asked, and
 * hands the root to bind. bind looks up eighteen views by ID in a fixed order and casts each to
 * its expected type. It builds the binding only when all eighteen are found, and it reports the
 * first missing ID through Failures.fail. Callers then read the public fields directly or get the
 * root through getRoot.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Implements RootViewProvider, so code that holds only that type can still reach the root view
 * through getRoot.
 */
public final class DialogBinding implements RootViewProvider {
    /**
     * This is the view passed to bind, cast to ConstraintLayout; the remaining fields are views
     * found under it by ID. When the object comes from bind, none of the fields is null. The
     * constructor itself accepts nulls.
     */
    public final ConstraintLayout rootLayout;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ImageView imageLogo;
    public final ImageView imageIcon;
    public final ImageView imageArrow;
    public final ImageView imageBadge;
    /**
     * divider and dividerBottom are kept as plain View, so bind does no cast for them and accepts
     * a view of any class.
     */
    public final View divider;
    public final View dividerBottom;
    public final TextView txtTitle;
    public final TextView textSubtitle;
    public final TextView textDescription;
    public final TextView textLabelStart;
    public final TextView textLabelCenter;
    public final TextView textLabelEnd;
    public final TextView textValue;
    public final TextView textValueSecondary;
    public final TextView textFooter;
    /**
     * textAction is typed as AppCompatTextView, so bind's cast fails on a plain TextView here. The
     * other text fields accept any TextView subclass.
     */
    public final AppCompatTextView textAction;

    /**
     * Stores the given references as they are, without checking them. Only bind guarantees that
     * every view is present and of the right type.
     */
    public DialogBinding(ConstraintLayout rootLayout, Guideline guidelineStart, Guideline guidelineEnd,
            ImageView imageLogo, ImageView imageIcon, ImageView imageArrow, ImageView imageBadge,
            View divider, View dividerBottom, TextView txtTitle, TextView textSubtitle,
            TextView textDescription, TextView textLabelStart, TextView textLabelCenter,
            TextView textLabelEnd, TextView textValue, TextView textValueSecondary,
            TextView textFooter, AppCompatTextView textAction) {
        this.rootLayout = rootLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.imageLogo = imageLogo;
        this.imageIcon = imageIcon;
        this.imageArrow = imageArrow;
        this.imageBadge = imageBadge;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.txtTitle = txtTitle;
        this.textSubtitle = textSubtitle;
        this.textDescription = textDescription;
        this.textLabelStart = textLabelStart;
        this.textLabelCenter = textLabelCenter;
        this.textLabelEnd = textLabelEnd;
        this.textValue = textValue;
        this.textValueSecondary = textValueSecondary;
        this.textFooter = textFooter;
        this.textAction = textAction;
    }

    /**
     * Returns a binding for a newly inflated dialog. When attachToParent is true, parent must be
     * non-null, because addView is called on it.
     */
    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and bind needs that root. When a parent is given, the inflater still uses it for the
        // root's layout params, and the view is attached by hand below.
        View root = inflater.inflate(ResourceIds8.layoutDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is attached before bind runs, so if a view is missing, the root still stays in
        // the parent.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because the final cast throws ClassCastException
     * otherwise, even when every view is found. A found view of the wrong class also throws
     * ClassCastException at its own cast, and that failure does not go through Failures.fail.
     */
    public static DialogBinding bind(View rootView) {
        // id is set before every lookup, so after a failed lookup it still holds the ID that was
        // missing.
        int id = ResourceIds19.guidelineStart;
        // Lookups run in declaration order and stop at the first null, so only the first missing
        // ID is named. For example, if imageIcon and textFooter are both absent, the message names
        // imageIcon.
        Guideline guidelineStart = (Guideline) ViewFinder.findChildViewById(rootView, id);
        if (guidelineStart != null) {
            id = ResourceIds19.guidelineEnd;
            Guideline guidelineEnd = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (guidelineEnd != null) {
                id = ResourceIds19.imageLogo;
                ImageView imageLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
                if (imageLogo != null) {
                    id = ResourceIds19.imageIcon;
                    ImageView imageIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
                    if (imageIcon != null) {
                        id = ResourceIds19.imageArrow;
                        ImageView imageArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
                        if (imageArrow != null) {
                            id = ResourceIds19.imageBadge;
                            ImageView imageBadge = (ImageView) ViewFinder.findChildViewById(rootView, id);
                            if (imageBadge != null) {
                                id = ResourceIds19.divider;
                                View divider = ViewFinder.findChildViewById(rootView, id);
                                if (divider != null) {
                                    id = ResourceIds19.dividerBottom;
                                    View dividerBottom = ViewFinder.findChildViewById(rootView, id);
                                    if (dividerBottom != null) {
                                        id = ResourceIds19.txtTitle;
                                        TextView txtTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                        if (txtTitle != null) {
                                            id = ResourceIds19.textSubtitle;
                                            TextView textSubtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                            if (textSubtitle != null) {
                                                id = ResourceIds19.textDescription;
                                                TextView textDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                if (textDescription != null) {
                                                    id = ResourceIds19.textLabelStart;
                                                    TextView textLabelStart = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                    if (textLabelStart != null) {
                                                        id = ResourceIds19.textLabelCenter;
                                                        TextView textLabelCenter = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                        if (textLabelCenter != null) {
                                                            id = ResourceIds19.textLabelEnd;
                                                            TextView textLabelEnd = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                            if (textLabelEnd != null) {
                                                                id = ResourceIds19.textValue;
                                                                TextView textValue = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                if (textValue != null) {
                                                                    id = ResourceIds19.textValueSecondary;
                                                                    TextView textValueSecondary = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                    if (textValueSecondary != null) {
                                                                        id = ResourceIds19.textFooter;
                                                                        TextView textFooter = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                        if (textFooter != null) {
                                                                            id = ResourceIds19.textAction;
                                                                            AppCompatTextView textAction = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
                                                                            if (textAction != null) {
                                                                                // Reached only when all eighteen lookups succeed.
                                                                                // The arguments follow the constructor's parameter
                                                                                // order, which matches the field order.
                                                                                return new DialogBinding((ConstraintLayout) rootView, guidelineStart, guidelineEnd, imageLogo, imageIcon, imageArrow, imageBadge, divider, dividerBottom, txtTitle, textSubtitle, textDescription, textLabelStart, textLabelCenter, textLabelEnd, textValue, textValueSecondary, textFooter, textAction);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns id into a readable
        // name, so the message points at exactly that view. The caller gets null only if
        // Failures.fail returns normally.
        Failures.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Returns the rootLayout field, the same object that bind received as rootView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
