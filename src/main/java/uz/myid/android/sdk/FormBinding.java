/*
 * Binds the form layout's root and its twenty-two child views into one holder. inflate inflates
 * ResourceIds8.form, adds it to a parent if asked, and calls bind. bind looks up each child by its
 * ResourceIds19 ID through ViewFinder.findChildViewById and casts it to the field's type. A
 * missing child makes bind report that ID and return null, so any binding it returns has every
 * field set. The root ConstraintLayout serves as both root and formContainer.
 */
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

public final class FormBinding implements RootViewProvider {

    /**
     * The view passed to bind, cast to ConstraintLayout; the same object as formContainer.
     */
    public final ConstraintLayout root;

    /**
     * Typed as a plain View, so the separator lookup takes any view type and needs no cast.
     */
    public final View separator;

    public final EvoButton submitButton;

    /**
     * Never looked up by ID; bind fills it with the root view.
     */
    public final ConstraintLayout formContainer;

    /**
     * A nested ConstraintLayout found by ResourceIds19.inputContainer, separate from the root.
     */
    public final ConstraintLayout inputContainer;

    /**
     * inputOne to inputThree are the form's three EditText fields, each found by the ID of the
     * same name.
     */
    public final EditText inputOne;

    public final EditText inputTwo;

    public final EditText inputThree;

    /**
     * Filled from the ResourceIds19.container ID, which must name a LinearLayout in this layout.
     */
    public final LinearLayout optionsLayout;

    /**
     * Both guidelines are required in the same way as the visible views; bind fails if either is
     * absent.
     */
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
     * Stores each reference as given; bind calls it only after every lookup has returned a view.
     */
    public FormBinding(ConstraintLayout root, View separator, EvoButton submitButton, ConstraintLayout formContainer, ConstraintLayout inputContainer, EditText inputOne, EditText inputTwo, EditText inputThree, LinearLayout optionsLayout, Guideline startGuideline, Guideline endGuideline, AppCompatImageView iconStart, AppCompatImageView iconEnd, SwitchMaterial toggleSwitch, AppCompatImageView iconExtra, RelativeLayout badgeLayout, TextView titleText, TextView subtitleText, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix) {
        this.root = root;
        this.separator = separator;
        this.submitButton = submitButton;
        this.formContainer = formContainer;
        this.inputContainer = inputContainer;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.optionsLayout = optionsLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.toggleSwitch = toggleSwitch;
        this.iconExtra = iconExtra;
        this.badgeLayout = badgeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

    /**
     * Lookups run one after another in a fixed order. id always holds the ID being looked up, so
     * the report names the first view that is missing.
     */
    public static FormBinding bind(View view) {
        int id = ResourceIds19.separator;
        View separator = ViewFinder.findChildViewById(view, id);
        if (separator != null) {
            id = ResourceIds19.submitButton;
            // If the view under this ID is not an EvoButton, this line throws ClassCastException
            // and the report is never reached; the same holds for every cast below.
            EvoButton submitButton = (EvoButton) ViewFinder.findChildViewById(view, id);
            if (submitButton != null) {
                // The root is cast only after two lookups. If separator or submitButton is
                // missing, the report runs even when the root is not a ConstraintLayout; otherwise
                // a root of the wrong type throws here.
                ConstraintLayout root = (ConstraintLayout) view;
                id = ResourceIds19.inputContainer;
                ConstraintLayout inputContainer = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                if (inputContainer != null) {
                    id = ResourceIds19.inputOne;
                    // The EditText fields are looked up in order one, two, three. If inputTwo is
                    // missing, for example, inputOne is found and then dropped, and the report
                    // names inputTwo.
                    EditText inputOne = (EditText) ViewFinder.findChildViewById(view, id);
                    if (inputOne != null) {
                        id = ResourceIds19.inputTwo;
                        EditText inputTwo = (EditText) ViewFinder.findChildViewById(view, id);
                        if (inputTwo != null) {
                            id = ResourceIds19.inputThree;
                            EditText inputThree = (EditText) ViewFinder.findChildViewById(view, id);
                            if (inputThree != null) {
                                id = ResourceIds19.container;
                                // Uses the same container ID that DrawerBinding uses for its
                                // FrameLayout; in this layout the view must be a LinearLayout.
                                LinearLayout optionsLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                if (optionsLayout != null) {
                                    id = ResourceIds19.startGuideline;
                                    Guideline startGuideline = (Guideline) ViewFinder.findChildViewById(view, id);
                                    if (startGuideline != null) {
                                        id = ResourceIds19.endGuideline;
                                        Guideline endGuideline = (Guideline) ViewFinder.findChildViewById(view, id);
                                        if (endGuideline != null) {
                                            id = ResourceIds19.iconStart;
                                            // Three AppCompatImageView icons are bound: iconStart,
                                            // iconEnd and, after the switch, iconExtra.
                                            AppCompatImageView iconStart = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                                            if (iconStart != null) {
                                                id = ResourceIds19.iconEnd;
                                                AppCompatImageView iconEnd = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                                                if (iconEnd != null) {
                                                    id = ResourceIds19.toggleSwitch;
                                                    // The view must be a SwitchMaterial or a subclass of
                                                    // it, or the cast throws.
                                                    SwitchMaterial toggleSwitch = (SwitchMaterial) ViewFinder.findChildViewById(view, id);
                                                    if (toggleSwitch != null) {
                                                        id = ResourceIds19.iconExtra;
                                                        AppCompatImageView iconExtra = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                                                        if (iconExtra != null) {
                                                            id = ResourceIds19.badgeLayout;
                                                            // The badge container must be a RelativeLayout,
                                                            // unlike the ConstraintLayout parents above.
                                                            RelativeLayout badgeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                                                            if (badgeLayout != null) {
                                                                id = ResourceIds19.titleText;
                                                                // titleText and subtitleText come before the six
                                                                // labels in the lookup order.
                                                                TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
                                                                if (titleText != null) {
                                                                    id = ResourceIds19.subtitleText;
                                                                    TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, id);
                                                                    if (subtitleText != null) {
                                                                        id = ResourceIds19.labelOne;
                                                                        // Six TextView labels follow in fixed order,
                                                                        // labelOne to labelSix, and each must exist for a
                                                                        // binding to be returned.
                                                                        TextView labelOne = (TextView) ViewFinder.findChildViewById(view, id);
                                                                        if (labelOne != null) {
                                                                            id = ResourceIds19.labelTwo;
                                                                            TextView labelTwo = (TextView) ViewFinder.findChildViewById(view, id);
                                                                            if (labelTwo != null) {
                                                                                id = ResourceIds19.labelThree;
                                                                                TextView labelThree = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                if (labelThree != null) {
                                                                                    id = ResourceIds19.labelFour;
                                                                                    TextView labelFour = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                    if (labelFour != null) {
                                                                                        id = ResourceIds19.labelFive;
                                                                                        TextView labelFive = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                        if (labelFive != null) {
                                                                                            id = ResourceIds19.labelSix;
                                                                                            TextView labelSix = (TextView) ViewFinder.findChildViewById(view, id);
                                                                                            // Reaching this check means the other 21 lookups all
                                                                                            // returned views.
                                                                                            if (labelSix != null) {
                                                                                                // The root view fills both root and
                                                                                                // formContainer, so the two fields are the same
                                                                                                // view.
                                                                                                return new FormBinding(root, separator, submitButton, root, inputContainer, inputOne, inputTwo, inputThree, optionsLayout, startGuideline, endGuideline, iconStart, iconEnd, toggleSwitch, iconExtra, badgeLayout, titleText, subtitleText, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix);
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
        // Example: a layout that lacks labelThree passes 18 lookups, leaves id at
        // ResourceIds19.labelThree, and the message carries that ID's full resource name. If the
        // ID has no resource name, getResourceName throws Resources.NotFoundException instead.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Reached only after a failed lookup; the views found before it are not kept anywhere.
        return null;
    }

    /**
     * Unlike DrawerBinding, there is no overload without a parent; pass null and false to inflate
     * without one.
     */
    public static FormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so viewGroup only supplies layout params; the root
        // is added by hand when asked, before bind reads its children.
        View root = layoutInflater.inflate(ResourceIds8.form, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true, viewGroup must not be null.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout as formContainer.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
