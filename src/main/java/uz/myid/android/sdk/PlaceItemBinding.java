/*
 * Binds the views of the place item layout to typed fields so callers can reach them without
 * repeated lookups. inflate creates the view from ResourceIds8.placeItem, optionally adds it to a
 * parent, then hands it to bind. bind looks each child up by its ResourceIds19 id and builds the
 * binding only when all six are found. The inflated root itself becomes rootLayout, which getRoot
 * returns.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uz.click.evo.utils.views.EvoButton;
import androidx.viewbinding.ViewBinding;

public final class PlaceItemBinding implements ViewBinding {
    public final FrameLayout badgeContainer;
    public final EvoButton actionButton;
    public final ImageView iconImage;
    public final LinearLayout detailsLayout;
    public final RelativeLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    public PlaceItemBinding(RelativeLayout rootLayout, EvoButton actionButton, ImageView iconImage, FrameLayout badgeContainer, LinearLayout detailsLayout, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.badgeContainer = badgeContainer;
        this.detailsLayout = detailsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Looks the six children up in a fixed order and stops at the first null. Because id always
     * holds the id being sought, the failure message names the first missing view only. rootView
     * is cast to RelativeLayout without a check, so any other root type throws ClassCastException.
     */
    public static PlaceItemBinding bind(View rootView) {
        int id = ResourceIds19.actionButton;
        EvoButton actionButton = (EvoButton) ViewFinder.find(rootView, id);
        if (actionButton != null) {
            id = ResourceIds19.iconImage;
            ImageView iconImage = (ImageView) ViewFinder.find(rootView, id);
            if (iconImage != null) {
                id = ResourceIds19.badgeContainer;
                FrameLayout badgeContainer = (FrameLayout) ViewFinder.find(rootView, id);
                if (badgeContainer != null) {
                    id = ResourceIds19.detailsLayout;
                    LinearLayout detailsLayout = (LinearLayout) ViewFinder.find(rootView, id);
                    if (detailsLayout != null) {
                        id = ResourceIds19.titleText;
                        TextView titleText = (TextView) ViewFinder.find(rootView, id);
                        if (titleText != null) {
                            id = ResourceIds19.subtitleText;
                            TextView subtitleText = (TextView) ViewFinder.find(rootView, id);
                            if (subtitleText != null) {
                                return new PlaceItemBinding((RelativeLayout) rootView, actionButton, iconImage, badgeContainer, detailsLayout, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; if ErrorReporter2.fail returns instead of
        // throwing, the caller receives null.
        ErrorReporter2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static PlaceItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that the parent supplies layout params without the view being
        // added. The view is then added below only when attachToParent is true.
        View view = inflater.inflate(ResourceIds8.placeItem, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null.
            viewGroup.addView(view);
        }
        // bind runs after any addView, so a missing child is reported only after the view has
        // already been attached to the parent.
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
