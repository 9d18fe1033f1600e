package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Typed view references for the partner screen layout. Every field is a required view.
 */
public final class PartnerScreenBinding implements RootViewProvider {
    public final ConstraintLayout rootView;
    public final LinearLayout headerContainer;
    public final LinearLayout footerContainer;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final AppCompatImageView logoImage;
    public final RelativeLayout contentContainer;
    public final TextView titleText;
    public final TextView subtitleText;

    public PartnerScreenBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, Guideline guideline, Guideline guideline2, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.headerContainer = linearLayout;
        this.footerContainer = linearLayout2;
        this.startGuideline = guideline;
        this.endGuideline = guideline2;
        this.logoImage = appCompatImageView;
        this.contentContainer = relativeLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Looks up each child in a fixed order and stops at the first missing one, reporting its
     * resource name and returning null. The root must be a ConstraintLayout, or the cast throws.
     */
    public static PartnerScreenBinding bind(View view) {
        int missingId;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findViewById(view, ViewIds.headerContainer);
        if (linearLayout != null) {
            // footerContainer is bound from ViewIds.bottomContainer, and titleText further down
            // from ViewIds.screenTitleText.
            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findViewById(view, ViewIds.bottomContainer);
            if (linearLayout2 != null) {
                Guideline guideline = (Guideline) ViewFinder.findViewById(view, ViewIds.startGuideline);
                if (guideline != null) {
                    Guideline guideline2 = (Guideline) ViewFinder.findViewById(view, ViewIds.endGuideline);
                    if (guideline2 != null) {
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findViewById(view, ViewIds.iconImage);
                        if (appCompatImageView != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findViewById(view, ViewIds.contentContainer);
                            if (relativeLayout != null) {
                                TextView textView = (TextView) ViewFinder.findViewById(view, ViewIds.screenTitleText);
                                if (textView != null) {
                                    TextView textView2 = (TextView) ViewFinder.findViewById(view, ViewIds.subtitleText);
                                    if (textView2 != null) {
                                        return new PartnerScreenBinding((ConstraintLayout) view, linearLayout, linearLayout2, guideline, guideline2, appCompatImageView, relativeLayout, textView, textView2);
                                    }
                                    missingId = ViewIds.subtitleText;
                                } else {
                                    missingId = ViewIds.screenTitleText;
                                }
                            } else {
                                missingId = ViewIds.contentContainer;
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
            } else {
                missingId = ViewIds.bottomContainer;
            }
        } else {
            missingId = ViewIds.headerContainer;
        }
        // This is only reached with an ID taken from ViewIds. getResourceName throws if the ID has
        // no resource entry.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * No parent is given, so the XML root's layout attributes are ignored and the view is left
     * detached.
     */
    public static PartnerScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached, so the returned view is the layout root and not the parent. When z is
     * true the view is added by hand, and viewGroup must be non-null.
     */
    public static PartnerScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(LayoutIds.partnerScreenLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
