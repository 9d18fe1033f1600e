package uz.click.evo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * {@link AppBarLayout.Behavior} that aligns the fling direction with the last nested scroll
 * direction. When flinging back towards the top of a {@link RecyclerView}, the fling is reported
 * as consumed only if the first visible item is further than the fourth position.
 */
public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Set on every nested pre-scroll: true when that pre-scroll had a positive dy.
     */
    public boolean scrollingDown;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Flips the fling velocity when its sign disagrees with the last pre-scroll direction.
        // After this, velocityY > 0 goes with scrollingDown and velocityY < 0 with its opposite.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY = velocityY * -1;
        }
        // For a fling toward the top of a RecyclerView, the incoming consumed flag is replaced. It
        // becomes true only when the first laid-out child is at adapter position 4 or later.
        if (target instanceof RecyclerView && velocityY < 0) {
            RecyclerView recyclerView = (RecyclerView) target;
            View firstChild = recyclerView.getChildAt(0);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            consumed = childAdapterPosition > 3;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        scrollingDown = dy > 0;
    }

}
