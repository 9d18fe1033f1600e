/*
 * View binding for the web part layout, whose root is a RelativeLayout. inflate creates the layout
 * unattached, optionally adds it to the given parent, and then calls bind, which finds nine child
 * views by ID and wraps them together with the root. Lookups run in a fixed order and stop at the
 * first missing view. bind reports that view's resource name and then returns null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

public final class WebPartLayoutBinding implements RootViewProvider {
    /**
     * Root view, cast from the bound view in bind and returned by getRoot.
     */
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

    public WebPartLayoutBinding(RelativeLayout rootView, Guideline startGuideline, Guideline endGuideline, AppCompatImageView startIcon, AppCompatImageView endIcon, LinearLayout buttonContainer, LinearLayout actionContainer, LinearLayout footerContainer, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.buttonContainer = buttonContainer;
        this.actionContainer = actionContainer;
        this.footerContainer = footerContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The nested checks give a fixed lookup order: guidelines, start and end icons, then the
     * button, action and footer containers, then title and subtitle. For example, with the button
     * container absent, missingId is buttonContainer and the later four views are never searched.
     */
    public static WebPartLayoutBinding bind(View view) {
        int missingId;
        // Both guidelines are required even though they hold no content, so a layout without them
        // produces no binding.
        Guideline startGuideline = (Guideline) ViewFinder.findViewById(view, ViewIds.startGuideline);
        if (startGuideline != null) {
            Guideline endGuideline = (Guideline) ViewFinder.findViewById(view, ViewIds.endGuideline);
            if (endGuideline != null) {
                // The start icon is looked up by the iconImage ID, the same ID
                // PartnerScreenBinding uses for its logo; the other fields here match their ID
                // names.
                AppCompatImageView startIcon = (AppCompatImageView) ViewFinder.findViewById(view, ViewIds.iconImage);
                if (startIcon != null) {
                    AppCompatImageView endIcon = (AppCompatImageView) ViewFinder.findViewById(view, ViewIds.endIcon);
                    if (endIcon != null) {
                        LinearLayout buttonContainer = (LinearLayout) ViewFinder.findViewById(view, ViewIds.buttonContainer);
                        if (buttonContainer != null) {
                            LinearLayout actionContainer = (LinearLayout) ViewFinder.findViewById(view, ViewIds.actionContainer);
                            if (actionContainer != null) {
                                LinearLayout footerContainer = (LinearLayout) ViewFinder.findViewById(view, ViewIds.footerContainer);
                                if (footerContainer != null) {
                                    TextView titleText = (TextView) ViewFinder.findViewById(view, ViewIds.titleText);
                                    if (titleText != null) {
                                        TextView subtitleText = (TextView) ViewFinder.findViewById(view, ViewIds.subtitleText);
                                        if (subtitleText != null) {
                                            // The root is cast here, so a layout with another root
                                            // type fails with ClassCastException instead of being
                                            // reported.
                                            return new WebPartLayoutBinding((RelativeLayout) view, startGuideline, endGuideline, startIcon, endIcon, buttonContainer, actionContainer, footerContainer, titleText, subtitleText);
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
        // The message carries the full resource name from getResourceName. Because null is
        // returned afterwards, inflate can also return null and callers must check for it.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Inflates without attaching, so the returned view is the layout root rather than the parent.
     * It is then attached by hand when attachToParent is true, and viewGroup must be non-null in that case.
     */
    public static WebPartLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(LayoutIds.webPartLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after the optional addView, so a failed bind still leaves the inflated view
        // inside viewGroup.
        return bind(viewInflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
