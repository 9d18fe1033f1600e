/*
 * RecyclerView snap helper that aligns the target item's leading edge with the list's start
 * padding instead of centering it. findSnapView picks the target, using findSnapViewLinear for
 * LinearLayoutManager. calculateDistanceToFinalSnap then returns, for each scrollable axis, the
 * offset that moves that item's decorated start onto the padding. Orientation helpers are created
 * on first use and cached.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class PageSnapHelper extends LinearSnapHelper {
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 holds the horizontal offset and index 1 the vertical one; an axis that cannot
        // scroll gets 0.
        int[] distances = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            distances[0] = getDistanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            distances[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            distances[1] = getDistanceToStart(targetView, getVerticalHelper(layoutManager));
            return distances;
        }
        distances[1] = 0;
        return distances;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Layout managers that aren't linear fall back to LinearSnapHelper's own choice.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        // Horizontal lists measure along the horizontal axis; every other linear list uses the
        // vertical helper.
        if (((LinearLayoutManager) layoutManager).canScrollHorizontally()) {
            return findSnapViewLinear(layoutManager, getHorizontalHelper(layoutManager));
        }
        return findSnapViewLinear(layoutManager, getVerticalHelper(layoutManager));
    }

    /**
     * Built from the layout manager passed on the first call and reused afterwards, even if a
     * later call passes a different one.
     */
    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = this.horizontalHelper;
        if (helper == null) {
            OrientationHelper created = OrientationHelper.createHorizontalHelper(layoutManager);
            this.horizontalHelper = created;
            return created;
        }
        return helper;
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = this.verticalHelper;
        if (helper == null) {
            OrientationHelper created = OrientationHelper.createVerticalHelper(layoutManager);
            this.verticalHelper = created;
            return created;
        }
        return helper;
    }

    /**
     * Positive when the view starts past the start padding, so scrolling by this amount makes it
     * flush; for example, a decorated start of 120 with padding 16 gives 104.
     */
    public final int getDistanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    // Snaps to the first visible item when at least half of it is shown, otherwise to the next one.
    public final View findSnapViewLinear(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        boolean lastCompletelyVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
        // No snap when nothing is visible, or when the last item is already fully shown and the
        // list sits at its end.
        if (firstVisible == -1 || lastCompletelyVisible) {
            return null;
        }
        View firstView = linearLayoutManager.findViewByPosition(firstVisible);
        // Example: a 300px item whose decorated end is at 140 is less than half shown (140 < 150),
        // so the snap moves on to the next position; at 160 it stays on firstView. The <= 0 test
        // covers a view scrolled wholly past the start.
        if (helper.getDecoratedEnd(firstView) < helper.getDecoratedMeasurement(firstView) / 2 || helper.getDecoratedEnd(firstView) <= 0) {
            // Repeats the end-of-list check and otherwise returns the next position's view, which
            // is null if that position isn't laid out.
            return linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() + (-1) ? null : linearLayoutManager.findViewByPosition(firstVisible + 1);
        }
        return firstView;
    }
}
