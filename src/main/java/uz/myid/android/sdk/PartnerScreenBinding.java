/*
 * View binding for the partner screen layout. inflate creates the layout unattached, optionally
 * adds it to a parent, and then calls bind, which looks up eight child views by ID and wraps them
 * together with the root. bind checks the views in a fixed order and stops at the first missing
 * one. It reports that view's resource name and returns null instead of a binding.
 */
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

public final class PartnerScreenBinding implements RootViewProvider {
    /**
     * The layout root itself, which bind casts to ConstraintLayout and getRoot returns.
     */
    public final ConstraintLayout rootView;
    public final LinearLayout headerContainer;
    public final LinearLayout footerContainer;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final AppCompatImageView logoImage;
    public final RelativeLayout contentContainer;
    public final TextView titleText;
    public final TextView subtitleText;

    public PartnerScreenBinding(ConstraintLayout rootView, LinearLayout headerContainer, LinearLayout footerContainer, Guideline startGuideline, Guideline endGuideline, AppCompatImageView logoImage, RelativeLayout contentContainer, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.logoImage = logoImage;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each lookup runs only after the previous view was found, so missingId names the first absent
     * view in the order header, footer, start and end guidelines, logo, content, title, subtitle.
     * For example, if only the logo is missing, the content and text views are never searched.
     */
    public static PartnerScreenBinding bind(View view) {
        int missingId;
        LinearLayout headerContainer = (LinearLayout) ViewFinder.findViewById(view, ViewIds.headerContainer);
        if (headerContainer != null) {
            // The footer field is filled from the bottomContainer ID, the logo from iconImage and
            // the title from screenTitleText, so these field names differ from their layout IDs.
            LinearLayout footerContainer = (LinearLayout) ViewFinder.findViewById(view, ViewIds.bottomContainer);
            if (footerContainer != null) {
                Guideline startGuideline = (Guideline) ViewFinder.findViewById(view, ViewIds.startGuideline);
                if (startGuideline != null) {
                    Guideline endGuideline = (Guideline) ViewFinder.findViewById(view, ViewIds.endGuideline);
                    if (endGuideline != null) {
                        AppCompatImageView logoImage = (AppCompatImageView) ViewFinder.findViewById(view, ViewIds.iconImage);
                        if (logoImage != null) {
                            RelativeLayout contentContainer = (RelativeLayout) ViewFinder.findViewById(view, ViewIds.contentContainer);
                            if (contentContainer != null) {
                                TextView titleText = (TextView) ViewFinder.findViewById(view, ViewIds.screenTitleText);
                                if (titleText != null) {
                                    TextView subtitleText = (TextView) ViewFinder.findViewById(view, ViewIds.subtitleText);
                                    if (subtitleText != null) {
                                        // The root is cast here, so binding a view whose root is
                                        // not a ConstraintLayout throws ClassCastException instead
                                        // of being reported.
                                        return new PartnerScreenBinding((ConstraintLayout) view, headerContainer, footerContainer, startGuideline, endGuideline, logoImage, contentContainer, titleText, subtitleText);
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
        // getResourceName turns the integer ID into its full package:type/entry name for the
        // message. Because the method then returns null, callers of bind and inflate must handle a
        // null binding.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Inflates with no parent and without attaching, giving a standalone binding.
     */
    public static PartnerScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached, so the returned view is the layout root and not the parent. When attachToParent is
     * true the view is added by hand, and viewGroup must be non-null.
     */
    public static PartnerScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.partnerScreenLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Binding runs after any attaching, so a missing view is reported while the inflated view
        // already sits in the parent.
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
