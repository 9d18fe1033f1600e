/*
 * Binds the views of one screen layout whose root is a CoordinatorLayout, keeping each child in a
 * typed final field. bind looks up each required child by ID in a fixed order and stops at the
 * first lookup that comes back null, reporting that ID; only when every lookup succeeds does it
 * build the binding. inflate and inflateAndAttach inflate the layout first and then hand the root
 * to bind, so all three entry points share the same lookup and failure path.
 */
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

public final class ScreenViewBinding2 implements RootViewProvider {
    /**
     * Same object as coordinator, since bind passes the cast root view for both.
     */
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
    /**
     * Typed as plain View, so whatever view class carries this ID is accepted without a cast.
     */
    public final View divider;

    /**
     * Stores each argument as given with no null checks; argument order must match the field
     * order, because several neighbouring parameters share a type and a swap would compile
     * silently.
     */
    public ScreenViewBinding2(CoordinatorLayout rootView, EvoStrokeButton strokeButton, EvoButton primaryButton, CoordinatorLayout coordinator, FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame, LinearLayoutCompat firstCompatLayout, AppCompatImageView firstImage, ShapeableImageView shapeableImage, AppCompatImageView secondImage, AppCompatImageView thirdImage, LinearLayout linearLayout, LinearLayoutCompat secondCompatLayout, NestedScrollView scrollContent, ProgressBar progressBar, FrameLayout fourthFrame, AppCompatTextView firstText, AppCompatTextView secondText, View divider) {
        this.rootView = rootView;
        this.strokeButton = strokeButton;
        this.primaryButton = primaryButton;
        this.coordinator = coordinator;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.firstCompatLayout = firstCompatLayout;
        this.firstImage = firstImage;
        this.shapeableImage = shapeableImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.linearLayout = linearLayout;
        this.secondCompatLayout = secondCompatLayout;
        this.scrollContent = scrollContent;
        this.progressBar = progressBar;
        this.fourthFrame = fourthFrame;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    /**
     * Needs the inflated root of this layout, since the root is cast to CoordinatorLayout and
     * searched for every child ID.
     */
    public static ScreenViewBinding2 bind(View view) {
        // id always holds the ID of the latest lookup, and that is the ID the error message names.
        int id = ResourceIds19.strokeButton;
        // Each cast assumes the view found has the expected class; a view of another class throws
        // ClassCastException instead of reaching the missing-view report.
        EvoStrokeButton strokeButton = (EvoStrokeButton) ViewFinder.findChildViewById(view, id);
        // A null from any lookup skips every later lookup and drops straight to the report after
        // the nest.
        if (strokeButton != null) {
            id = ResourceIds19.primaryButton;
            EvoButton primaryButton = (EvoButton) ViewFinder.findChildViewById(view, id);
            if (primaryButton != null) {
                // The root cast happens only after both buttons are found, so a root of the wrong
                // type is detected only when those two lookups succeed.
                CoordinatorLayout rootView = (CoordinatorLayout) view;
                id = ResourceIds19.firstFrame;
                // Example: if the first frame is absent, id still holds ResourceIds19.firstFrame
                // when control falls out of the nest, and the report names that resource.
                FrameLayout firstFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
                if (firstFrame != null) {
                    id = ResourceIds19.secondFrame;
                    FrameLayout secondFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
                    if (secondFrame != null) {
                        id = ResourceIds19.thirdFrame;
                        FrameLayout thirdFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
                        if (thirdFrame != null) {
                            id = ResourceIds19.firstCompatLayout;
                            LinearLayoutCompat firstCompatLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
                            if (firstCompatLayout != null) {
                                id = ResourceIds19.firstImage;
                                AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                                if (firstImage != null) {
                                    id = ResourceIds19.shapeableImage;
                                    ShapeableImageView shapeableImage = (ShapeableImageView) ViewFinder.findChildViewById(view, id);
                                    if (shapeableImage != null) {
                                        id = ResourceIds19.secondImage;
                                        AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                                        if (secondImage != null) {
                                            id = ResourceIds19.thirdImage;
                                            AppCompatImageView thirdImage = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                                            if (thirdImage != null) {
                                                id = ResourceIds19.linearLayout;
                                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                                if (linearLayout != null) {
                                                    id = ResourceIds19.secondCompatLayout;
                                                    LinearLayoutCompat secondCompatLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(view, id);
                                                    if (secondCompatLayout != null) {
                                                        id = ResourceIds19.scrollContent;
                                                        // Lookups follow the field order of the class;
                                                        // because the first missing view ends the search,
                                                        // only one missing ID is reported even when several
                                                        // are absent.
                                                        NestedScrollView scrollContent = (NestedScrollView) ViewFinder.findChildViewById(view, id);
                                                        if (scrollContent != null) {
                                                            id = ResourceIds19.progressBar;
                                                            // The progress bar and frames are only located here,
                                                            // not configured; their visibility and content are
                                                            // left to whoever holds the binding.
                                                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
                                                            if (progressBar != null) {
                                                                id = ResourceIds19.fourthFrame;
                                                                FrameLayout fourthFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
                                                                if (fourthFrame != null) {
                                                                    id = ResourceIds19.firstText;
                                                                    AppCompatTextView firstText = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
                                                                    if (firstText != null) {
                                                                        id = ResourceIds19.secondText;
                                                                        AppCompatTextView secondText = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
                                                                        if (secondText != null) {
                                                                            id = ResourceIds19.divider;
                                                                            // The divider result stays a plain View, so only its
                                                                            // presence is checked.
                                                                            View divider = ViewFinder.findChildViewById(view, id);
                                                                            if (divider != null) {
                                                                                // rootView is passed twice, filling both the root
                                                                                // and the coordinator fields.
                                                                                return new ScreenViewBinding2(rootView, strokeButton, primaryButton, rootView, firstFrame, secondFrame, thirdFrame, firstCompatLayout, firstImage, shapeableImage, secondImage, thirdImage, linearLayout, secondCompatLayout, scrollContent, progressBar, fourthFrame, firstText, secondText, divider);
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
        // Reached only when a lookup returned null. The resource name comes from the ID held in id.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // If ErrorReporter2.report returns, callers of bind, inflate and inflateAndAttach all
        // receive null and must handle it.
        return null;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and nothing is
     * attached.
     */
    public static ScreenViewBinding2 inflate(LayoutInflater layoutInflater) {
        // Delegates with a null parent and attachToParent false, so no addView call happens.
        return inflateAndAttach(layoutInflater, null, false);
    }

    public static ScreenViewBinding2 inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself rather than
        // the parent; the parent, when given, only supplies layout params for that root.
        View viewInflate = layoutInflater.inflate(ResourceIds8.screenLayout, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(viewInflate);
        }
        // Binding runs after any attach, so a bind failure leaves the view already added to the
        // parent.
        return bind(viewInflate);
    }

    @Override // uz.myid.android.sdk.RootViewProvider
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout held in coordinator.
        return this.rootView;
    }
}
