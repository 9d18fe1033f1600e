/*
 * Holds typed references to the views of the payment-form layout and builds them from an inflated
 * view tree. inflate creates the layout using the parent only for layout parameters, attaches it
 * when asked, and passes the root to bind. bind fetches eleven child views by ID in a fixed order,
 * each step nested in the previous null check, and builds the binding only if all are found;
 * otherwise it reports the first missing ID's resource name through the error reporter.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import uz.click.evo.utils.views.EvoSpinner;

public final class PaymentFormBinding implements LayoutBinding {

    public final EditText firstEditText;

    public final LinearLayout formContainer;

    public final AppCompatRadioButton optionOne;

    public final RadioGroup optionGroup;

    public final AppCompatRadioButton optionTwo;

    public final EvoSpinner regionSpinner;

    /**
     * The root passed to bind, returned by getRoot.
     */
    public final ConstraintLayout rootView;

    public final NestedScrollView scrollView;

    public final ImageView scanIcon;

    public final EditText secondEditText;

    public final TextView submitText;

    public final EditText thirdEditText;

    /**
     * Parameter order follows bind's lookup order, not the order the fields are declared in, so a
     * new view must be added at the matching position in both places.
     */
    public PaymentFormBinding(ConstraintLayout rootView, EditText editText, EditText editText2, EditText editText3, ImageView imageView, LinearLayout formContainer, NestedScrollView nestedScrollView, AppCompatRadioButton appCompatRadioButton, AppCompatRadioButton appCompatRadioButton2, RadioGroup radioGroup, EvoSpinner evoSpinner, TextView textView) {
        this.rootView = rootView;
        this.firstEditText = editText;
        this.secondEditText = editText2;
        this.thirdEditText = editText3;
        this.scanIcon = imageView;
        this.formContainer = formContainer;
        this.scrollView = nestedScrollView;
        this.optionOne = appCompatRadioButton;
        this.optionTwo = appCompatRadioButton2;
        this.optionGroup = radioGroup;
        this.regionSpinner = evoSpinner;
        this.submitText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Unlike ImageProgressBinding.bind, the root is not itself one of the looked-up children; it
     * fills only rootView.
     */
    public static PaymentFormBinding bind(View view) {
        // i is reassigned just before each lookup so that, if that lookup fails, the error message
        // can name exactly that ID.
        int i = ViewIds.firstEditText;
        EditText editText = (EditText) ViewFinder.findChildViewById(view, i);
        if (editText != null) {
            i = ViewIds.secondEditText;
            EditText editText2 = (EditText) ViewFinder.findChildViewById(view, i);
            if (editText2 != null) {
                i = ViewIds.thirdEditText;
                EditText editText3 = (EditText) ViewFinder.findChildViewById(view, i);
                if (editText3 != null) {
                    i = ViewIds.scanIcon;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
                    if (imageView != null) {
                        i = ViewIds.formContainer;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = ViewIds.scrollView;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(view, i);
                            if (nestedScrollView != null) {
                                i = ViewIds.optionOne;
                                AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) ViewFinder.findChildViewById(view, i);
                                if (appCompatRadioButton != null) {
                                    i = ViewIds.optionTwo;
                                    AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) ViewFinder.findChildViewById(view, i);
                                    if (appCompatRadioButton2 != null) {
                                        i = ViewIds.optionGroup;
                                        RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildViewById(view, i);
                                        if (radioGroup != null) {
                                            i = ViewIds.regionSpinner;
                                            EvoSpinner evoSpinner = (EvoSpinner) ViewFinder.findChildViewById(view, i);
                                            if (evoSpinner != null) {
                                                i = ViewIds.submitText;
                                                TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                                                if (textView != null) {
                                                    // Only here, after all children are found, is the
                                                    // root cast to ConstraintLayout; a root of another
                                                    // type throws ClassCastException at this point.
                                                    return new PaymentFormBinding((ConstraintLayout) view, editText, editText2, editText3, imageView, linearLayout, nestedScrollView, appCompatRadioButton, appCompatRadioButton2, radioGroup, evoSpinner, textView);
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
        // Example: if the radio group is missing, both radio button lookups have already
        // succeeded, i equals ViewIds.optionGroup, and the message ends with that ID's resource
        // name; the spinner and submit text are never searched.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static PaymentFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the layout root, not the parent;
        // attaching happens below and requires a non-null parent.
        View root = inflater.inflate(LayoutIds.paymentForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
