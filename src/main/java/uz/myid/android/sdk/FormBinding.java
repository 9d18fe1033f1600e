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
 * View binding for the form layout. Its root also serves as formContainer.
 */
public final class FormBinding implements RootViewProvider {

    public final ConstraintLayout root;

    public final View separator;

    public final EvoButton submitButton;

    public final ConstraintLayout formContainer;

    public final ConstraintLayout inputContainer;

    public final EditText inputOne;

    public final EditText inputTwo;

    public final EditText inputThree;

    public final LinearLayout optionsLayout;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final AppCompatImageView iconStart;

    public final AppCompatImageView iconEnd;

    public final SwitchMaterial toggleSwitch;

    public final AppCompatImageView iconExtra;

    public final RelativeLayout badgeLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    public final TextView labelSix;

    /**
     * Arguments are positional and follow the field order. Swapping two arguments of the same view
     * type still compiles but binds the wrong views.
     */
    public FormBinding(ConstraintLayout constraintLayout, View view, EvoButton evoButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, EditText editText, EditText editText2, EditText editText3, LinearLayout linearLayout, Guideline guideline, Guideline guideline2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, SwitchMaterial switchMaterial, AppCompatImageView appCompatImageView3, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.root = constraintLayout;
        this.separator = view;
        this.submitButton = evoButton;
        this.formContainer = constraintLayout2;
        this.inputContainer = constraintLayout3;
        this.inputOne = editText;
        this.inputTwo = editText2;
        this.inputThree = editText3;
        this.optionsLayout = linearLayout;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.iconStart = appCompatImageView;
        this.iconEnd = appCompatImageView2;
        this.toggleSwitch = switchMaterial;
        this.iconExtra = appCompatImageView3;
        this.badgeLayout = relativeLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.labelOne = textView3;
        this.labelTwo = textView4;
        this.labelThree = textView5;
        this.labelFour = textView6;
        this.labelFive = textView7;
        this.labelSix = textView8;
    }

    /**
     * Lookups run one after another in a fixed order. i always holds the ID being looked up, so
     * the report names the first view that is missing.
     */
    public static FormBinding bind(View view) {
        int i = ResourceIds19.separator;
        // The separator can be any View, so no cast is applied.
        View viewA = ViewFinder.findChildViewById(view, i);
        if (viewA != null) {
            i = ResourceIds19.submitButton;
            EvoButton evoButton = (EvoButton) ViewFinder.findChildViewById(view, i);
            if (evoButton != null) {
                // The root is cast only after the first two lookups succeed. A root that is not a
                // ConstraintLayout throws ClassCastException here instead of being reported.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = ResourceIds19.inputContainer;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                if (constraintLayout2 != null) {
                    i = ResourceIds19.inputOne;
                    EditText editText = (EditText) ViewFinder.findChildViewById(view, i);
                    if (editText != null) {
                        i = ResourceIds19.inputTwo;
                        EditText editText2 = (EditText) ViewFinder.findChildViewById(view, i);
                        if (editText2 != null) {
                            i = ResourceIds19.inputThree;
                            EditText editText3 = (EditText) ViewFinder.findChildViewById(view, i);
                            if (editText3 != null) {
                                // The container ID is used here for a LinearLayout, while
                                // DrawerBinding uses it for a FrameLayout. The cast depends on
                                // this form layout's own view.
                                i = ResourceIds19.container;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = ResourceIds19.startGuideline;
                                    Guideline guideline = (Guideline) ViewFinder.findChildViewById(view, i);
                                    if (guideline != null) {
                                        i = ResourceIds19.endGuideline;
                                        Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(view, i);
                                        if (guideline2 != null) {
                                            i = ResourceIds19.iconStart;
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                                            if (appCompatImageView != null) {
                                                i = ResourceIds19.iconEnd;
                                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                                                if (appCompatImageView2 != null) {
                                                    i = ResourceIds19.toggleSwitch;
                                                    SwitchMaterial switchMaterial = (SwitchMaterial) ViewFinder.findChildViewById(view, i);
                                                    if (switchMaterial != null) {
                                                        i = ResourceIds19.iconExtra;
                                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                                                        if (appCompatImageView3 != null) {
                                                            i = ResourceIds19.badgeLayout;
                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, i);
                                                            if (relativeLayout != null) {
                                                                i = ResourceIds19.titleText;
                                                                TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                                                                if (textView != null) {
                                                                    i = ResourceIds19.subtitleText;
                                                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                                                                    if (textView2 != null) {
                                                                        i = ResourceIds19.labelOne;
                                                                        TextView textView3 = (TextView) ViewFinder.findChildViewById(view, i);
                                                                        if (textView3 != null) {
                                                                            i = ResourceIds19.labelTwo;
                                                                            TextView textView4 = (TextView) ViewFinder.findChildViewById(view, i);
                                                                            if (textView4 != null) {
                                                                                i = ResourceIds19.labelThree;
                                                                                TextView textView5 = (TextView) ViewFinder.findChildViewById(view, i);
                                                                                if (textView5 != null) {
                                                                                    i = ResourceIds19.labelFour;
                                                                                    TextView textView6 = (TextView) ViewFinder.findChildViewById(view, i);
                                                                                    if (textView6 != null) {
                                                                                        i = ResourceIds19.labelFive;
                                                                                        TextView textView7 = (TextView) ViewFinder.findChildViewById(view, i);
                                                                                        if (textView7 != null) {
                                                                                            i = ResourceIds19.labelSix;
                                                                                            TextView textView8 = (TextView) ViewFinder.findChildViewById(view, i);
                                                                                            if (textView8 != null) {
                                                                                                // constraintLayout fills both root and
                                                                                                // formContainer, so the two fields are the same
                                                                                                // view.
                                                                                                return new FormBinding(constraintLayout, viewA, evoButton, constraintLayout, constraintLayout2, editText, editText2, editText3, linearLayout, guideline, guideline2, appCompatImageView, appCompatImageView2, switchMaterial, appCompatImageView3, relativeLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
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
        // Reached only when a lookup returns null.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Callers must handle null if report returns normally.
        return null;
    }

    /**
     * Unlike DrawerBinding, this class has no single-argument overload, so callers always pass a
     * parent and an attach flag.
     */
    public static FormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that bind gets the inflated layout and not the parent.
        View viewInflate = layoutInflater.inflate(ResourceIds8.form, viewGroup, false);
        if (z) {
            // If z is true, viewGroup must not be null.
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
