/*
 * Adapter observer that acts only on removals. A removal clears every view held by the
 * CardStackLayoutManager, and the top position is reset first when the removal starts at position
 * 0. Other change callbacks do nothing, and the suppressed flag is only stored and returned.
 */
package uz.myid.android.sdk;

import androidx.recyclerview.widget.RecyclerView;

import uz.click.evo.utils.layoutmanagers.stackcard.CardStackLayoutManager;

public final class CardStackDataObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recyclerView;
    public boolean suppressed;

    public CardStackDataObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Requires the RecyclerView's layout manager to be a CardStackLayoutManager; any other manager
     * goes to CoroutineGuard.fail, and null is returned after that call.
     */
    public final CardStackLayoutManager getManager() {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof CardStackLayoutManager) {
            return (CardStackLayoutManager) layoutManager;
        }
        CoroutineGuard.fail("CardStackView must be set CardStackLayoutManager.");
        return null;
    }

    @Override
    public void onChanged() {
    }

    @Override
    public void onItemRangeChanged(int i, int i2) {
    }

    @Override
    public void onItemRangeInserted(int i, int i2) {
    }

    @Override
    public void onItemRangeMoved(int i, int i2, int i3) {
    }

    @Override
    public void onItemRangeRemoved(int i, int i2) {
        CardStackLayoutManager manager = getManager();
        // Removing 2 items from position 0 sets the top to 0, while a removal starting at 3 keeps
        // the current top.
        if (i == 0) {
            manager.setTopPosition(0);
        }
        // Views are cleared after every removal, wherever it starts.
        manager.removeAllViews();
    }

    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
    }

    public final boolean isSuppressed() {
        return this.suppressed;
    }

    public final void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
}
