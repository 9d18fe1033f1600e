/*
 * Binds a screen layout: inflate inflates the layout resource and passes its root to bind. bind
 * looks up eleven child views by ID, casting each to the expected widget type, and wraps them with
 * the root in a holder of final fields. The lookups stop at the first missing view. bind then
 * reports that ID's resource name through ErrorReporter2 and returns null instead of throwing, so
 * callers of bind and inflate must handle a null binding.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import uz.click.evo.utils.views.EvoButton;

public final class ScreenBinding implements RootViewProvider {
    public final ConstraintLayout rootLayout;
    public final EvoButton actionButton;
    public final FrameLayout container;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView footerView;
    public final AppCompatTextView hintView;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView secondaryIconImage;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    /**
     * The view must be the layout root and a ConstraintLayout, or the cast at construction throws.
     * Each child cast likewise throws, rather than reporting, if a view of the wrong type carries
     * the ID. Lookups run in this fixed order.
     */
    public static ScreenBinding bind(View view) {
        // id is set before each lookup so the report names exactly the view that was missing.
        int id = ViewIds.actionButton;
        EvoButton actionButton = (EvoButton) ViewFinder.findView(view, id);
        if (actionButton != null) {
            id = ViewIds.iconImage;
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findView(view, id);
            if (iconImage != null) {
                id = ViewIds.secondaryIconImage;
                AppCompatImageView secondaryIconImage = (AppCompatImageView) ViewFinder.findView(view, id);
                if (secondaryIconImage != null) {
                    id = ViewIds.scrollView;
                    NestedScrollView scrollView = (NestedScrollView) ViewFinder.findView(view, id);
                    if (scrollView != null) {
                        id = ViewIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(view, id);
                        if (recyclerView != null) {
                            id = ViewIds.container;
                            FrameLayout container = (FrameLayout) ViewFinder.findView(view, id);
                            if (container != null) {
                                id = ViewIds.titleView;
                                AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findView(view, id);
                                if (titleView != null) {
                                    id = ViewIds.subtitleView;
                                    AppCompatTextView subtitleView = (AppCompatTextView) ViewFinder.findView(view, id);
                                    if (subtitleView != null) {
                                        id = ViewIds.descriptionView;
                                        AppCompatTextView descriptionView = (AppCompatTextView) ViewFinder.findView(view, id);
                                        if (descriptionView != null) {
                                            id = ViewIds.hintView;
                                            AppCompatTextView hintView = (AppCompatTextView) ViewFinder.findView(view, id);
                                            if (hintView != null) {
                                                id = ViewIds.footerView;
                                                AppCompatTextView footerView = (AppCompatTextView) ViewFinder.findView(view, id);
                                                if (footerView != null) {
                                                    // Arguments follow the constructor's order, not the
                                                    // order the fields are declared in.
                                                    return new ScreenBinding((ConstraintLayout) view, actionButton, iconImage, secondaryIconImage, scrollView, recyclerView, container, titleView, subtitleView, descriptionView, hintView, footerView);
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
        // Reached only when a lookup returned null.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // If report returns normally, the caller gets null rather than a partial binding.
        return null;
    }

    public static ScreenBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout parameters from the layout file are not applied, and
        // the view is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static ScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToRoot false. The parent is used only for layout params, and
        // the view is added by hand when attachToParent is true, which then needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(LayoutIds.screen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // The result can be null if the inflated layout lacks a required view.
        return bind(viewInflate);
    }

    /**
     * Stores the references as given, with no checks. Validation happens only in bind.
     */
    public ScreenBinding(ConstraintLayout rootLayout, EvoButton actionButton, AppCompatImageView iconImage, AppCompatImageView secondaryIconImage, NestedScrollView scrollView, RecyclerView recyclerView, FrameLayout container, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView descriptionView, AppCompatTextView hintView, AppCompatTextView footerView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.secondaryIconImage = secondaryIconImage;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.hintView = hintView;
        this.footerView = footerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
