/*
 * Binds the views of an inflated payment-card layout into one holder so callers reach them as
 * typed fields. inflate builds the layout, optionally attaches it, and always hands the root to
 * bind. bind looks up the seven child views by ID in a fixed order and stops at the first one that
 * is absent. On success the root is cast to ConstraintLayout and kept for getRoot; on a miss, the
 * last ID tried is reported by its resource name.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import uz.click.evo.utils.views.EvoButton;
import uz.click.evo.utils.views.EvoStrokeButton;

public final class PaymentCardBinding implements RootViewProvider {
    public final EvoButton btnPrimary;

    public final EvoStrokeButton tvStroke;

    public final ImageView ivTypeRow;

    public final LinearLayout llMobileNumber;

    public final LinearLayoutCompat contentLayout;

    public final TextView tvTitle;

    public final TextView tvDescription;

    public final ConstraintLayout rootLayout;

    public PaymentCardBinding(ConstraintLayout rootView, EvoButton btnPrimary, EvoStrokeButton strokeButton, ImageView ivTypeRow, LinearLayout llMobileNumber, LinearLayoutCompat contentLayout, TextView tvTitle, TextView tvDescription) {
        this.rootLayout = rootView;
        this.btnPrimary = btnPrimary;
        this.tvStroke = strokeButton;
        this.ivTypeRow = ivTypeRow;
        this.llMobileNumber = llMobileNumber;
        this.contentLayout = contentLayout;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
    }

    public static PaymentCardBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it still names the view that was
        // missing; if tvTitle is absent, for example, id equals ResourceIds19.tvTitle when the
        // message is built.
        int id = ResourceIds19.btnPrimary;
        EvoButton btnPrimary = (EvoButton) ViewFinder.find(rootView, id);
        if (btnPrimary != null) {
            id = ResourceIds19.tvStroke;
            EvoStrokeButton strokeButton = (EvoStrokeButton) ViewFinder.find(rootView, id);
            if (strokeButton != null) {
                id = ResourceIds19.ivTypeRow;
                ImageView ivTypeRow = (ImageView) ViewFinder.find(rootView, id);
                if (ivTypeRow != null) {
                    id = ResourceIds19.llMobileNumber;
                    LinearLayout llMobileNumber = (LinearLayout) ViewFinder.find(rootView, id);
                    if (llMobileNumber != null) {
                        id = ResourceIds19.contentLayout;
                        LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewFinder.find(rootView, id);
                        if (contentLayout != null) {
                            id = ResourceIds19.tvTitle;
                            TextView tvTitle = (TextView) ViewFinder.find(rootView, id);
                            if (tvTitle != null) {
                                id = ResourceIds19.tvDescription;
                                TextView tvDescription = (TextView) ViewFinder.find(rootView, id);
                                if (tvDescription != null) {
                                    // Reached only when all seven lookups found a view; if the
                                    // root is not a ConstraintLayout, the cast throws
                                    // ClassCastException.
                                    return new PaymentCardBinding((ConstraintLayout) rootView, btnPrimary, strokeButton, ivTypeRow, llMobileNumber, contentLayout, tvTitle, tvDescription);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the report, and null is returned if the report returns.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
        return null;
    }

    public static PaymentCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root rather than the parent. Attaching is
        // then done by addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(ResourceIds8.paymentCardLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
