/*
 * Wraps the root view of an ItemBinding as a RecyclerView view holder.
 */
package uz.myid.android.sdk;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public BindingViewHolder(ItemBinding binding) {
        super(binding.getRoot());
    }
}
