/*
 * Holds typed references to the views of the progress screen layout. inflate builds the layout and
 * hands its root to bind, which looks up each required child by ID in a fixed order. It stops at
 * the first absent child and reports that child's resource name through BindingFailures.fail. When
 * all are found, the root and the ten children are stored in final fields, and getRoot returns the
 * root.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uz.click.evo.utils.views.EvoButton;

public final class ProgressScreenBinding implements LayoutBinding {

    /**
     * The same view bind received, cast and kept for getRoot.
     */
    public final ConstraintLayout rootView;

    public final LinearLayout buttonRow;

    public final FrameLayout contentContainer;

    public final AppCompatImageView endIcon;

    /**
     * Bound from R.id.secondGuideline; the ID names do not follow the field names.
     */
    public final Guideline endMargin;

    public final ProgressBar progressBar;

    public final TextView statusMessage;

    public final TextView statusTitle;

    public final AppCompatImageView startIcon;

    /**
     * Bound from R.id.firstGuideline.
     */
    public final Guideline startMargin;

    public final EvoButton startTransferButton;

    /**
     * Parameters come in a different order from the fields. Both Guidelines, both icons and both
     * TextViews share types, so swapping them in a call would compile and bind the wrong view.
     */
    public ProgressScreenBinding(ConstraintLayout rootView, EvoButton startTransferButton, FrameLayout contentContainer, Guideline startMargin, Guideline endMargin, AppCompatImageView startIcon, AppCompatImageView endIcon, LinearLayout buttonRow, ProgressBar progressBar, TextView statusTitle, TextView statusMessage) {
        this.rootView = rootView;
        this.buttonRow = buttonRow;
        this.contentContainer = contentContainer;
        this.endIcon = endIcon;
        this.endMargin = endMargin;
        this.progressBar = progressBar;
        this.statusMessage = statusMessage;
        this.statusTitle = statusTitle;
        this.startIcon = startIcon;
        this.startMargin = startMargin;
        this.startTransferButton = startTransferButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent and without attaching, for callers that add the root themselves.
     */
    public static ProgressScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added by hand, so bind always receives the
        // layout root rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.progressScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressScreenBinding bind(View rootView) {
        // id is overwritten before each lookup, so on failure it still holds the ID of the first
        // view not found.
        int id = R.id.startTransferButton;
        EvoButton startTransferButton = (EvoButton) ViewFinder.findChildViewById(rootView, id);
        if (startTransferButton != null) {
            id = R.id.contentContainer;
            FrameLayout contentContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentContainer != null) {
                id = R.id.firstGuideline;
                Guideline startMargin = (Guideline) ViewFinder.findChildViewById(rootView, id);
                if (startMargin != null) {
                    id = R.id.secondGuideline;
                    Guideline endMargin = (Guideline) ViewFinder.findChildViewById(rootView, id);
                    if (endMargin != null) {
                        id = R.id.startIcon;
                        AppCompatImageView startIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                        if (startIcon != null) {
                            id = R.id.endIcon;
                            AppCompatImageView endIcon = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                            if (endIcon != null) {
                                id = R.id.buttonRow;
                                LinearLayout buttonRow = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                if (buttonRow != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
                                    if (progressBar != null) {
                                        id = R.id.statusTitle;
                                        TextView statusTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                        if (statusTitle != null) {
                                            id = R.id.statusMessage;
                                            TextView statusMessage = (TextView) ViewFinder.findChildViewById(rootView, id);
                                            if (statusMessage != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws ClassCastException.
                                                return new ProgressScreenBinding((ConstraintLayout) rootView, startTransferButton, contentContainer, startMargin, endMargin, startIcon, endIcon, buttonRow, progressBar, statusTitle, statusMessage);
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
        // With statusTitle absent, id is R.id.statusTitle and the message is the prefix followed
        // by its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        BindingFailures.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
