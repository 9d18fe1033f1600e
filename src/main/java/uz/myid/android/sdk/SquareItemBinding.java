/*
 * View binding for a square item layout. inflate creates the layout and can add it to a parent;
 * bind then looks up eight required child views by ID and stores them, with the root, in final
 * fields. The first missing view ends the lookup and is reported by resource name through
 * ErrorReporter2.fail.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import uz.click.evo.utils.SquareFrameLayout;

public final class SquareItemBinding implements RootViewProvider {

    /**
     * Root of the inflated layout; bind casts the view it is given to SquareFrameLayout.
     */
    public final SquareFrameLayout rootView;

    /**
     * Two frame layouts, bound from the frame_one and frame_two IDs.
     */
    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final AppCompatImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatTextView actionText;
    /**
     * Bound from the txt_content_off ID.
     */
    public final TextView badgeText;
    /**
     * Plain View bound from divider_view, the last view bind looks up.
     */
    public final View dividerView;

    /**
     * Stores the views without null checks; bind calls this only after all eight lookups have
     * succeeded.
     */
    public SquareItemBinding(SquareFrameLayout rootView, FrameLayout frameOne,
                             FrameLayout frameTwo, AppCompatImageView imageView,
                             TextView titleText, TextView subtitleText,
                             AppCompatTextView actionText, TextView badgeText,
                             View dividerView) {
        this.rootView = rootView;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.badgeText = badgeText;
        this.dividerView = dividerView;
    }

    @Override
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds its views.
     *
     * @param inflater     the inflater
     * @param parent       the parent
     * @param attachToRoot whether to add the inflated view to the parent
     * @return the square item binding
     */
    public static SquareItemBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent,
                                            boolean attachToRoot) {
        // attachToRoot false makes inflate return the layout's own root rather than the parent,
        // which is the view bind needs. The view is added to parent by hand only when asked, and
        // parent must then be non-null.
        View root = inflater.inflate(LayoutIds.square_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return SquareItemBinding.bind(root);
    }

    /**
     * Binds the child views of the given root view.
     *
     * @param rootView the root view
     * @return the square item binding, or null if a required view is missing
     */
    public static SquareItemBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // view that was not found.
        int id;
        // Lookups run in field order, and the first missing view breaks out. For example, if
        // subtitle_text is absent, id equals ViewIds.subtitle_text and action_text,
        // txt_content_off and divider_view are never searched.
        missingId: {
            id = ViewIds.frame_one;
            FrameLayout frameOne = ViewFinder.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }

            id = ViewIds.frame_two;
            FrameLayout frameTwo = ViewFinder.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            id = ViewIds.imageView;
            AppCompatImageView imageView = ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.item_title_text;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitle_text;
            TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.action_text;
            AppCompatTextView actionText = ViewFinder.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = ViewIds.txt_content_off;
            TextView badgeText = ViewFinder.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = ViewIds.divider_view;
            View dividerView = ViewFinder.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the layout root is not a
            // SquareFrameLayout, even when every child was found.
            return new SquareItemBinding((SquareFrameLayout) rootView, frameOne, frameTwo, imageView,
                    titleText, subtitleText, actionText, badgeText, dividerView);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter2.fail("Missing required view with ID: ".concat(missingId));
        // Reached only if ErrorReporter2.fail returns instead of throwing; callers must then
        // handle a null binding.
        return null;
    }
}
