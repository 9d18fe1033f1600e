/*
 * View binding for a list item with a RelativeLayout root. It keeps seven child views in fields:
 * content layout, avatar, badge, title, subtitle, time and amount. The inflate methods create the
 * view from ResourceIds8.relativeItem and pass it to bind. bind looks up each child in turn and
 * reports the first one that is missing.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class RelativeItemBinding implements RootViewProvider {
    public final AppCompatImageView avatarImage;
    public final TextView amountText;
    public final ImageView badgeImage;
    public final LinearLayout contentLayout;
    public final RelativeLayout rootView;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;

    public RelativeItemBinding(RelativeLayout rootView, LinearLayout contentLayout, AppCompatImageView avatarImage, ImageView badgeImage, TextView titleText, TextView subtitleText, TextView timeText, TextView amountText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.amountText = amountText;
    }

    public static RelativeItemBinding bind(View view) {
        // id is updated before each lookup. When a lookup returns null, the failure message names
        // exactly that view; a missing title, for example, reports ViewIds.itemTitle's resource
        // name.
        int id = ViewIds.itemContent;
        LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (contentLayout != null) {
            id = ViewIds.itemAvatar;
            AppCompatImageView avatarImage = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (avatarImage != null) {
                id = ViewIds.itemBadge;
                ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(view, id);
                if (badgeImage != null) {
                    id = ViewIds.itemTitle;
                    TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
                    if (titleText != null) {
                        id = ViewIds.itemSubtitle;
                        TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = ViewIds.itemTime;
                            TextView timeText = (TextView) ViewFinder.findChildViewById(view, id);
                            if (timeText != null) {
                                id = ViewIds.itemAmount;
                                TextView amountText = (TextView) ViewFinder.findChildViewById(view, id);
                                if (amountText != null) {
                                    // The given view itself is cast to RelativeLayout, so bind
                                    // expects it to be the item's root; another view type throws
                                    // ClassCastException.
                                    return new RelativeItemBinding((RelativeLayout) view, contentLayout, avatarImage, badgeImage, titleText, subtitleText, timeText, amountText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. ErrorReporter2.fail receives the full
        // resource name, and null is returned if that call comes back.
        ErrorReporter2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Inflates with no parent, so Android applies no parent layout params to the root.
     */
    public static RelativeItemBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static RelativeItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attach, and the view is added manually when requested.
        // parent must be non-null when attachToParent is true, because addView is called on it.
        View view = inflater.inflate(ResourceIds8.relativeItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // uz.myid.android.sdk.RootViewProvider
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
