/*
 * RecyclerView adapter for a mixed list of LoyaltyCardData entries and AddCardItem or MoreItem
 * markers, each shown as one icon. setItems swaps the whole list and triggers a full refresh.
 * bindItem picks the image and tint for each item type. Each holder's click handler looks up the
 * item at its current position and routes it to the matching OnCardClickListener callback.
 */
package uz.myid.android.sdk;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.text.StringsKt;

import uz.click.evo.data.local.entity.LoyaltyCardData;

public final class LoyaltyCardAdapter extends RecyclerView.Adapter {
    public final OnCardClickListener listener;
    /**
     * Items may be of any type, but only the three types above get an image or a click callback.
     * Any other object only has its Glide load cleared and ignores clicks.
     */
    public List items;

    public LoyaltyCardAdapter(OnCardClickListener listener) {
        this.listener = listener;
        this.items = java.util.Collections.emptyList();
    }

    public final OnCardClickListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final List getItems() {
        return this.items;
    }

    /**
     * The list is kept by reference, not copied. notifyDataSetChanged rebinds every row because no
     * per-item diff is computed.
     */
    public final void setItems(List value) {
        this.items = value;
        this.notifyDataSetChanged();
    }

    public void bindItem(CardViewHolder holder, int position) {
        Object item = this.items.get(position);
        // Holders are recycled, so the tint left by a previous row is removed before deciding
        // whether this row needs it.
        holder.getIcon().setColorFilter(null);
        if (item instanceof LoyaltyCardData) {
            com.bumptech.glide.Glide.with(holder.getIcon().getContext()).load(((LoyaltyCardData) item).getIcon()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(holder.getIcon());
            // This is a case-sensitive substring check on the icon string. Matching icons are
            // tinted with the theme color after the Glide load has been started.
            if (StringsKt.contains(((LoyaltyCardData) item).getIcon(), "other_icon", false)) {
                holder.getIcon().setColorFilter(holder.getDefaultTint());
                return;
            }
        } else {
            // Clearing cancels any Glide request still running for a recycled view, which could
            // otherwise replace the local resource set below when it finishes.
            com.bumptech.glide.Glide.with(holder.getIcon().getContext()).clear(holder.getIcon());
            if (item instanceof AddCardItem) {
                holder.getIcon().setImageResource(ResourceIds13.addCardIcon);
                holder.getIcon().setColorFilter(holder.getDefaultTint());
                return;
            }

            if (item instanceof MoreItem) {
                holder.getIcon().setColorFilter(holder.getDefaultTint());
                holder.getIcon().setImageResource(ResourceIds13.moreIcon);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder.
        this.bindItem((CardViewHolder) holder, position);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFastPayLoyaltyCardBinding binding = ItemFastPayLoyaltyCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CardViewHolder(binding);
    }


    public interface OnCardClickListener {
        void onAddCardClick();

        void onCardClick(LoyaltyCardData card);

        void onShowAllClick();
    }

    public static final class AddCardItem {
    }

    public static final class MoreItem {
    }

    /**
     * This is an inner holder, so its click handler reads the adapter's current items list at
     * click time, not the list present when the row was bound.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public int defaultTint;

        public CardViewHolder(ItemFastPayLoyaltyCardBinding binding) {
            super(binding.getRoot());
            this.icon = binding.icon;
            this.itemView.setOnClickListener((View.OnClickListener) (v) -> {
                // A position of NO_POSITION means the holder no longer maps to a row, so the click is
                // dropped rather than indexing the list.
                if (CardViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Object item = LoyaltyCardAdapter.this.getItems().get(getAdapterPosition());
                if (item instanceof LoyaltyCardData) {
                    LoyaltyCardAdapter.this.getListener().onCardClick((LoyaltyCardData) item);
                } else if (item instanceof AddCardItem) {
                    LoyaltyCardAdapter.this.getListener().onAddCardClick();
                } else if (item instanceof MoreItem) {
                    LoyaltyCardAdapter.this.getListener().onShowAllClick();
                }
            });
            TypedValue tv = new TypedValue();
            // Resolves the theme attribute once per holder and keeps its raw data as the tint
            // color used for matching card icons and both marker icons.
            itemView.getContext().getTheme().resolveAttribute(ColorResIds.colorBackground, tv, true);
            defaultTint = tv.data;
        }

        public final AppCompatImageView getIcon() {
            return this.icon;
        }

        public final int getDefaultTint() {
            return this.defaultTint;
        }
    }
}
