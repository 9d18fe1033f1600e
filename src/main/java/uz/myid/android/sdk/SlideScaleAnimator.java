/*
 * Drives a predictive-back animation for a view pinned to one side. During the gesture it scales
 * the view from its gravity edge and rescales its children. On commit it slides the view off past
 * its margin, and on cancel it animates the scales back to 1. startAppear stores the back event
 * through the superclass. applyFinalProgress and resetScale return early when their superclass
 * call yields null.
 */
package uz.myid.android.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class SlideScaleAnimator extends BackAnimationHelper {
    public final float scaleStartX;
    public final float scaleEndX;
    public final float scaleYDistance;

    public SlideScaleAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        // These pixel distances are read once; applyProgress turns them into fractions of the
        // current view size.
        this.scaleStartX = resources.getDimension(Dimens.slideScaleStartX);
        this.scaleEndX = resources.getDimension(Dimens.slideScaleEndX);
        this.scaleYDistance = resources.getDimension(Dimens.slideScaleY);
    }

    public void applyFinalProgress(BackEventCompat backEventCompat, int gravity) {
        if (super.updateBackEvent(backEventCompat) == null) {
            return;
        }
        // Swipe edge 0 is BackEventCompat.EDGE_LEFT.
        boolean leftEdge = backEventCompat.getSwipeEdge() == 0;
        applyProgress(backEventCompat.getProgress(), leftEdge, gravity);
    }

    public void applyProgress(float progress, boolean leftEdge, int gravity) {
        boolean growing;
        float interpolated = interpolateProgress(progress);
        boolean leftGravity = hasGravity(gravity, 3);
        // growing is true when the swipe starts on the same side as the view's gravity.
        if (leftEdge == leftGravity) {
            growing = true;
        } else {
            growing = false;
        }
        int width = this.view.getWidth();
        int height = this.view.getHeight();
        // An unmeasured view is skipped, which also keeps the divisions below away from zero.
        if (width <= 0 || height <= 0) {
            return;
        }
        float widthF = width;
        // For a 400-pixel-wide view, a scaleEndX of 24 pixels gives an end fraction of 0.06.
        float startXFraction = this.scaleStartX / widthF;
        float endXFraction = this.scaleEndX / widthF;
        float yFraction = this.scaleYDistance / height;
        // Pivots on the gravity edge: x 0 for a left-gravity view, the full width otherwise.
        this.view.setPivotX(leftGravity ? 0.0f : widthF);
        float scaleXDelta = AnimationInterpolators.lerp(0.0f, growing ? endXFraction : -startXFraction, interpolated);
        float scaleX = scaleXDelta + 1.0f;
        float scaleY = 1.0f - AnimationInterpolators.lerp(0.0f, yFraction, interpolated);
        if (!Float.isNaN(scaleX) && !Float.isNaN(scaleY)) {
            this.view.setScaleX(scaleX);
            this.view.setScaleY(scaleY);
            View view = this.view;
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    // Child pivots sit at the parent's top and at the parent edge opposite its
                    // pivot, in the child's own coordinates. That is width minus left for left
                    // gravity, and minus left otherwise.
                    childAt.setPivotX(leftGravity ? (width - childAt.getRight()) + childAt.getWidth() : -childAt.getLeft());
                    childAt.setPivotY(-childAt.getTop());
                    // children counter the parent's scale so their content keeps its proportions
                    float childScaleX = growing ? 1.0f - scaleXDelta : 1.0f;
                    float childScaleY;
                    if (scaleY != 0.0f) {
                        // Matches the child's total Y scale to its total X scale. With scaleX
                        // 1.05, scaleY 0.98 and childScaleX 0.95, childScaleY is about 1.018, and
                        // both totals come to about 0.9975.
                        childScaleY = (scaleX / scaleY) * childScaleX;
                    } else {
                        childScaleY = 1.0f;
                    }
                    if (!Float.isNaN(childScaleX) && !Float.isNaN(childScaleY)) {
                        childAt.setScaleX(childScaleX);
                        childAt.setScaleY(childScaleY);
                    }
                }
            }
        }
    }

    public void startAppear(BackEventCompat backEventCompat) {
        super.setBackEvent(backEventCompat);
    }

    /**
     * Returns the left margin when z is true and the right margin otherwise; returns 0 when the
     * layout params carry no margins.
     */
    public final int getMarginOffset(boolean z) {
        int i;
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (z) {
                i = marginLayoutParams.leftMargin;
            } else {
                i = marginLayoutParams.rightMargin;
            }
            return i;
        }
        return 0;
    }

    public void slideIn(BackEventCompat backEventCompat, final int gravity, Animator.AnimatorListener animatorListener, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        float translation;
        final boolean leftEdge;
        if (backEventCompat.getSwipeEdge() == 0) {
            leftEdge = true;
        } else {
            leftEdge = false;
        }
        boolean hasGravity = hasGravity(gravity, 3);
        // Uses the scaled width plus the gravity-side margin. Width 300 at scaleX 1.02 with a 16
        // margin gives 322, so a left-gravity view moves to -322.
        float width = (this.view.getWidth() * this.view.getScaleX()) + getMarginOffset(hasGravity);
        if (hasGravity) {
            translation = -width;
        } else {
            translation = width;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, translation);
        if (animatorUpdateListener != null) {
            animator.addUpdateListener(animatorUpdateListener);
        }
        animator.setInterpolator(new SlideInterpolator());
        // The duration is picked between the superclass's start and end durations by the gesture
        // progress.
        animator.setDuration(AnimationInterpolators.lerpInt(slideDurationStart, slideDurationEnd, backEventCompat.getProgress()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator endedAnimator) {
                SlideScaleAnimator.this.view.setTranslationX(0.0f);
                SlideScaleAnimator.this.applyProgress(0.0f, leftEdge, gravity);
            }
        });
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    public void resetScale() {
        if (super.takeBackEvent() == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The view's X and Y scales and each child's Y scale animate to 1 together over
        // resetDuration.
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f),
                ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f));
        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setDuration(this.resetDuration);
        animatorSet.start();
    }

    public final boolean hasGravity(int gravity, int mask) {
        // Resolves START and END for the layout direction, then requires every mask bit. With mask
        // 3 (Gravity.LEFT), LEFT passes, but RIGHT (5) and CENTER_HORIZONTAL (1) fail.
        return (Gravity.getAbsoluteGravity(gravity, this.view.getLayoutDirection()) & mask) == mask;
    }
}
