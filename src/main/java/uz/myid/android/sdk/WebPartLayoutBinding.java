package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

/**
 * Typed view references for the web part layout. Every field is a required view.
 */
public final class WebPartLayoutBinding implements RootViewProvider {
    public final RelativeLayout rootView;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final LinearLayout buttonContainer;
    public final LinearLayout actionContainer;
    public final LinearLayout footerContainer;
    public final TextView titleText;
    public final TextView subtitleText;

    public WebPartLayoutBinding(RelativeLayout relativeLayout, Guideline guideline, Guideline guideline2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2) {
        this.rootView = relativeLayout;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.startIcon = appCompatImageView;
        this.endIcon = appCompatImageView2;
        this.buttonContainer = linearLayout;
        this.actionContainer = linearLayout2;
        this.footerContainer = linearLayout3;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Looks up each required view in a fixed order. The first missing one is reported by its
     * resource name and null is returned, so later views are never looked up. The root itself must
     * be a RelativeLayout, or the cast throws.
     */
    public static WebPartLayoutBinding bind(View view) {
        int missingId;
        Guideline guideline = (Guideline) ViewFinder.findViewById(view, ViewIds.startGuideline);
        if (guideline != null) {
            Guideline guideline2 = (Guideline) ViewFinder.findViewById(view, ViewIds.endGuideline);
            if (guideline2 != null) {
                // The start icon is bound from ViewIds.iconImage.
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findViewById(view, ViewIds.iconImage);
                if (appCompatImageView != null) {
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findViewById(view, ViewIds.endIcon);
                    if (appCompatImageView2 != null) {
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findViewById(view, ViewIds.buttonContainer);
                        if (linearLayout != null) {
                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findViewById(view, ViewIds.actionContainer);
                            if (linearLayout2 != null) {
                                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findViewById(view, ViewIds.footerContainer);
                                if (linearLayout3 != null) {
                                    TextView textView = (TextView) ViewFinder.findViewById(view, ViewIds.titleText);
                                    if (textView != null) {
                                        TextView textView2 = (TextView) ViewFinder.findViewById(view, ViewIds.subtitleText);
                                        if (textView2 != null) {
                                            // Reaching this line means all nine child views were
                                            // found.
                                            return new WebPartLayoutBinding((RelativeLayout) view, guideline, guideline2, appCompatImageView, appCompatImageView2, linearLayout, linearLayout2, linearLayout3, textView, textView2);
                                        }
                                        missingId = ViewIds.subtitleText;
                                    } else {
                                        missingId = ViewIds.titleText;
                                    }
                                } else {
                                    missingId = ViewIds.footerContainer;
                                }
                            } else {
                                missingId = ViewIds.actionContainer;
                            }
                        } else {
                            missingId = ViewIds.buttonContainer;
                        }
                    } else {
                        missingId = ViewIds.endIcon;
                    }
                } else {
                    missingId = ViewIds.iconImage;
                }
            } else {
                missingId = ViewIds.endGuideline;
            }
        } else {
            missingId = ViewIds.startGuideline;
        }
        // This is only reached with an ID taken from ViewIds. getResourceName throws if the ID has
        // no resource entry.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Inflates without attaching, so the returned view is the layout root rather than the parent.
     * It is then attached by hand when z is true, and viewGroup must be non-null in that case.
     */
    public static WebPartLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(LayoutIds.webPartLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
