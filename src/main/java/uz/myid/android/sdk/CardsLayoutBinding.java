/*
 * Binds the views of the cards screen layout, rooted at a CoordinatorLayout, to typed fields.
 * inflate builds the layout from ResourceIds8.cardsLayout and optionally adds it to a parent. bind
 * then finds each required child by id, one at a time in a fixed order, and passes them
 * positionally to the constructor. If any required view is missing, bind reports the resource name
 * of the first absent id through ErrorReporter2 and returns null, so every inflate overload can
 * also return null. getRoot exposes the root for the RootViewProvider contract.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import uz.click.evo.utils.views.EvoButton;
import androidx.viewbinding.ViewBindings;

public final class CardsLayoutBinding implements RootViewProvider {
    /**
     * The inflated root; bind also stores this same object in payCardsContainer, so both fields
     * refer to one view.
     */
    public final CoordinatorLayout rootView;
    public final EvoButton payBtn;
    public final CoordinatorLayout payCardsContainer;
    public final ProgressBar pbCardsToggle;
    public final RecyclerView rvFeaturedCards;
    /**
     * Held as a plain View, so bind does no cast for it and accepts a view of any class under its
     * id.
     */
    public final View stickyCardIndicator;
    public final FrameLayout stickyCardLayout;
    public final FrameLayout stickyCardLayout1;
    public final FrameLayout stickyCardLayout2;
    public final LinearLayout stickyCardLayout3;
    public final TextView tvNoCards;
    public final AppCompatImageView tvOpenSwitchCards;
    public final AppCompatImageView tvOpenSwitchCards1;
    public final AppCompatImageView tvOpenSwitchCards2;
    public final LinearLayout tvOtherCardsLayout;
    public final LinearLayout tvOtherCardsLayout1;
    public final AppCompatTextView tvOtherCardsText;
    public final AppCompatTextView tvOtherCardsText1;
    public final LinearLayoutCompat typesContainer;

    /**
     * Arguments are positional. Any change to the order must be mirrored in bind.
     */
    public CardsLayoutBinding(final CoordinatorLayout rootView, final EvoButton payBtn,
                              final CoordinatorLayout payCardsContainer, final FrameLayout stickyCardLayout,
                              final FrameLayout stickyCardLayout1, final FrameLayout stickyCardLayout2,
                              final LinearLayout stickyCardLayout3, final AppCompatImageView tvOpenSwitchCards,
                              final AppCompatImageView tvOpenSwitchCards1, final AppCompatImageView tvOpenSwitchCards2,
                              final LinearLayout tvOtherCardsLayout, final LinearLayout tvOtherCardsLayout1,
                              final ProgressBar pbCardsToggle, final RecyclerView rvFeaturedCards,
                              final LinearLayoutCompat typesContainer, final AppCompatTextView tvOtherCardsText,
                              final AppCompatTextView tvOtherCardsText1, final TextView tvNoCards,
                              final View stickyCardIndicator) {
        // Each parameter goes to the field of the same name; bind supplies the root for both
        // rootView and payCardsContainer.
        this.rootView = rootView;
        this.payBtn = payBtn;
        this.payCardsContainer = payCardsContainer;
        this.stickyCardLayout = stickyCardLayout;
        this.stickyCardLayout1 = stickyCardLayout1;
        this.stickyCardLayout2 = stickyCardLayout2;
        this.stickyCardLayout3 = stickyCardLayout3;
        this.tvOpenSwitchCards = tvOpenSwitchCards;
        this.tvOpenSwitchCards1 = tvOpenSwitchCards1;
        this.tvOpenSwitchCards2 = tvOpenSwitchCards2;
        this.tvOtherCardsLayout = tvOtherCardsLayout;
        this.tvOtherCardsLayout1 = tvOtherCardsLayout1;
        this.pbCardsToggle = pbCardsToggle;
        this.rvFeaturedCards = rvFeaturedCards;
        this.typesContainer = typesContainer;
        this.tvOtherCardsText = tvOtherCardsText;
        this.tvOtherCardsText1 = tvOtherCardsText1;
        this.tvNoCards = tvNoCards;
        this.stickyCardIndicator = stickyCardIndicator;
    }

    /**
     * Looks the views up in a nested chain where each level runs only if the previous view was
     * found, so the order of the ids decides which missing view is reported when several are
     * absent.
     */
    public static CardsLayoutBinding bind(final View rootView) {
        // id is reassigned before every lookup, so after a null result it still names the view
        // that was missing; the report at the end relies on this.
        int id = R.id.payBtn;
        // findChildViewById searches beneath rootView. Each cast assumes the layout gives that id
        // a compatible class, and a mismatch throws ClassCastException instead of reaching the
        // report.
        final EvoButton payBtn = (EvoButton)ViewBindings.findChildViewById(rootView, id);
        if (payBtn != null) {
            // No lookup here: the container is the root itself, cast to CoordinatorLayout, and a
            // root of any other class throws ClassCastException at this point.
            final CoordinatorLayout payCardsContainer = (CoordinatorLayout)rootView;
            id = R.id.stickyCardLayout;
            final FrameLayout stickyCardLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (stickyCardLayout != null) {
                id = R.id.stickyCardLayout1;
                final FrameLayout stickyCardLayout1 = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                if (stickyCardLayout1 != null) {
                    id = R.id.stickyCardLayout2;
                    final FrameLayout stickyCardLayout2 = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                    if (stickyCardLayout2 != null) {
                        id = R.id.tvOpenSwitchCards;
                        // From here, several views are found under ids named differently from the
                        // fields that receive them; this LinearLayout comes from
                        // R.id.tvOpenSwitchCards and is stored as stickyCardLayout3.
                        final LinearLayout stickyCardLayout3 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                        if (stickyCardLayout3 != null) {
                            id = R.id.leftIcon;
                            // R.id.leftIcon supplies tvOpenSwitchCards, and the next two lookups
                            // use tvOpenSwitchCards2 and tvOpenSwitchCards3 for the fields
                            // numbered 1 and 2.
                            final AppCompatImageView tvOpenSwitchCards = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                            if (tvOpenSwitchCards != null) {
                                id = R.id.tvOpenSwitchCards2;
                                final AppCompatImageView tvOpenSwitchCards1 = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                if (tvOpenSwitchCards1 != null) {
                                    id = R.id.tvOpenSwitchCards3;
                                    final AppCompatImageView tvOpenSwitchCards2 = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                    if (tvOpenSwitchCards2 != null) {
                                        id = R.id.tvOtherCardsText;
                                        // The four ids tvOtherCardsText to tvOtherCardsText3 fill,
                                        // in order, tvOtherCardsLayout, tvOtherCardsLayout1,
                                        // pbCardsToggle and rvFeaturedCards.
                                        final LinearLayout tvOtherCardsLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                        if (tvOtherCardsLayout != null) {
                                            id = R.id.tvOtherCardsText1;
                                            final LinearLayout tvOtherCardsLayout1 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (tvOtherCardsLayout1 != null) {
                                                id = R.id.tvOtherCardsText2;
                                                final ProgressBar pbCardsToggle = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                                                if (pbCardsToggle != null) {
                                                    id = R.id.tvOtherCardsText3;
                                                    final RecyclerView rvFeaturedCards = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                    if (rvFeaturedCards != null) {
                                                        id = R.id.typesContainer;
                                                        final LinearLayoutCompat typesContainer = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                                                        if (typesContainer != null) {
                                                            id = R.id.titleText;
                                                            // titleText fills tvOtherCardsText,
                                                            // tvOtherCardsText6 fills tvOtherCardsText1,
                                                            // emptyText fills tvNoCards and tv_loaded_cards
                                                            // fills stickyCardIndicator.
                                                            final AppCompatTextView tvOtherCardsText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (tvOtherCardsText != null) {
                                                                id = R.id.tvOtherCardsText6;
                                                                final AppCompatTextView tvOtherCardsText1 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (tvOtherCardsText1 != null) {
                                                                    id = R.id.emptyText;
                                                                    // tvNoCards is typed as TextView, so any TextView
                                                                    // subclass under emptyText is accepted.
                                                                    final TextView tvNoCards = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvNoCards != null) {
                                                                        id = R.id.tv_loaded_cards;
                                                                        final View stickyCardIndicator = ViewBindings.findChildViewById(rootView, id);
                                                                        if (stickyCardIndicator != null) {
                                                                            // Reached only when all seventeen lookups succeeded.
                                                                            // The root appears twice, as rootView and as
                                                                            // payCardsContainer, to give the nineteen positional
                                                                            // constructor arguments.
                                                                            return new CardsLayoutBinding(
                                                                                (CoordinatorLayout)rootView,
                                                                                payBtn,
                                                                                payCardsContainer,
                                                                                stickyCardLayout,
                                                                                stickyCardLayout1,
                                                                                stickyCardLayout2,
                                                                                stickyCardLayout3,
                                                                                tvOpenSwitchCards,
                                                                                tvOpenSwitchCards1,
                                                                                tvOpenSwitchCards2,
                                                                                tvOtherCardsLayout,
                                                                                tvOtherCardsLayout1,
                                                                                pbCardsToggle,
                                                                                rvFeaturedCards,
                                                                                typesContainer,
                                                                                tvOtherCardsText,
                                                                                tvOtherCardsText1,
                                                                                tvNoCards,
                                                                                stickyCardIndicator
                                                                            );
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
        // Reached as soon as any lookup returns null, which skips all later lookups.
        // getResourceName gives the id in package:type/name form; when the button is absent, the
        // message names the payBtn entry.
        ErrorReporter2.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if report returns normally; callers must then handle a null binding.
        return null;
    }

    /**
     * Inflates with no parent and no attach, so there is no parent to generate layout parameters
     * and the root's layout_ attributes are not applied.
     */
    public static CardsLayoutBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardsLayoutBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflation always uses attachToRoot false, so the parent only supplies layout parameters.
        // When attachToParent is true the view is added by hand, and parent must then be non-null.
        final View root = inflater.inflate(ResourceIds8.cardsLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so when a view is missing the root can already be
        // inside parent while null is returned.
        return bind(root);
    }

    /**
     * Returns the same root view that bind received.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
