package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uz.click.evo.utils.views.EvoButton;

/**
 * Holds the views of guidelineLayout; bind fails if any required child id is missing.
 */
public final class GuidelineLayoutBinding implements RootViewProvider {

    public final EvoButton cancelButton;

    public final EvoButton confirmButton;

    public final Guideline endGuideline;

    public final ImageView icon;

    public final Guideline startGuideline;

    public final TextView subtitleText;

    public final ConstraintLayout root;

    public final TextView titleText;

    /**
     * Arguments are positional, and the two buttons, guidelines and text views share types, so a
     * swap still compiles.
     */
    public GuidelineLayoutBinding(ConstraintLayout constraintLayout, EvoButton evoButton, EvoButton evoButton2, Guideline guideline, Guideline guideline2, ImageView imageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.confirmButton = evoButton;
        this.cancelButton = evoButton2;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.icon = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Children are looked up in a fixed order and the first missing one stops the chain; i always
     * holds the id last looked up.
     */
    public static GuidelineLayoutBinding bind(View view) {
        int i = ResourceIds4.confirmButton;
        EvoButton evoButton = (EvoButton) ViewFinder.findChildViewById(view, i);
        if (evoButton != null) {
            i = ResourceIds4.cancelButton;
            EvoButton evoButton2 = (EvoButton) ViewFinder.findChildViewById(view, i);
            if (evoButton2 != null) {
                i = ResourceIds4.startGuideline;
                Guideline guideline = (Guideline) ViewFinder.findChildViewById(view, i);
                if (guideline != null) {
                    i = ResourceIds4.endGuideline;
                    Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(view, i);
                    if (guideline2 != null) {
                        // The icon and title fields come from dialogIcon and dialogTitle, not from
                        // ids named after the fields.
                        i = ResourceIds4.dialogIcon;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
                        if (imageView != null) {
                            i = ResourceIds4.dialogTitle;
                            TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                            if (textView != null) {
                                i = ResourceIds4.subtitleText;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                                if (textView2 != null) {
                                    // The root view is cast to ConstraintLayout, so the layout
                                    // root must be one or the cast throws.
                                    return new GuidelineLayoutBinding((ConstraintLayout) view, evoButton, evoButton2, guideline, guideline2, imageView, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource id of the first child not found; null is returned only if
        // fail returns.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Inflated unattached and then added by hand when z is true; viewGroup must then be non-null.
     */
    public static GuidelineLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(ResourceIds8.guidelineLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
