/*
 * View binding for an options layout: a root ConstraintLayout holding an icon, an empty-state
 * container, a RecyclerView list and a title. inflate loads ResourceIds8.itemOptionsLayout and
 * hands the view to bind. bind looks up each child by its ResourceIds19 id in a fixed order and
 * stops at the first one that is absent.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemOptionsBinding implements RootViewProvider {
    public final AppCompatImageView iconImage;
    public final RelativeLayout emptyContainer;
    public final RecyclerView itemsList;
    /**
     * rootView and rootLayout always hold the same ConstraintLayout, because bind passes the root
     * view for both.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    public ItemOptionsBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, AppCompatImageView iconImage, RelativeLayout emptyContainer, RecyclerView itemsList, TextView titleText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.emptyContainer = emptyContainer;
        this.itemsList = itemsList;
        this.titleText = titleText;
    }

    public static ItemOptionsBinding bind(View view) {
        // The root of the layout must be a ConstraintLayout; any other root type throws
        // ClassCastException before any child is looked up.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // viewId always holds the ID being checked, so the error below names the first view that was
        // missing.
        int viewId = ResourceIds19.iconImage;
        AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildViewById(view, viewId);
        if (iconImage != null) {
            viewId = ResourceIds19.emptyContainer;
            RelativeLayout emptyContainer = (RelativeLayout) ViewFinder.findChildViewById(view, viewId);
            if (emptyContainer != null) {
                viewId = ResourceIds19.itemsList;
                RecyclerView itemsList = (RecyclerView) ViewFinder.findChildViewById(view, viewId);
                if (itemsList != null) {
                    viewId = ResourceIds19.titleText;
                    TextView titleText = (TextView) ViewFinder.findChildViewById(view, viewId);
                    if (titleText != null) {
                        return new ItemOptionsBinding(rootLayout, rootLayout, iconImage, emptyContainer, itemsList, titleText);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if itemsList is missing, the
        // message carries the resource name of ResourceIds19.itemsList and titleText is never
        // looked up.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }

    /**
     * Short form that inflates with no parent and without attaching.
     */
    public static ItemOptionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching and adds the view only when attachToParent is true. viewGroup may
        // therefore be null only when attachToParent is false.
        View view = layoutInflater.inflate(ResourceIds8.itemOptionsLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
