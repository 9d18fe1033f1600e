/*
 * Spaces the items of a RecyclerView grid by setting per-item offsets from the item's column,
 * which is its adapter position modulo spanCount.
 */
package uz.myid.android.sdk;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;
    public final boolean isVertical;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean isVertical) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.isVertical = isVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (isVertical) {
            // Scaling each side by the column gives every item the same total horizontal gap. For
            // example, with spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right offsets
            // of 0/20, 10/10 and 20/0. Only left and right are set on this path, and includeEdge
            // is not read.
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        } else {
            if (includeEdge) {
                // The outer edges also get a full gap here: with spanCount 3 and spacing 30,
                // column 0 gets left 30 and right 10, and column 2 gets left 10 and right 30.
                // Items in the first row also get top spacing.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Only rows after the first get top spacing, so gaps appear between rows alone.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
