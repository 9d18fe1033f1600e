package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;

import uz.click.evo.utils.views.EvoButton;
import uz.click.evo.utils.views.EvoStrokeButton;

/**
 * Binding for screenLayout. All eighteen looked-up child views are required, and the root view
 * must be a CoordinatorLayout.
 */
public final class ScreenViewBinding2 implements RootViewProvider {
    public final CoordinatorLayout rootView;
    public final EvoStrokeButton strokeButton;
    public final EvoButton primaryButton;
    public final CoordinatorLayout coordinator;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final LinearLayoutCompat firstCompatLayout;
    public final AppCompatImageView firstImage;
    public final ShapeableImageView shapeableImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    public final LinearLayout linearLayout;
    public final LinearLayoutCompat secondCompatLayout;
    public final NestedScrollView scrollContent;
    public final ProgressBar progressBar;
    public final FrameLayout fourthFrame;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final View divider;

    /**
     * Fields follow parameter order. When built by bind, rootView and coordinator receive the same
     * view.
     */
    public ScreenViewBinding2(CoordinatorLayout coordinatorLayout, EvoStrokeButton evoStrokeButton, EvoButton evoButton, CoordinatorLayout coordinatorLayout2, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, LinearLayoutCompat linearLayoutCompat, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LinearLayout linearLayout, LinearLayoutCompat linearLayoutCompat2, NestedScrollView nestedScrollView, ProgressBar progressBar, FrameLayout frameLayout4, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, View view) {
        this.rootView = coordinatorLayout;
        this.strokeButton = evoStrokeButton;
        this.primaryButton = evoButton;
        this.coordinator = coordinatorLayout2;
        this.firstFrame = frameLayout;
        this.secondFrame = frameLayout2;
        this.thirdFrame = frameLayout3;
        this.firstCompatLayout = linearLayoutCompat;
        this.firstImage = appCompatImageView;
        this.shapeableImage = shapeableImageView;
        this.secondImage = appCompatImageView2;
        this.thirdImage = appCompatImageView3;
        this.linearLayout = linearLayout;
        this.secondCompatLayout = linearLayoutCompat2;
        this.scrollContent = nestedScrollView;
        this.progressBar = progressBar;
        this.fourthFrame = frameLayout4;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
        this.divider = view;
    }

    /**
     * Looks the views up in a fixed order and stops at the first one not found. Only that ID is
     * reported, even when several views are absent.
     */
    public static ScreenViewBinding2 bind(View view) {
        // i always holds the ID of the latest lookup, and that is the ID the error message names.
        int i = ResourceIds19.strokeButton;
        // A view that has the right ID but the wrong type throws ClassCastException here rather
        // than being reported.
        EvoStrokeButton evoStrokeButton = (EvoStrokeButton) ViewFinder.findChildViewById(view, i);
        if (evoStrokeButton != null) {
            i = ResourceIds19.primaryButton;
            EvoButton evoButton = (EvoButton) ViewFinder.findChildViewById(view, i);
            if (evoButton != null) {
                // The root is cast only after both buttons are found. A root of any other type
                // throws ClassCastException instead of being reported.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                i = ResourceIds19.firstFrame;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = ResourceIds19.secondFrame;
                    FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(view, i);
                    if (frameLayout2 != null) {
                        i = ResourceIds19.thirdFrame;
                        FrameLayout frameLayout3 = (FrameLayout) ViewFinder.findChildViewById(view, i);
                        if (frameLayout3 != null) {
                            i = ResourceIds19.firstCompatLayout;
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewFinder.findChildViewById(view, i);
                            if (linearLayoutCompat != null) {
                                i = ResourceIds19.firstImage;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                                if (appCompatImageView != null) {
                                    i = ResourceIds19.shapeableImage;
                                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(view, i);
                                    if (shapeableImageView != null) {
                                        i = ResourceIds19.secondImage;
                                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                                        if (appCompatImageView2 != null) {
                                            i = ResourceIds19.thirdImage;
                                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findChildViewById(view, i);
                                            if (appCompatImageView3 != null) {
                                                i = ResourceIds19.linearLayout;
                                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
                                                if (linearLayout != null) {
                                                    i = ResourceIds19.secondCompatLayout;
                                                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewFinder.findChildViewById(view, i);
                                                    if (linearLayoutCompat2 != null) {
                                                        i = ResourceIds19.scrollContent;
                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(view, i);
                                                        if (nestedScrollView != null) {
                                                            i = ResourceIds19.progressBar;
                                                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, i);
                                                            if (progressBar != null) {
                                                                i = ResourceIds19.fourthFrame;
                                                                FrameLayout frameLayout4 = (FrameLayout) ViewFinder.findChildViewById(view, i);
                                                                if (frameLayout4 != null) {
                                                                    i = ResourceIds19.firstText;
                                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(view, i);
                                                                    if (appCompatTextView != null) {
                                                                        i = ResourceIds19.secondText;
                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(view, i);
                                                                        if (appCompatTextView2 != null) {
                                                                            i = ResourceIds19.divider;
                                                                            View divider = ViewFinder.findChildViewById(view, i);
                                                                            if (divider != null) {
                                                                                // The root is passed twice, once as rootView and
                                                                                // once as coordinator.
                                                                                return new ScreenViewBinding2(coordinatorLayout, evoStrokeButton, evoButton, coordinatorLayout, frameLayout, frameLayout2, frameLayout3, linearLayoutCompat, appCompatImageView, shapeableImageView, appCompatImageView2, appCompatImageView3, linearLayout, linearLayoutCompat2, nestedScrollView, progressBar, frameLayout4, appCompatTextView, appCompatTextView2, divider);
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
        // Reached only when a lookup returned null. The resource name comes from the ID held in i.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static ScreenViewBinding2 inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root is not attached and gets no layout params from a
        // parent.
        return inflateAndAttach(layoutInflater, null, false);
    }

    public static ScreenViewBinding2 inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates with attach set to false and adds the view afterwards, so bind receives
        // the inflated root rather than the parent. A given parent still supplies the layout
        // params.
        View viewInflate = layoutInflater.inflate(ResourceIds8.screenLayout, viewGroup, false);
        if (z) {
            // viewGroup must be non-null whenever z is true.
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // uz.myid.android.sdk.RootViewProvider
    public CoordinatorLayout getRoot() {
        // This is the same view as coordinator.
        return this.rootView;
    }
}
