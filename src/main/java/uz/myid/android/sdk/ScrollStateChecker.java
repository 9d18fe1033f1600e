/*
 * Decides from a LinearLayoutManager's attached children whether scrolling should be blocked.
 * isOneRow checks that the children, margins included, tile the main axis end to end and start at
 * or before zero. hasChildTransitioning searches each child's subtree for a running layout
 * transition. isScrollBlocked is true only while some child is transitioning and the children
 * either fail to tile or number at most one.
 */
package uz.myid.android.sdk;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.Comparator;

import unnamed.ExpectOperators;

public final class ScrollStateChecker {
	/**
	 * Used for children whose layout params carry no margins, so those children are measured with
	 * zero margins; the static block sets all four margins to zero.
	 */
	public static final ViewGroup.MarginLayoutParams EMPTY_MARGIN_PARAMS = new ViewGroup.MarginLayoutParams(-1, -1);
	public LinearLayoutManager layoutManager;

	static {
		EMPTY_MARGIN_PARAMS.setMargins(0, 0, 0, 0);
	}

	public ScrollStateChecker(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	/**
	 * Depth-first search that returns true at the first ViewGroup, this one or any descendant,
	 * whose LayoutTransition reports isChangingLayout. A plain View returns false.
	 */
	public static boolean hasTransitioningChild(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			LayoutTransition transition = group.getLayoutTransition();
			if (transition != null && transition.isChangingLayout()) {
				return true;
			}
			int childCount = group.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = group.getChildAt(i);
				if (hasTransitioningChild(child)) {
					return true;
				}
			}
		}
		return false;
	}

	public final boolean isOneRow() {
		int itemCount = layoutManager.getChildCount();
		// No children counts as one row, and hasChildTransitioning is then false, so
		// isScrollBlocked returns false.
		if (itemCount == 0) {
			return true;
		}
		// Orientation 0 is LinearLayoutManager.HORIZONTAL; any other value measures along the
		// vertical axis.
		boolean isHorizontal = layoutManager.getOrientation() == 0;

		// collect each child's start and end along the main direction, margins included
		int[][] bounds = new int[itemCount][2];
		for (int i = 0; i < itemCount; i++) {
			View view = layoutManager.getChildAt(i);
			if (view == null) {
				ExpectOperators.fail("null view contained in the view hierarchy");
				return false;
			}
			ViewGroup.LayoutParams rawParams = view.getLayoutParams();
			ViewGroup.MarginLayoutParams mlp = (rawParams instanceof ViewGroup.MarginLayoutParams)
					? (ViewGroup.MarginLayoutParams) rawParams
					: EMPTY_MARGIN_PARAMS;

			bounds[i][0] = (isHorizontal ? view.getLeft() - mlp.leftMargin : view.getTop() - mlp.topMargin);
			bounds[i][1] = (isHorizontal ? view.getRight() + mlp.rightMargin : view.getBottom() + mlp.bottomMargin);
		}
		// Sorting by start makes the gap check below compare neighbours in layout order rather
		// than in child index order.
		Arrays.sort(bounds, new Comparator<int[]>() {
			@Override
			public int compare(int[] a, int[] b) {
				return a[0] - b[0];
			}
		});

		// children must follow each other without gaps or overlaps
		for (int i = 1; i < itemCount; i++) {
			if (bounds[i - 1][1] != bounds[i][0]) {
				return false;
			}
		}
		// For example, children spanning 0–100 and 100–200 pass the gap check; start 0 is at most
		// 0 and end 200 is at least the first length 100, so the result is true. A first child
		// starting at 10 fails.
		return bounds[0][0] <= 0
				&& bounds[itemCount - 1][1] >= bounds[0][1] - bounds[0][0];
	}

	public final boolean hasChildTransitioning() {
		int itemCount = layoutManager.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			View view = layoutManager.getChildAt(i);
			if (hasTransitioningChild(view)) {
				return true;
			}
		}
		return false;
	}

	public boolean isScrollBlocked() {
		// For example, a single child whose layout is changing gives isOneRow true but a count of
		// 1, so scrolling is blocked.
		return (!isOneRow() || layoutManager.getChildCount() <= 1) && hasChildTransitioning();
	}
}
