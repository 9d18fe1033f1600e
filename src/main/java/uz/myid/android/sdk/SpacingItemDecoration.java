/*
 * Adds a fixed gap after every item of a RecyclerView except the last, along the scroll axis of a
 * linear layout manager.
 */
package uz.myid.android.sdk;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION, meaning a view no longer bound to an adapter position;
        // such a view gets no offset.
        if (position == -1) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The last item gets no gap, so spacing appears only between items; with five items,
        // positions 0 to 3 get it.
        if (adapter == null || position == adapter.getItemCount() - 1) {
            return;
        }
        // Other layout managers get no spacing; GridLayoutManager extends LinearLayoutManager and
        // is therefore included.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // Orientation 0 is horizontal and gets a right gap, while vertical lists get a bottom
            // gap.
            if (orientation == 0) {
                outRect.right = this.spacing;
            } else {
                outRect.bottom = this.spacing;
            }
        }
    }
}
