/*
 * Binds a card layout to typed fields: bind looks up two image views and two text views by id
 * under the given root. If all four are found, it wraps them together with the root cast to
 * ConstraintLayout. The first id that is not found is reported by its resource name, so a binding
 * is only usable when bind returns non-null.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardBinding2 implements RootViewProvider {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView primaryImage;
    public final AppCompatImageView secondaryImage;
    public final TextView primaryText;
    public final TextView secondaryText;


    public CardBinding2(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2) {
        rootLayout = constraintLayout;
        primaryImage = appCompatImageView;
        secondaryImage = appCompatImageView2;
        primaryText = textView;
        secondaryText = textView2;
    }

    /**
     * The checks nest in the order primaryImage, secondaryImage, primaryText, secondaryText, and i
     * always holds the id being checked, so the error names exactly the first view that was
     * absent. The cast in the constructor call requires the passed view itself to be a
     * ConstraintLayout.
     */
    public static CardBinding2 bind(View view) {
        int i = ViewIds19.primaryImage;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = ViewIds19.secondaryImage;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = ViewIds19.primaryText;
                TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                if (textView != null) {
                    i = ViewIds19.secondaryText;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new CardBinding2((ConstraintLayout) view, appCompatImageView, appCompatImageView2, textView, textView2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; after raise, null is returned, so a caller
        // must cope with a null binding if raise returns normally.
        ErrorReporter2.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // uz.myid.android.sdk.RootViewProvider
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
