/*
 * Holds typed references to the views of an inflated form layout: a button, two text inputs and a
 * message label under a ConstraintLayout root. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, and hands the view to bind. bind looks up each child by id. If
 * any lookup fails, bind reports the missing resource name and returns null instead of a partial
 * binding.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uz.click.evo.utils.views.EvoButton;

public final class FormViewBinding implements RootViewProvider {
    public final ConstraintLayout rootView;
    public final EvoButton actionButton;
    public final EditText firstInput;
    public final EditText secondInput;
    public final TextView messageView;

    public FormViewBinding(ConstraintLayout rootView, EvoButton actionButton, EditText firstInput, EditText secondInput, TextView messageView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.messageView = messageView;
    }

    public static FormViewBinding bind(View view) {
        // The ids are checked in a fixed order, and only the first missing one is reported.
        int id = ViewIds.actionButton;
        EvoButton actionButton = (EvoButton) ViewFinder.findView(view, id);
        if (actionButton == null) {
            // getResourceName turns the numeric id into its full resource name for the report.
            ErrorReporter2.report("Missing required view with ID: " + view.getResources().getResourceName(id));
            return null;
        }
        id = ViewIds.firstInput;
        EditText firstInput = (EditText) ViewFinder.findView(view, id);
        if (firstInput == null) {
            ErrorReporter2.report("Missing required view with ID: " + view.getResources().getResourceName(id));
            return null;
        }
        id = ViewIds.secondInput;
        EditText secondInput = (EditText) ViewFinder.findView(view, id);
        if (secondInput == null) {
            ErrorReporter2.report("Missing required view with ID: " + view.getResources().getResourceName(id));
            return null;
        }
        id = ViewIds.messageView;
        TextView messageView = (TextView) ViewFinder.findView(view, id);
        if (messageView != null) {
            // The root view is cast to ConstraintLayout, so a layout with a different root type
            // throws ClassCastException.
            return new FormViewBinding((ConstraintLayout) view, actionButton, firstInput, secondInput, messageView);
        }
        ErrorReporter2.report("Missing required view with ID: " + view.getResources().getResourceName(id));
        return null;
    }

    public static FormViewBinding inflate(LayoutInflater inflater, ViewGroup runtimeRoot, boolean attachToParent) {
        // Passing the parent with attach false still lets the inflater build layout params from
        // it; the view is added by hand below when requested.
        View view = inflater.inflate(LayoutIds.formView, runtimeRoot, false);
        if (attachToParent) {
            // runtimeRoot must be non-null when attachToParent is true.
            runtimeRoot.addView(view);
        }
        // Can return null even after the view has already been added to the parent.
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
