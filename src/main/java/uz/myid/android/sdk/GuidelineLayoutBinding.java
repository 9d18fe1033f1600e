/*
 * View binding for a dialog-style ConstraintLayout. inflate builds the tree, and bind resolves
 * seven required children into final fields: two buttons, two guidelines, an icon and two texts.
 * The lookups run in a fixed order, and the first missing id is reported through
 * ErrorReporter2.fail. getRoot returns the ConstraintLayout itself.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uz.click.evo.utils.views.EvoButton;

public final class GuidelineLayoutBinding implements RootViewProvider {

    public final EvoButton cancelButton;

    public final EvoButton confirmButton;

    public final Guideline endGuideline;

    public final ImageView icon;

    public final Guideline startGuideline;

    public final TextView subtitleText;

    public final ConstraintLayout root;

    public final TextView titleText;

    public GuidelineLayoutBinding(ConstraintLayout root, EvoButton confirmButton, EvoButton cancelButton, Guideline startGuideline, Guideline endGuideline, ImageView icon, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Children are looked up in a fixed order and the first missing one stops the chain; id always
     * holds the id last looked up.
     */
    public static GuidelineLayoutBinding bind(View view) {
        // Example: with both buttons present but startGuideline absent, the report names
        // ResourceIds4.startGuideline.
        int id = ResourceIds4.confirmButton;
        EvoButton confirmButton = (EvoButton) ViewFinder.findChildViewById(view, id);
        if (confirmButton != null) {
            id = ResourceIds4.cancelButton;
            EvoButton cancelButton = (EvoButton) ViewFinder.findChildViewById(view, id);
            if (cancelButton != null) {
                id = ResourceIds4.startGuideline;
                Guideline startGuideline = (Guideline) ViewFinder.findChildViewById(view, id);
                if (startGuideline != null) {
                    id = ResourceIds4.endGuideline;
                    Guideline endGuideline = (Guideline) ViewFinder.findChildViewById(view, id);
                    if (endGuideline != null) {
                        // The icon and titleText fields are filled from the dialogIcon and
                        // dialogTitle ids, not from ids matching their field names.
                        id = ResourceIds4.dialogIcon;
                        ImageView icon = (ImageView) ViewFinder.findChildViewById(view, id);
                        if (icon != null) {
                            id = ResourceIds4.dialogTitle;
                            TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
                            if (titleText != null) {
                                id = ResourceIds4.subtitleText;
                                TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, id);
                                if (subtitleText != null) {
                                    // The cast to ConstraintLayout happens only after all seven
                                    // children are found; any other root type throws
                                    // ClassCastException here.
                                    return new GuidelineLayoutBinding((ConstraintLayout) view, confirmButton, cancelButton, startGuideline, endGuideline, icon, titleText, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the resource name of id.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Null comes back only if fail returns normally.
        return null;
    }

    /**
     * Inflated unattached and then added by hand when attachToParent is true; viewGroup must then be non-null.
     */
    public static GuidelineLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Giving the parent while attach is false lets the inflater create matching layout params
        // without adding the view; viewGroup may be null when attachToParent is false.
        View root = layoutInflater.inflate(ResourceIds8.guidelineLayout, viewGroup, false);
        if (attachToParent) {
            // The view is attached before bind, so it remains in the parent even when a child is
            // missing.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
