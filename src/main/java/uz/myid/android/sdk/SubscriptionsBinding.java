/*
 * Collects the nineteen child views of an inflated subscriptions layout, plus its root, into one
 * object so screen code can reach them as typed fields. inflate builds the layout from
 * ResourceIds8.subscriptionsLayout, optionally attaches it to a parent, and always passes the root
 * to bind. bind looks the views up by ID one at a time in a fixed order and stops at the first
 * missing one. In that case no binding is built and that ID is reported instead. The object only
 * holds references; it creates no views and keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import uz.click.evo.utils.views.EvoButton;

public final class SubscriptionsBinding implements RootViewProvider {
    /**
     * The layout's top view, cast from the View given to bind; getRoot returns this same
     * reference.
     */
    public final ConstraintLayout rootLayout;

    public final EvoButton btnConfirm;

    /**
     * Both guidelines are looked up and checked like every other view, so a layout lacking either
     * one fails binding even though a guideline draws nothing.
     */
    public final Guideline startGuide;

    public final Guideline endGuide;

    public final ImageView ivBack;

    public final AppCompatImageView ivLogo;

    public final ImageView ivLogout;

    public final LinearLayout llContent;

    public final RelativeLayout rlHeader;

    /**
     * Two separate lists are kept; this class sets no adapter or layout manager on either one, so
     * the caller must do that.
     */
    public final RecyclerView rvServices;

    public final RecyclerView rvSubscriptions;

    public final TextView tvHeader;

    public final TextView tvSubtitle;

    public final TextView tvCaption;

    public final TextView tvHint;

    public final TextView tvLabel;

    public final TextView tvDetails;

    public final TextView tvFooter;

    public final TextView tvInternet;

    /**
     * Typed as a plain View because bind applies no cast to the divider lookup.
     */
    public final View divider;

    /**
     * Stores the given references as they are, with no null checks; bind makes sure every argument
     * is non-null before it calls this constructor.
     */
    public SubscriptionsBinding(ConstraintLayout rootView, EvoButton btnConfirm, Guideline startGuide, Guideline endGuide, ImageView ivBack, AppCompatImageView ivLogo, ImageView ivLogout, LinearLayout llContent, RelativeLayout rlHeader, RecyclerView rvServices, RecyclerView rvSubscriptions, TextView tvHeader, TextView tvSubtitle, TextView tvCaption, TextView tvHint, TextView tvLabel, TextView tvDetails, TextView tvFooter, TextView tvInternet, View divider) {
        this.rootLayout = rootView;
        this.btnConfirm = btnConfirm;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.ivBack = ivBack;
        this.ivLogo = ivLogo;
        this.ivLogout = ivLogout;
        this.llContent = llContent;
        this.rlHeader = rlHeader;
        this.rvServices = rvServices;
        this.rvSubscriptions = rvSubscriptions;
        this.tvHeader = tvHeader;
        this.tvSubtitle = tvSubtitle;
        this.tvCaption = tvCaption;
        this.tvHint = tvHint;
        this.tvLabel = tvLabel;
        this.tvDetails = tvDetails;
        this.tvFooter = tvFooter;
        this.tvInternet = tvInternet;
        this.divider = divider;
    }

    /**
     * Each lookup is nested inside the previous success. The order of the checks therefore decides
     * which ID is reported when several views are absent: moving a lookup changes the reported
     * name but not the outcome.
     */
    public static SubscriptionsBinding bind(View rootView) {
        // id is reassigned before every lookup and read after the nesting only on failure, so it
        // always names the view that came back null; if ivLogout is absent, for example, id still
        // equals ResourceIds19.ivLogout when the message is built.
        int id = ResourceIds19.btnConfirm;
        EvoButton btnConfirm = (EvoButton) ViewFinder.find(rootView, id);
        if (btnConfirm != null) {
            id = ResourceIds19.startGuide;
            Guideline startGuide = (Guideline) ViewFinder.find(rootView, id);
            if (startGuide != null) {
                id = ResourceIds19.endGuide;
                Guideline endGuide = (Guideline) ViewFinder.find(rootView, id);
                if (endGuide != null) {
                    id = ResourceIds19.ivBack;
                    ImageView ivBack = (ImageView) ViewFinder.find(rootView, id);
                    if (ivBack != null) {
                        id = ResourceIds19.ivLogo;
                        AppCompatImageView ivLogo = (AppCompatImageView) ViewFinder.find(rootView, id);
                        if (ivLogo != null) {
                            id = ResourceIds19.ivLogout;
                            ImageView ivLogout = (ImageView) ViewFinder.find(rootView, id);
                            if (ivLogout != null) {
                                id = ResourceIds19.llContent;
                                LinearLayout llContent = (LinearLayout) ViewFinder.find(rootView, id);
                                if (llContent != null) {
                                    id = ResourceIds19.rlHeader;
                                    RelativeLayout rlHeader = (RelativeLayout) ViewFinder.find(rootView, id);
                                    if (rlHeader != null) {
                                        id = ResourceIds19.rvServices;
                                        RecyclerView rvServices = (RecyclerView) ViewFinder.find(rootView, id);
                                        if (rvServices != null) {
                                            id = ResourceIds19.rvSubscriptions;
                                            RecyclerView rvSubscriptions = (RecyclerView) ViewFinder.find(rootView, id);
                                            if (rvSubscriptions != null) {
                                                id = ResourceIds19.tvHeader;
                                                TextView tvHeader = (TextView) ViewFinder.find(rootView, id);
                                                if (tvHeader != null) {
                                                    id = ResourceIds19.tvSubtitle;
                                                    TextView tvSubtitle = (TextView) ViewFinder.find(rootView, id);
                                                    if (tvSubtitle != null) {
                                                        id = ResourceIds19.tvCaption;
                                                        TextView tvCaption = (TextView) ViewFinder.find(rootView, id);
                                                        if (tvCaption != null) {
                                                            id = ResourceIds19.tvHint;
                                                            TextView tvHint = (TextView) ViewFinder.find(rootView, id);
                                                            if (tvHint != null) {
                                                                id = ResourceIds19.tvLabel;
                                                                TextView tvLabel = (TextView) ViewFinder.find(rootView, id);
                                                                if (tvLabel != null) {
                                                                    id = ResourceIds19.tvDetails;
                                                                    TextView tvDetails = (TextView) ViewFinder.find(rootView, id);
                                                                    if (tvDetails != null) {
                                                                        id = ResourceIds19.tvFooter;
                                                                        TextView tvFooter = (TextView) ViewFinder.find(rootView, id);
                                                                        if (tvFooter != null) {
                                                                            id = ResourceIds19.tvInternet;
                                                                            TextView tvInternet = (TextView) ViewFinder.find(rootView, id);
                                                                            if (tvInternet != null) {
                                                                                id = ResourceIds19.divider;
                                                                                // No cast is applied here, so a view of any type
                                                                                // with this ID is accepted; in the other lookups, a
                                                                                // non-null view of the wrong class throws
                                                                                // ClassCastException.
                                                                                View divider = ViewFinder.find(rootView, id);
                                                                                if (divider != null) {
                                                                                    // Reached only when all nineteen lookups found a
                                                                                    // view; the root itself must be a ConstraintLayout
                                                                                    // or this cast throws.
                                                                                    return new SubscriptionsBinding((ConstraintLayout) rootView, btnConfirm, startGuide, endGuide, ivBack, ivLogo, ivLogout, llContent, rlHeader, rvServices, rvSubscriptions, tvHeader, tvSubtitle, tvCaption, tvHint, tvLabel, tvDetails, tvFooter, tvInternet, divider);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric ID is turned into its resource name for a readable message and reported
        // through ErrorReporter2. If that call returns, bind returns null.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
        return null;
    }

    /**
     * Inflating with attach false returns the new root, not the parent, even when a parent is
     * given; parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static SubscriptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds8.subscriptionsLayout, parent, false);
        // Attaching happens before bind, so if bind then fails, the view stays added to the
        // parent.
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
