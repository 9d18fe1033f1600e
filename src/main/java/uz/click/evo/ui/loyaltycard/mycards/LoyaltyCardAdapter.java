/*
 * Shows a list of loyalty cards in a RecyclerView, one LoyaltyCardView per row, and reports taps
 * through OnLoyaltyCardClickListener. setItems swaps in a new list and rebinds every row; each
 * holder's click handler looks up the card at its current adapter position in the list held at
 * click time. The adapter extends the raw RecyclerView.Adapter, so the framework's
 * onBindViewHolder casts the holder and forwards to the typed overload.
 */
package uz.click.evo.ui.loyaltycard.mycards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uz.click.evo.data.local.entity.LoyaltyCardData;
import uz.click.evo.utils.views.LoyaltyCardView;
import java.util.Collections;
import uz.myid.android.sdk.LoyaltyCardItemBinding;

public final class LoyaltyCardAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction; receives the card behind each tapped row.
     */
    public final OnLoyaltyCardClickListener listener;

    /**
     * Starts as an empty immutable list, so getItemCount is 0 before the first setItems; it is
     * replaced whole, not changed in place, by this class.
     */
    public List<LoyaltyCardData> items;

    public final class LoyaltyCardViewHolder extends RecyclerView.ViewHolder {

        public final LoyaltyCardView cardView;

        public LoyaltyCardViewHolder(LoyaltyCardItemBinding binding) {
            super(binding.getRoot());
            this.cardView = binding.cardView;
            // One listener per holder, set at creation; it reads the position at click time
            // because a recycled holder shows different cards over its life.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    LoyaltyCardAdapter.LoyaltyCardViewHolder.onItemClick(LoyaltyCardAdapter.LoyaltyCardViewHolder.this, LoyaltyCardAdapter.this, view);
                }
            });
        }

        /**
         * Takes holder and adapter explicitly. Example: with three cards, tapping the second row
         * gives position 1, so items.get(1) goes to onCardClick.
         */
        public static void onItemClick(LoyaltyCardViewHolder loyaltyCardViewHolder, LoyaltyCardAdapter loyaltyCardAdapter, View view) {
            // RecyclerView.NO_POSITION is returned after the item was removed or the data
            // changed since the last layout; indexing with it would throw.
            if (loyaltyCardViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            loyaltyCardAdapter.getListener().onCardClick((LoyaltyCardData) loyaltyCardAdapter.getItems().get(loyaltyCardViewHolder.getAdapterPosition()));
        }

        public final LoyaltyCardView getCardView() {
            return this.cardView;
        }
    }

    public interface OnLoyaltyCardClickListener {
        void onCardClick(LoyaltyCardData loyaltyCardData);
    }

    public LoyaltyCardAdapter(OnLoyaltyCardClickListener listener) {
        this.listener = listener;
        this.items = Collections.emptyList();
    }

    public final OnLoyaltyCardClickListener getListener() {
        return this.listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public final List<LoyaltyCardData> getItems() {
        return this.items;
    }

    public void onBindViewHolder(LoyaltyCardViewHolder holder, int position) {
        // RecyclerView passes a position inside 0..items.size()-1 for the list currently stored.
        holder.getCardView().setLoyaltyCard(this.items.get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public LoyaltyCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the view itself; the parent is still
        // passed so the row's layout params are resolved.
        LoyaltyCardItemBinding inflate = LoyaltyCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LoyaltyCardViewHolder(inflate);
    }

    public final void setItems(List<LoyaltyCardData> value) {
        // Keeps the caller's list reference as given; changes made to that list later are not
        // shown until another notify call.
        this.items = value;
        // Full refresh with no diff: every visible row is rebound and positions are recomputed.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates LoyaltyCardViewHolder.
        onBindViewHolder((LoyaltyCardViewHolder) holder, position);
    }
}
