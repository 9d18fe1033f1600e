/*
 * Binds the card detail layout's child views to typed fields. Its views are looked up either from
 * a freshly inflated layout or from an existing root view. The static bind method finds each
 * required view by id in a fixed order and fails with that view's resource name when one is
 * absent. inflate only inflates the layout, optionally attaches it, and delegates to bind. getRoot
 * exposes the root for the RootViewProvider contract.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class CardDetailBinding implements RootViewProvider {
    public final LinearLayoutCompat root;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView backIcon;
    public final LinearLayoutCompat headerRow;
    public final LinearLayoutCompat bodyRow;
    public final LinearLayoutCompat footerRow;
    /**
     * Holds the same object as root, because bind passes the root view for both.
     */
    public final LinearLayoutCompat contentRow;
    public final LinearLayoutCompat actionRow;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView captionText;
    /**
     * Typed as a plain TextView, so the layout may use any TextView subclass here, unlike the
     * AppCompat casts of the other text fields.
     */
    public final TextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView amountText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView hintText;
    public final View divider;
    public CardDetailBinding(LinearLayoutCompat root, AppCompatImageView closeIcon, AppCompatImageView backIcon,
                              LinearLayoutCompat headerRow, LinearLayoutCompat bodyRow, LinearLayoutCompat footerRow,
                              LinearLayoutCompat contentRow, LinearLayoutCompat actionRow, AppCompatTextView titleText,
                              AppCompatTextView subtitleText, AppCompatTextView captionText, TextView valueText,
                              AppCompatTextView labelText, AppCompatTextView detailText,
                              AppCompatTextView amountText, AppCompatTextView statusText,
                              AppCompatTextView noteText, AppCompatTextView hintText, View divider) {
        this.root = root; this.closeIcon = closeIcon; this.backIcon = backIcon;
        this.headerRow = headerRow; this.bodyRow = bodyRow; this.footerRow = footerRow;

        this.contentRow = contentRow;
        this.actionRow = actionRow; this.titleText = titleText; this.subtitleText = subtitleText; this.captionText = captionText; this.valueText = valueText; this.labelText = labelText;
        this.detailText = detailText; this.amountText = amountText; this.statusText = statusText;
        this.noteText = noteText; this.hintText = hintText; this.divider = divider;
    }
    @Override public LinearLayoutCompat getRoot() { return this.root; }
    /**
     * Requires a non-null parent when attachToParent is true, since addView is called on it.
     */
    public static CardDetailBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent. The
        // view is then attached by hand so bind still receives the layout root.
        final View root = inflater.inflate(LayoutIds.cardDetail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    /**
     * Each lookup stores its id in id before searching, so when a view is missing the failure
     * names that exact id. Each cast throws ClassCastException if the found view has another type.
     */
    public static CardDetailBinding bind(View rootView) {
        int id;
        // Any break out of this labeled block skips the constructor and goes straight to the
        // failure path below.
        missingId:
        {
            id = ViewIds.closeIcon;
            final AppCompatImageView closeIcon = (AppCompatImageView) ViewFinder.findById(rootView, id);
            if (closeIcon == null) break missingId;
            id = ViewIds.backIcon;
            final AppCompatImageView backIcon = (AppCompatImageView) ViewFinder.findById(rootView, id);
            if (backIcon == null) break missingId;
            id = ViewIds.headerRow;
            final LinearLayoutCompat headerRow = (LinearLayoutCompat) ViewFinder.findById(rootView, id);
            if (headerRow == null) break missingId;
            id = ViewIds.bodyRow;
            final LinearLayoutCompat bodyRow = (LinearLayoutCompat) ViewFinder.findById(rootView, id);
            if (bodyRow == null) break missingId;
            id = ViewIds.footerRow;
            final LinearLayoutCompat footerRow = (LinearLayoutCompat) ViewFinder.findById(rootView, id);
            if (footerRow == null) break missingId;
            // The root itself is used without a lookup, so it must be a LinearLayoutCompat or this
            // cast throws.
            final LinearLayoutCompat contentRow = (LinearLayoutCompat) rootView;
            id = ViewIds.actionRow;
            final LinearLayoutCompat actionRow = (LinearLayoutCompat) ViewFinder.findById(rootView, id);
            if (actionRow == null) break missingId;
            id = ViewIds.titleText;
            final AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findById(rootView, id);
            if (titleText == null) break missingId;
            id = ViewIds.subtitleText;
            final AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findById(rootView, id);
            if (subtitleText == null) break missingId;
            id = ViewIds.captionText;
            final AppCompatTextView captionText = (AppCompatTextView) ViewFinder.findById(rootView, id);
            if (captionText == null) break missingId;
            id = ViewIds.valueText;
            final TextView valueText = (TextView) ViewFinder.findById(rootView, id);
            if (valueText == null) break missingId;
            id = ViewIds.labelText;
            final AppCompatTextView labelText = (AppCompatTextView) ViewFinder.findById(rootView, id);
            if (labelText == null) break missingId;
            id = ViewIds.detailText;
            final AppCompatTextView detailText = (AppCompatTextView) ViewFinder.findById(rootView, id);
            if (detailText == null) break missingId;
            id = ViewIds.amountText;
            final AppCompatTextView amountText = (AppCompatTextView) ViewFinder.findById(rootView, id);
            if (amountText == null) break missingId;
            id = ViewIds.statusText;
            final AppCompatTextView statusText = (AppCompatTextView) ViewFinder.findById(rootView, id);
            if (statusText == null) break missingId;
            id = ViewIds.noteText;
            final AppCompatTextView noteText = (AppCompatTextView) ViewFinder.findById(rootView, id);
            if (noteText == null) break missingId;
            id = ViewIds.hintText;
            final AppCompatTextView hintText = (AppCompatTextView) ViewFinder.findById(rootView, id);
            if (hintText == null) break missingId;
            id = ViewIds.divider;
            final View divider = ViewFinder.findById(rootView, id);
            // Only a found divider lets bind return. Otherwise control falls through to the
            // failure path like every other missing view.
            if (divider != null)
                return new CardDetailBinding(contentRow, closeIcon, backIcon, headerRow, bodyRow,
                        footerRow, contentRow, actionRow, titleText, subtitleText, captionText,
                        valueText, labelText, detailText, amountText, statusText, noteText,
                        hintText, divider);
        }
        // getResourceName yields the full package, type and entry name of the id, giving a
        // readable message.
        final String missingId = rootView.getResources().getResourceName(id);
        Failures.fail("Missing required view with ID: ".concat(missingId));
        // Reached only if Failures.fail returns, in which case callers receive null.
        return null;
    }
}
