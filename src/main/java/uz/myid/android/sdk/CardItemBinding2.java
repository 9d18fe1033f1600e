/*
 * Binds a card layout made of a frame container, an icon and two text views to typed fields.
 * inflate builds the layout without attaching it, adds it to the parent when asked, and passes it
 * to bind. bind looks up the four children under that root and wraps them with the root, or yields
 * null when one is absent. getRoot exposes the same LinearLayout the binding was built from.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class CardItemBinding2 implements RootViewProvider {
    public final LinearLayout root;
    public final FrameLayout container;
    public final AppCompatImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public CardItemBinding2(LinearLayout root, FrameLayout container, AppCompatImageView icon, TextView title, TextView subtitle) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Children are looked up in order, and id holds the id being looked up. The first missing one
     * is reported by name and null is returned. The root is cast to LinearLayout without a check.
     */
    public static CardItemBinding2 bind(View rootView) {
        int id = R.id.cardContainer;
        FrameLayout container = (FrameLayout) ViewFinder.findChildView(rootView, id);
        if (container != null) {
            id = R.id.cardIcon;
            AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (icon != null) {
                id = R.id.cardTitle;
                TextView title = (TextView) ViewFinder.findChildView(rootView, id);
                if (title != null) {
                    id = R.id.cardSubtitle;
                    TextView subtitle = (TextView) ViewFinder.findChildView(rootView, id);
                    if (subtitle != null) {
                        return new CardItemBinding2((LinearLayout) rootView, container, icon, title, subtitle);
                    }
                }
            }
        }
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    public static CardItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated layout itself rather than the parent,
        // which bind needs because it casts its argument to LinearLayout; attaching is then done
        // by hand below.
        View root = inflater.inflate(R.layout.card_item_cashback, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
