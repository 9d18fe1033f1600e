/*
 * Holds typed references to the views of the image-progress layout and builds them from a view
 * tree. inflate creates the layout with the given parent used for layout parameters, optionally
 * attaches it, then hands the root to bind, which looks up each required child by ID in a fixed
 * order. A binding is built only when every lookup returns non-null; otherwise the error reporter
 * is called with the resource name of the first missing ID.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ImageProgressBinding implements LayoutBinding {

    /**
     * Same object as rootView, since bind passes the root for both.
     */
    public final ConstraintLayout containerLayout;

    public final FrameLayout contentFrame;

    public final Guideline endGuideline;

    public final AppCompatImageView firstImage;

    public final FrameLayout overlayFrame;

    public final ProgressBar progressBar;

    public final ConstraintLayout rootView;

    public final AppCompatImageView secondImage;

    public final Guideline startGuideline;

    public final TextView titleText;

    public ImageProgressBinding(ConstraintLayout rootView, ConstraintLayout containerLayout, FrameLayout contentFrame, Guideline startGuideline, Guideline endGuideline, AppCompatImageView appCompatImageView, AppCompatImageView secondImage, FrameLayout overlayFrame, ProgressBar progressBar, TextView textView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.contentFrame = contentFrame;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.firstImage = appCompatImageView;
        this.secondImage = secondImage;
        this.overlayFrame = overlayFrame;
        this.progressBar = progressBar;
        this.titleText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Casts the given view to ConstraintLayout, so it must be the layout's root; each child lookup
     * is nested inside the previous one's null check.
     */
    public static ImageProgressBinding bind(View view) {
        // The root view doubles as the container layout.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // resId is overwritten before each lookup, so after a failed lookup it still names the
        // view that was missing.
        int resId = ViewIds.contentFrame;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, resId);
        if (frameLayout != null) {
            resId = ViewIds.startGuideline;
            Guideline guideline = (Guideline) ViewFinder.findChildViewById(view, resId);
            if (guideline != null) {
                resId = ViewIds.endGuideline;
                Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(view, resId);
                if (guideline2 != null) {
                    resId = ViewIds.firstImage;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(view, resId);
                    if (appCompatImageView != null) {
                        resId = ViewIds.secondImage;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(view, resId);
                        if (appCompatImageView2 != null) {
                            resId = ViewIds.overlayFrame;
                            FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(view, resId);
                            if (frameLayout2 != null) {
                                resId = ViewIds.progressBar;
                                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, resId);
                                if (progressBar != null) {
                                    resId = ViewIds.titleText;
                                    TextView textView = (TextView) ViewFinder.findChildViewById(view, resId);
                                    if (textView != null) {
                                        return new ImageProgressBinding(constraintLayout, constraintLayout, frameLayout, guideline, guideline2, appCompatImageView, appCompatImageView2, frameLayout2, progressBar, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, if the end guideline is absent, resId
        // holds ViewIds.endGuideline, the message reports that resource name, and the later views
        // are never searched.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
        return null;
    }

    public static ImageProgressBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root is inflated without parent-derived layout
        // parameters.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ImageProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view separately means bind runs on the layout
        // root itself rather than on the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.imageProgress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
