/*
 * Binds the views of one inflated transfer layout to typed fields: inflate creates the view tree
 * from a layout resource and hands it to bind, which looks up each required child by ID and builds
 * the holder. The root must be a ConstraintLayout, and the eight child views are stored in final
 * fields, so a binding is fixed once created. When any child is missing, bind reports its resource
 * name and returns null instead of a partial binding.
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

public final class TransferLayoutBinding implements RootViewProvider {
    public final FrameLayout contentFrame;

    public final Guideline endGuidelineView;

    public final AppCompatImageView endIconView;

    public final LinearLayout actionsLayout;
    public final ProgressBar progressBar;
    /**
     * Same object as the view given to bind; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final Guideline startGuidelineView;

    public final AppCompatImageView startIconView;
    public final TextView titleTxt;

    public TransferLayoutBinding(ConstraintLayout rootView, FrameLayout contentFrame, Guideline startGuidelineView, Guideline endGuidelineView, AppCompatImageView startIconView, AppCompatImageView endIconView, LinearLayout actionsLayout, ProgressBar progressBar, TextView titleTxt) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.startGuidelineView = startGuidelineView;
        this.endGuidelineView = endGuidelineView;
        this.startIconView = startIconView;
        this.endIconView = endIconView;
        this.actionsLayout = actionsLayout;
        this.progressBar = progressBar;
        this.titleTxt = titleTxt;
    }

    /**
     * Checks IDs in a fixed order, content frame first and title last, and stops at the first
     * missing view, so only that one is named in the report. Each lookup result is cast to its
     * expected widget type, which throws ClassCastException if the ID belongs to a view of another
     * type.
     */
    public static TransferLayoutBinding bind(View view) {
        int contentFrameId = ResourceIds19.x2;
        FrameLayout contentFrame = (FrameLayout) ViewFinder.find(view, contentFrameId);
        if (contentFrame == null) {
            // The message uses getResourceName, so it shows the resource name of the missing ID
            // rather than its integer value.
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(contentFrameId)));
            return null;
        }
        int startGuidelineId = ResourceIds19.M3;
        Guideline startGuidelineView = (Guideline) ViewFinder.find(view, startGuidelineId);
        if (startGuidelineView == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(startGuidelineId)));
            return null;
        }
        int endGuidelineId = ResourceIds19.Q3;
        Guideline endGuidelineView = (Guideline) ViewFinder.find(view, endGuidelineId);
        if (endGuidelineView == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(endGuidelineId)));
            return null;
        }
        int startIconId = ResourceIds19.B4;
        AppCompatImageView startIconView = (AppCompatImageView) ViewFinder.find(view, startIconId);
        if (startIconView == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(startIconId)));
            return null;
        }
        int endIconId = ResourceIds19.a7;
        AppCompatImageView endIconView = (AppCompatImageView) ViewFinder.find(view, endIconId);
        if (endIconView == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(endIconId)));
            return null;
        }
        int actionsLayoutId = ResourceIds19.Dd;
        LinearLayout actionsLayout = (LinearLayout) ViewFinder.find(view, actionsLayoutId);
        if (actionsLayout == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(actionsLayoutId)));
            return null;
        }
        int progressBarId = ResourceIds19.Le;
        ProgressBar progressBar = (ProgressBar) ViewFinder.find(view, progressBarId);
        if (progressBar == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(progressBarId)));
            return null;
        }
        int titleId = ResourceIds19.ep;
        TextView titleTxt = (TextView) ViewFinder.find(view, titleId);
        // The last check is inverted, so success builds the binding here and the failure path
        // follows.
        if (titleTxt != null) {
            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // is another type.
            return new TransferLayoutBinding((ConstraintLayout) view, contentFrame, startGuidelineView, endGuidelineView, startIconView, endIconView, actionsLayout, progressBar, titleTxt);
        }
        ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(titleId)));
        return null;
    }

    /**
     * Inflates with no parent and no attach, so the returned root has no layout params derived
     * from a parent.
     */
    public static TransferLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TransferLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and the
        // view is added only when attachToParent is true. Passing true with a null parent throws
        // NullPointerException at addView.
        View inflate = layoutInflater.inflate(ResourceIds8.idLowerN, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any attach, so a null result still leaves the inflated view added to
        // the parent.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
