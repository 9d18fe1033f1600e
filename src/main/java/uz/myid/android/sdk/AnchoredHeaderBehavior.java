/*
 * Lays out a CoordinatorLayout child under a dependency view that subclasses choose with
 * findDependency, and can slide it up over that view. onMeasureChild sizes a match-parent or
 * wrap-content child to fill the space below the dependency. layoutChild then places the child
 * with gravity and shifts it up by getOverlapPixels, which is capped by maxOffset.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public abstract class AnchoredHeaderBehavior extends ViewOffsetBehavior {

    /**
     * Scratch rectangles reused by every layoutChild call, so layout allocates no Rect. This one
     * holds the available area and tempRect2 holds the gravity-placed bounds.
     */
    public final Rect tempRect1;

    public final Rect tempRect2;

    /**
     * Gap from the dependency's bottom to the child's gravity-placed top at the last layout,
     * measured before the overlap shift. It is 0 when no dependency was found.
     */
    public int currentOffset;

    public int maxOffset;

    public AnchoredHeaderBehavior() {
        this.tempRect1 = new Rect();
        this.tempRect2 = new Rect();
        this.currentOffset = 0;
    }

    // Falls back to Gravity.TOP | Gravity.START when no gravity is set
    private static int resolveGravity(int gravity) {
        if (gravity == 0) {
            return 8388659;
        }
        return gravity;
    }

    /**
     * Multiplies the subclass ratio by maxOffset, truncates it to int, then bounds it by 0 and
     * maxOffset. For example, maxOffset 100 and ratio 0.25 give 25. A maxOffset of 0 returns 0 at
     * once.
     */
    public final int getOverlapPixels(View view) {
        if (this.maxOffset == 0) {
            return 0;
        }
        float overlapRatio = getOverlapRatio(view);
        int max = this.maxOffset;
        return MathHelper.clamp((int) (overlapRatio * ((float) max)), 0, max);
    }

    public abstract View findDependency(List list);

    public final int getCurrentOffset() {
        return this.currentOffset;
    }

    public int getChildHeight(View dependency) {
        return dependency.getMeasuredHeight();
    }

    public final int getMaxOffset() {
        return this.maxOffset;
    }

    public abstract float getOverlapRatio(View dependency);

    public boolean isOverlapping() {
        return false;
    }

    @Override
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View dependency = findDependency(parent.getDependencies(child));
        if (dependency != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect rect = this.tempRect1;
            // The area starts at the dependency's bottom plus the top margin. Its bottom sits one
            // parent height below the dependency's bottom, less the bottom padding and margin, and
            // its sides are inset by padding and margins.
            rect.set(parent.getPaddingLeft() + lp.leftMargin, dependency.getBottom() + lp.topMargin, (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin, ((parent.getHeight() + dependency.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin);
            Viewport lastWindowInsets = parent.getLastWindowInsets();
            // Horizontal insets are applied only when the parent receives system window insets and
            // the child does not handle them itself.
            if (lastWindowInsets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                rect.left += lastWindowInsets.getInsetLeft();
                rect.right -= lastWindowInsets.getInsetRight();
            }
            Rect rect2 = this.tempRect2;
            Gravity.apply(resolveGravity(lp.gravity), child.getMeasuredWidth(), child.getMeasuredHeight(), rect, rect2, layoutDirection);
            int overlap = getOverlapPixels(dependency);
            // Example: dependency bottom 300, top margin 16 and top gravity give rect2.top 316. An
            // overlap of 40 then lays the child out from 276, while currentOffset records 16.
            child.layout(rect2.left, rect2.top - overlap, rect2.right, rect2.bottom - overlap);
            this.currentOffset = rect2.top - dependency.getBottom();
            return;
        }
        super.layoutChild(parent, child, layoutDirection);
        this.currentOffset = 0;
    }

    public final void setMaxOffset(int offset) {
        this.maxOffset = offset;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) heights are handled here. Returning false
        // leaves all other children to CoordinatorLayout's default measuring.
        if (childLpHeight == -1 || childLpHeight == -2) {
            View dependency = findDependency(parent.getDependencies(child));
            if (dependency != null) {
                int size = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A spec size of 0 falls back to the parent's current height. Otherwise, a
                // dependency that fits system windows adds the top and bottom insets.
                if (size <= 0) {
                    size = parent.getHeight();
                } else if (dependency.getFitsSystemWindows()) {
                    Viewport lastWindowInsets = parent.getLastWindowInsets();
                    if (lastWindowInsets != null) {
                        size += lastWindowInsets.getInsetTop() + lastWindowInsets.getInsetBottom();
                    }
                }
                int childHeight = size + getChildHeight(dependency);
                int measuredHeight = dependency.getMeasuredHeight();
                // Example with the default getChildHeight: size 1000 and a 200 px dependency give
                // 1200. An overlapping child keeps 1200 and is translated up 200; otherwise it
                // gets 1000 with no translation.
                if (isOverlapping()) {
                    child.setTranslationY((float) (-measuredHeight));
                } else {
                    child.setTranslationY(0.0f);
                    childHeight -= measuredHeight;
                }
                // MATCH_PARENT gets an EXACTLY spec (1073741824) and WRAP_CONTENT gets an AT_MOST
                // spec (Integer.MIN_VALUE).
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(childHeight, childLpHeight == -1 ? 1073741824 : Integer.MIN_VALUE), heightUsed);
                return true;
            }
        }
        return false;
    }

    public AnchoredHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tempRect1 = new Rect();
        this.tempRect2 = new Rect();
        this.currentOffset = 0;
    }
}
