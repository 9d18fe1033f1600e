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

/**
 * Holds the views of the screen layout. Every view is required for the binding to exist.
 */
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
     * Looks up each view in turn and stops at the first missing one. The missing view is reported,
     * then null is returned, so callers must handle null. The root is cast to ConstraintLayout, so
     * the layout's root must be one.
     */
    public static ScreenBinding bind(View view) {
        // i is set before each lookup so the report names exactly the view that was missing.
        int i = ViewIds.actionButton;
        EvoButton evoButton = (EvoButton) ViewFinder.findView(view, i);
        if (evoButton != null) {
            i = ViewIds.iconImage;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(view, i);
            if (appCompatImageView != null) {
                i = ViewIds.secondaryIconImage;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findView(view, i);
                if (appCompatImageView2 != null) {
                    i = ViewIds.scrollView;
                    NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findView(view, i);
                    if (nestedScrollView != null) {
                        i = ViewIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(view, i);
                        if (recyclerView != null) {
                            i = ViewIds.container;
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(view, i);
                            if (frameLayout != null) {
                                i = ViewIds.titleView;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(view, i);
                                if (appCompatTextView != null) {
                                    i = ViewIds.subtitleView;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(view, i);
                                    if (appCompatTextView2 != null) {
                                        i = ViewIds.descriptionView;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findView(view, i);
                                        if (appCompatTextView3 != null) {
                                            i = ViewIds.hintView;
                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.findView(view, i);
                                            if (appCompatTextView4 != null) {
                                                i = ViewIds.footerView;
                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewFinder.findView(view, i);
                                                if (appCompatTextView5 != null) {
                                                    return new ScreenBinding((ConstraintLayout) view, evoButton, appCompatImageView, appCompatImageView2, nestedScrollView, recyclerView, frameLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5);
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
        // getResourceName throws Resources.NotFoundException when the id is not a resource.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static ScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates with attachToRoot false. The parent is used only for layout params, and
        // the view is added by hand when z is true, which then needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(LayoutIds.screen, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public ScreenBinding(ConstraintLayout constraintLayout, EvoButton evoButton, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, NestedScrollView nestedScrollView, RecyclerView recyclerView, FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5) {
        this.rootLayout = constraintLayout;
        this.actionButton = evoButton;
        this.iconImage = appCompatImageView;
        this.secondaryIconImage = appCompatImageView2;
        this.scrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.container = frameLayout;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.descriptionView = appCompatTextView3;
        this.hintView = appCompatTextView4;
        this.footerView = appCompatTextView5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
