/*
 * View binding for a card row. bind looks up an icon, a frame container and two text views under a
 * root view, which is itself cast to LinearLayoutCompat, and wraps them together. Lookups run in a
 * fixed order and stop at the first missing view. That view is reported by its resource name and
 * null is returned.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class CardLayoutBinding implements RootViewProvider {
    public final LinearLayoutCompat rootView;
    public final AppCompatImageView iconView;
    public final FrameLayout containerView;
    public final LinearLayoutCompat contentLayout;
    public final AppCompatTextView primaryTextView;
    public final AppCompatTextView secondaryTextView;

    public CardLayoutBinding(LinearLayoutCompat rootView, AppCompatImageView iconView, FrameLayout containerView, LinearLayoutCompat contentLayout, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.containerView = containerView;
        this.contentLayout = contentLayout;
        this.primaryTextView = primaryText;
        this.secondaryTextView = secondaryText;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static CardLayoutBinding bind(View rootView) {
        // id always holds the last id looked up, so the error message names the first view that
        // was not found.
        int id = ResourceIds19.cardIcon;
        AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
        if (iconView != null) {
            id = ResourceIds19.cardContainer;
            FrameLayout containerView = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (containerView != null) {
                // The root view doubles as contentLayout, so rootView and contentLayout refer to
                // the same object.
                LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;
                id = ResourceIds19.cardPrimaryText;
                AppCompatTextView primaryText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
                if (primaryText != null) {
                    id = ResourceIds19.cardSecondaryText;
                    AppCompatTextView secondaryText = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
                    if (secondaryText != null) {
                        return new CardLayoutBinding(contentLayout, iconView, containerView, contentLayout, primaryText, secondaryText);
                    }
                }
            }
        }
        // Callers get null rather than an exception and must check the result.
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
