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
 * Holds a reference to every view the dialog layout needs, so callers skip repeated lookups. An
 * instance exists only when all of them were found.
 */
public final class DialogBinding implements RootViewProvider {
    public final ConstraintLayout rootLayout;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ImageView imageLogo;
    public final ImageView imageIcon;
    public final ImageView imageArrow;
    public final ImageView imageBadge;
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
    public final AppCompatTextView textAction;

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
     * Inflates without attaching and adds the view afterwards, so bind always receives the
     * inflated layout root rather than parent. When attachToParent is true, parent must be
     * non-null.
     */
    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(ResourceIds8.layoutDialog, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up each required child in a fixed order, and the first missing one ends the chain.
     * rootView must be a ConstraintLayout, or the final cast throws ClassCastException. A child
     * found under the right ID but of another type also throws ClassCastException.
     */
    public static DialogBinding bind(View rootView) {
        // i is set before every lookup, so after a failed lookup it still holds the ID that was
        // missing.
        int i = ResourceIds19.guidelineStart;
        Guideline guideline = (Guideline) ViewFinder.findChildViewById(rootView, i);
        if (guideline != null) {
            i = ResourceIds19.guidelineEnd;
            Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(rootView, i);
            if (guideline2 != null) {
                i = ResourceIds19.imageLogo;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, i);
                if (imageView != null) {
                    i = ResourceIds19.imageIcon;
                    ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(rootView, i);
                    if (imageView2 != null) {
                        i = ResourceIds19.imageArrow;
                        ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(rootView, i);
                        if (imageView3 != null) {
                            i = ResourceIds19.imageBadge;
                            ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(rootView, i);
                            if (imageView4 != null) {
                                i = ResourceIds19.divider;
                                View dividerView = ViewFinder.findChildViewById(rootView, i);
                                if (dividerView != null) {
                                    i = ResourceIds19.dividerBottom;
                                    View dividerView2 = ViewFinder.findChildViewById(rootView, i);
                                    if (dividerView2 != null) {
                                        i = ResourceIds19.txtTitle;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(rootView, i);
                                        if (textView != null) {
                                            i = ResourceIds19.textSubtitle;
                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(rootView, i);
                                            if (textView2 != null) {
                                                i = ResourceIds19.textDescription;
                                                TextView textView3 = (TextView) ViewFinder.findChildViewById(rootView, i);
                                                if (textView3 != null) {
                                                    i = ResourceIds19.textLabelStart;
                                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(rootView, i);
                                                    if (textView4 != null) {
                                                        i = ResourceIds19.textLabelCenter;
                                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(rootView, i);
                                                        if (textView5 != null) {
                                                            i = ResourceIds19.textLabelEnd;
                                                            TextView textView6 = (TextView) ViewFinder.findChildViewById(rootView, i);
                                                            if (textView6 != null) {
                                                                i = ResourceIds19.textValue;
                                                                TextView textView7 = (TextView) ViewFinder.findChildViewById(rootView, i);
                                                                if (textView7 != null) {
                                                                    i = ResourceIds19.textValueSecondary;
                                                                    TextView textView8 = (TextView) ViewFinder.findChildViewById(rootView, i);
                                                                    if (textView8 != null) {
                                                                        i = ResourceIds19.textFooter;
                                                                        TextView textView9 = (TextView) ViewFinder.findChildViewById(rootView, i);
                                                                        if (textView9 != null) {
                                                                            i = ResourceIds19.textAction;
                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(rootView, i);
                                                                            if (appCompatTextView != null) {
                                                                                // Reached only when all eighteen children were
                                                                                // found.
                                                                                return new DialogBinding((ConstraintLayout) rootView, guideline, guideline2, imageView, imageView2, imageView3, imageView4, dividerView, dividerView2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, appCompatTextView);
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
        // Reached only after some lookup returned null. getResourceName turns i into a readable
        // name, so the message points at exactly that view. The caller gets null only if
        // Failures.fail returns normally.
        Failures.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    /**
     * The same root view that was passed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
