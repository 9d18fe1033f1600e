/*
 * Abstracts the axis along which a CarouselLayoutManager lays out, so the same layout code can run
 * horizontally or vertically. The two factory methods return anonymous subclasses. These read the
 * manager's size and padding on each call, so the bounds follow later resizes. Along the scrolling
 * axis the caller supplies start and end positions. Across it, the child sits at the padded edge
 * and is sized from its decorated measurement plus margins. create maps 0 to horizontal and 1 to
 * vertical.
 */
package uz.myid.android.sdk;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public abstract class CarouselOrientation {
    /**
     * 0 for horizontal, 1 for vertical, as passed by the two factories.
     */
    public final int orientation;

    public static CarouselOrientation createHorizontal(final CarouselLayoutManager carouselLayoutManager) {
        return new CarouselOrientation(0) {
            @Override
            public int getBottomBound() {
                // In horizontal mode top and bottom are inset by padding, while left and right are
                // 0 and the full width with no padding.
                return carouselLayoutManager.getHeight() - carouselLayoutManager.getPaddingBottom();
            }

            @Override
            public int getLeftBound() {
                return 0;
            }

            @Override
            public int getRightBound() {
                return carouselLayoutManager.getWidth();
            }

            @Override
            public int getStartBound() {
                // In right-to-left layout the start edge is the right bound, e.g. width 1080 gives
                // start 1080; otherwise it is 0.
                return carouselLayoutManager.isLayoutRtl() ? getRightBound() : getLeftBound();
            }

            @Override
            public int getTopBound() {
                return carouselLayoutManager.getPaddingTop();
            }

            @Override
            public void layoutChild(View view, int start, int end) {
                int topBound = getTopBound();
                // Places the child between start and end on the x axis and from the top padding
                // down by its cross size, e.g. padding 16 and size 200 give top 16 and bottom 216.
                carouselLayoutManager.layoutDecoratedWithMargins(view, start, topBound, end, getChildSize(view) + topBound);
            }

            @Override
            public void offsetChild(View view, Rect rect, float offset, float location) {
                // Shifts the view so its left edge plus offset lands on location, e.g. location
                // 300, left 100, offset 50 shifts by 150; the float difference is truncated toward
                // zero by the int cast.
                view.offsetLeftAndRight((int) (location - (rect.left + offset)));
            }

            // Cross-axis size is the decorated measured height plus the top and bottom margins.
            public int getChildSize(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return carouselLayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            }
        };
    }

    public static CarouselOrientation createVertical(final CarouselLayoutManager carouselLayoutManager) {
        return new CarouselOrientation(1) {
            @Override
            public int getBottomBound() {
                return carouselLayoutManager.getHeight();
            }

            @Override
            public int getLeftBound() {
                return carouselLayoutManager.getPaddingLeft();
            }

            @Override
            public int getRightBound() {
                return carouselLayoutManager.getWidth() - carouselLayoutManager.getPaddingRight();
            }

            @Override
            public int getStartBound() {
                // Vertical carousels always start at the top bound, with no right-to-left
                // handling.
                return getTopBound();
            }

            @Override
            public int getTopBound() {
                return 0;
            }

            @Override
            public void layoutChild(View view, int start, int end) {
                int leftBound = getLeftBound();
                // Places the child at the left padding across the axis, with width equal to its
                // cross size, and between start and end on the y axis.
                carouselLayoutManager.layoutDecoratedWithMargins(view, leftBound, start, leftBound + getChildSize(view), end);
            }

            @Override
            public void offsetChild(View view, Rect rect, float offset, float location) {
                // Same shift as the horizontal case, measured from the top edge along the y axis.
                view.offsetTopAndBottom((int) (location - (rect.top + offset)));
            }

            // Cross-axis size is the decorated measured width plus the left and right margins.
            public int getChildSize(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return carouselLayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            }
        };
    }

    /**
     * Any value other than 0 or 1 reaches the failure call; if that call returns, null is
     * returned.
     */
    public static CarouselOrientation create(CarouselLayoutManager carouselLayoutManager, int i) {
        if (i != 0) {
            if (i == 1) {
                return createVertical(carouselLayoutManager);
            }
            unnamed.ArgumentFailer.fail("invalid orientation");
            return null;
        }
        return createHorizontal(carouselLayoutManager);
    }

    public abstract int getBottomBound();

    public abstract int getLeftBound();

    public abstract int getRightBound();

    public abstract int getStartBound();

    public abstract int getTopBound();

    public abstract void layoutChild(View view, int start, int end);

    /**
     * rect supplies the view's current edge, to which offset is added before moving the view to
     * location.
     */
    public abstract void offsetChild(View view, Rect rect, float offset, float location);

    public CarouselOrientation(int i) {
        this.orientation = i;
    }
}
