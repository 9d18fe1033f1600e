package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Binding for the card item layout, holding the root and its four required child views.
 */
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
     * Children are looked up in order, and i holds the id being looked up. The first missing one
     * is reported by name and null is returned. The root is cast to LinearLayout without a check.
     */
    public static CardItemBinding2 bind(View rootView) {
        int i = R.id.cardContainer;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(rootView, i);
        if (frameLayout != null) {
            i = R.id.cardIcon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildView(rootView, i);
            if (appCompatImageView != null) {
                i = R.id.cardTitle;
                TextView textView = (TextView) ViewFinder.findChildView(rootView, i);
                if (textView != null) {
                    i = R.id.cardSubtitle;
                    TextView textView2 = (TextView) ViewFinder.findChildView(rootView, i);
                    if (textView2 != null) {
                        return new CardItemBinding2((LinearLayout) rootView, frameLayout, appCompatImageView, textView, textView2);
                    }
                }
            }
        }
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    public static CardItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so the parent can supply layout params; adding it
        // to the parent only happens when asked.
        View viewInflate = inflater.inflate(R.layout.card_item_cashback, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
