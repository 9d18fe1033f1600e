/*
 * RecyclerView adapter that shows CommentSuggestion items as checkable option buttons and reports
 * clicks on unselected ones to an optional listener. setItems swaps the whole list and triggers a
 * full rebind, and each bind copies the item's text and selected state onto the button.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ItemAdapter2 extends RecyclerView.Adapter {
    public OnItemClickListener listener;
    public List items;

    public interface OnItemClickListener {
        void onItemClick(CommentSuggestion commentSuggestion);
    }

    public ItemAdapter2(OnItemClickListener listener) {
        this.listener = listener;
        // Starts empty so getItemCount returns zero before the first setItems call.
        this.items = CollectionsKt2.emptyList();
    }

    public final List getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        // Every holder comes from onCreateViewHolder, so this cast succeeds.
        bindItem((ItemViewHolder) itemViewHolder, i);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view to the list itself.
        ItemOptionBinding binding = ItemOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    public final void setItems(List items) {
        this.items = items;
        // The list reference is stored as given and notifyDataSetChanged rebinds every row, so
        // later changes to that list show only after another refresh.
        notifyDataSetChanged();
    }

    public void bindItem(ItemViewHolder holder, int position) {
        CommentSuggestion item = (CommentSuggestion) this.items.get(position);
        holder.getBinding().optionButton.setText(item.getText());
        holder.getBinding().optionButton.setChecked(item.isSelected());
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ItemOptionBinding binding;

        public ItemViewHolder(ItemOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The click listener is set once per holder and resolves the position at click time,
            // so a recycled holder reports the item it currently shows.
            binding.optionButton.setOnClickListener(view -> handleClick(this, ItemAdapter2.this, view));
        }

        // Reports a click only for an item that is not selected yet
        public static void handleClick(ItemViewHolder holder, ItemAdapter2 adapter, View view) {
            // -1 is RecyclerView.NO_POSITION, returned while the holder has no bound adapter
            // position, such as during removal; such clicks are dropped.
            if (holder.getBindingAdapterPosition() != -1) {
                CommentSuggestion item = (CommentSuggestion) adapter.getItems().get(holder.getBindingAdapterPosition());
                if (!item.isSelected()) {
                    OnItemClickListener listener = adapter.getListener();
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            }
        }

        public final ItemOptionBinding getBinding() {
            return this.binding;
        }
    }
}
