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

/**
 * Holds the nine views of the transfer layout, and every field is non-null once bind succeeds.
 */
public final class TransferLayoutBinding implements RootViewProvider {
    public final FrameLayout contentFrame;

    public final Guideline endGuidelineView;

    public final AppCompatImageView endIconView;

    public final LinearLayout actionsLayout;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;

    public final Guideline startGuidelineView;

    public final AppCompatImageView startIconView;
    public final TextView titleTxt;

    public TransferLayoutBinding(ConstraintLayout rootView, FrameLayout contentFrame, Guideline guideline, Guideline guideline2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, ProgressBar progressBar, TextView textView) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.startGuidelineView = guideline;
        this.endGuidelineView = guideline2;
        this.startIconView = appCompatImageView;
        this.endIconView = appCompatImageView2;
        this.actionsLayout = linearLayout;
        this.progressBar = progressBar;
        this.titleTxt = textView;
    }

    /**
     * Each required child is looked up in declaration order. At the first one missing, the
     * resource name goes to ErrorReporter2 and null is returned, so callers must check for null.
     * The root itself is cast to ConstraintLayout, and any other root type throws
     * ClassCastException.
     */
    public static TransferLayoutBinding bind(View view) {
        int i = ResourceIds19.x2;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.find(view, i);
        if (frameLayout == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            return null;
        }
        int i2 = ResourceIds19.M3;
        Guideline guideline = (Guideline) ViewFinder.find(view, i2);
        if (guideline == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
            return null;
        }
        int i3 = ResourceIds19.Q3;
        Guideline guideline2 = (Guideline) ViewFinder.find(view, i3);
        if (guideline2 == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
            return null;
        }
        int i4 = ResourceIds19.B4;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.find(view, i4);
        if (appCompatImageView == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(i4)));
            return null;
        }
        int i5 = ResourceIds19.a7;
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.find(view, i5);
        if (appCompatImageView2 == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(i5)));
            return null;
        }
        int i6 = ResourceIds19.Dd;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(view, i6);
        if (linearLayout == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(i6)));
            return null;
        }
        int i7 = ResourceIds19.Le;
        ProgressBar progressBar = (ProgressBar) ViewFinder.find(view, i7);
        if (progressBar == null) {
            ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(i7)));
            return null;
        }
        int i8 = ResourceIds19.ep;
        TextView textView = (TextView) ViewFinder.find(view, i8);
        if (textView != null) {
            return new TransferLayoutBinding((ConstraintLayout) view, frameLayout, guideline, guideline2, appCompatImageView, appCompatImageView2, linearLayout, progressBar, textView);
        }
        ErrorReporter2.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(i8)));
        return null;
    }

    public static TransferLayoutBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are dropped and nothing gets attached.
        return inflate(layoutInflater, null, false);
    }

    public static TransferLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false still lets the parent supply layout params, and the
        // view is added only when z is true. Passing true with a null parent throws
        // NullPointerException at addView.
        View inflate = layoutInflater.inflate(ResourceIds8.idLowerN, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
