package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.switchmaterial.SwitchMaterial;

import uz.click.evo.utils.views.EvoButton;

/**
 * Holds direct references to every view of the constraint form layout. Every instance that bind
 * returns has all fields non-null, because bind returns null while any required view is absent.
 */
public final class ConstraintFormBinding implements kvq {
    /**
     * For instances created by bind, this is the same object that is stored in contentLayout.
     */
    public final ConstraintLayout rootLayout;
    public final View dividerView;
    public final EvoButton confirmButton;
    public final ConstraintLayout contentLayout;
    public final EditText amountInput;
    public final EditText cardInput;
    public final EditText expiryInput;
    public final EditText codeInput;
    public final EditText phoneInput;
    public final LinearLayout optionsLayout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final SwitchMaterial saveSwitch;
    public final AppCompatImageView thirdIcon;
    public final RelativeLayout headerLayout;
    public final TextView labelText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView errorText;
    public final TextView noteText;
    public final TextView captionText;
    public final TextView summaryText;
    public final TextView detailText;
    public final TextView footerText;
    public final TextView helperText;
    /**
     * Arguments are stored as given, with no checks. Many neighbouring parameters share a type
     * (five EditText, eleven TextView), so swapping two of them still compiles and binds the wrong
     * view. Keep call sites in this exact order.
     */
    public ConstraintFormBinding(ConstraintLayout rootLayout, View dividerView, EvoButton confirmButton, ConstraintLayout contentLayout, EditText amountInput, EditText cardInput, EditText expiryInput, EditText codeInput, EditText phoneInput, LinearLayout optionsLayout, Guideline startGuideline, Guideline endGuideline, AppCompatImageView firstIcon, AppCompatImageView secondIcon, SwitchMaterial saveSwitch, AppCompatImageView thirdIcon, RelativeLayout headerLayout, TextView labelText, TextView titleText, TextView subtitleText, TextView hintText, TextView errorText, TextView noteText, TextView captionText, TextView summaryText, TextView detailText, TextView footerText, TextView helperText) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.amountInput = amountInput;
        this.cardInput = cardInput;
        this.expiryInput = expiryInput;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.optionsLayout = optionsLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.saveSwitch = saveSwitch;
        this.thirdIcon = thirdIcon;
        this.headerLayout = headerLayout;
        this.labelText = labelText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.noteText = noteText;
        this.captionText = captionText;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.helperText = helperText;
    }

    /**
     * Builds the binding from an already inflated form. Views are looked up one at a time in a
     * fixed order. The first lookup that yields null ends the chain and falls through to the error
     * report, so no later view is looked up. Every listed view is required.
     */
    public static ConstraintFormBinding bind(View view) {
        // Holds the id of the view being looked up, so a failure reports the missing one
        int id = ViewIds.dividerView;
        // The divider and the button are checked before the root is cast, so a missing one is
        // reported even if the root has the wrong type.
        View dividerView = ViewFinder.a(view, id);
        if (dividerView != null) {
            id = ViewIds.confirmButton;
            // The cast is unchecked. A view with the expected id but another class throws
            // ClassCastException here and never reaches the missing-view report. Every cast below
            // behaves the same way.
            EvoButton confirmButton = (EvoButton) ViewFinder.a(view, id);
            if (confirmButton != null) {
                // The root is cast rather than looked up, so it can never be reported as missing.
                // It must be a ConstraintLayout, and it fills both rootLayout and contentLayout.
                ConstraintLayout contentLayout = (ConstraintLayout) view;

                id = ViewIds.amountInput;
                EditText amountInput = (EditText) ViewFinder.a(view, id);
                if (amountInput != null) {
                    id = ViewIds.cardInput;
                    EditText cardInput = (EditText) ViewFinder.a(view, id);
                    if (cardInput != null) {
                        id = ViewIds.expiryInput;
                        EditText expiryInput = (EditText) ViewFinder.a(view, id);
                        if (expiryInput != null) {
                            id = ViewIds.codeInput;
                            EditText codeInput = (EditText) ViewFinder.a(view, id);
                            if (codeInput != null) {
                                id = ViewIds.phoneInput;
                                EditText phoneInput = (EditText) ViewFinder.a(view, id);
                                if (phoneInput != null) {
                                    id = ViewIds.optionsLayout;
                                    LinearLayout optionsLayout = (LinearLayout) ViewFinder.a(view, id);
                                    if (optionsLayout != null) {
                                        id = ViewIds.startGuideline;
                                        // Guidelines are required like any other view, so a layout
                                        // without them yields no binding.
                                        Guideline startGuideline = (Guideline) ViewFinder.a(view, id);
                                        if (startGuideline != null) {
                                            id = ViewIds.endGuideline;
                                            Guideline endGuideline = (Guideline) ViewFinder.a(view, id);
                                            if (endGuideline != null) {
                                                id = ViewIds.firstIcon;
                                                AppCompatImageView firstIcon = (AppCompatImageView) ViewFinder.a(view, id);
                                                if (firstIcon != null) {
                                                    id = ViewIds.secondIcon;
                                                    AppCompatImageView secondIcon = (AppCompatImageView) ViewFinder.a(view, id);
                                                    if (secondIcon != null) {
                                                        id = ViewIds.saveSwitch;
                                                        SwitchMaterial saveSwitch = (SwitchMaterial) ViewFinder.a(view, id);
                                                        if (saveSwitch != null) {
                                                            id = ViewIds.thirdIcon;
                                                            AppCompatImageView thirdIcon = (AppCompatImageView) ViewFinder.a(view, id);
                                                            if (thirdIcon != null) {
                                                                id = ViewIds.headerLayout;
                                                                RelativeLayout headerLayout = (RelativeLayout) ViewFinder.a(view, id);
                                                                if (headerLayout != null) {
                                                                    id = ViewIds.labelText;
                                                                    TextView labelText = (TextView) ViewFinder.a(view, id);
                                                                    if (labelText != null) {
                                                                        id = ViewIds.titleText;
                                                                        TextView titleText = (TextView) ViewFinder.a(view, id);
                                                                        if (titleText != null) {
                                                                            id = ViewIds.subtitleText;
                                                                            TextView subtitleText = (TextView) ViewFinder.a(view, id);
                                                                            if (subtitleText != null) {
                                                                                id = ViewIds.hintText;
                                                                                TextView hintText = (TextView) ViewFinder.a(view, id);
                                                                                if (hintText != null) {
                                                                                    id = ViewIds.errorText;
                                                                                    TextView errorText = (TextView) ViewFinder.a(view, id);
                                                                                    if (errorText != null) {
                                                                                        id = ViewIds.noteText;
                                                                                        TextView noteText = (TextView) ViewFinder.a(view, id);
                                                                                        if (noteText != null) {
                                                                                            id = ViewIds.captionText;
                                                                                            TextView captionText = (TextView) ViewFinder.a(view, id);
                                                                                            if (captionText != null) {
                                                                                                id = ViewIds.summaryText;
                                                                                                TextView summaryText = (TextView) ViewFinder.a(view, id);
                                                                                                if (summaryText != null) {
                                                                                                    id = ViewIds.detailText;
                                                                                                    TextView detailText = (TextView) ViewFinder.a(view, id);
                                                                                                    if (detailText != null) {
                                                                                                        id = ViewIds.footerText;
                                                                                                        TextView footerText = (TextView) ViewFinder.a(view, id);
                                                                                                        if (footerText != null) {
                                                                                                            id = ViewIds.helperText;
                                                                                                            TextView helperText = (TextView) ViewFinder.a(view, id);
                                                                                                            if (helperText != null) {
                                                                                                                // The first two arguments are the same root object,
                                                                                                                // filling rootLayout and contentLayout. The rest
                                                                                                                // follow the constructor's parameter order one for
                                                                                                                // one.
                                                                                                                return new ConstraintFormBinding(
                                                                                                                        contentLayout, 
                                                                                                                        dividerView, confirmButton, contentLayout, amountInput, cardInput,
                                                                                                                        expiryInput, codeInput, phoneInput, optionsLayout, startGuideline,
                                                                                                                        endGuideline, firstIcon, secondIcon, saveSwitch, thirdIcon,
                                                                                                                        headerLayout, labelText, titleText, subtitleText, hintText,
                                                                                                                        errorText, noteText, captionText, summaryText, detailText,
                                                                                                                        footerText, helperText);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Since id is updated just before each
        // lookup, the message names the first missing view in lookup order. For example, if
        // amountInput was found but cardInput was not, the card input id is named. Null is
        // returned instead of a partial binding.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates the form and binds it. When attachToParent is true, parent must be non-null because
     * addView is called on it directly.
     */
    public static ConstraintFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int formLayoutId = LayoutIds.constraintForm;
        // Passing false makes the inflater return the form's own root, which bind needs. A
        // non-null parent still supplies layout parameters, and attaching is done by hand
        // afterwards.
        View view = inflater.inflate(formLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // If a required view is missing, the form may already be attached to parent even though
        // null is returned.
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // For instances made by bind, this is the inflated form view itself.
        return rootLayout;
    }
}
