/*
 * RecyclerView holder that keeps an item binding, uses its root as the item view, and refreshes
 * that root on recycle.
 */
package uz.myid.android.sdk;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder2 extends RecyclerView.ViewHolder {
    public final ItemBinding2 binding;

    public BindingViewHolder2(ItemBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void recycle() {
        this.binding.getRoot().refresh();
    }
}
