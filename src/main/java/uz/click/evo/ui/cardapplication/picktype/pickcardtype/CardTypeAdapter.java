/*
 * Shows card application types as logo images in a RecyclerView and reports the tapped type to a
 * listener. setItems replaces the whole list and redraws every row. Each holder inflates a frame
 * layout binding, and bindItem loads the type's logo through Glide into that holder's image view.
 * A click looks up the item at the holder's current adapter position. The list starts empty, so no
 * rows appear until setItems is called.
 */
package uz.click.evo.ui.cardapplication.picktype.pickcardtype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import uz.click.evo.data.local.entity.CardApplicationType;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import uz.myid.android.sdk.FrameLayoutBinding;
import com.bumptech.glide.RequestBuilder;

public final class CardTypeAdapter extends RecyclerView.Adapter {
    public final OnCardTypeSelectedListener listener;

    /**
     * Holds the caller's list by reference. Later edits to that list appear only after another
     * setItems or notify call.
     */
    public List items = kotlin.collections.CollectionsKt.emptyList();

    public final class CardTypeViewHolder extends RecyclerView.ViewHolder {

        public final ImageView logo;

        public CardTypeViewHolder(FrameLayoutBinding binding) {
            super(binding.getRoot());
            this.logo = binding.imageView;
            // The position is read when the click happens, not captured at bind time, so the
            // reported item matches the row even after the list has changed.
            itemView.setOnClickListener(view -> onItemClicked(this, CardTypeAdapter.this, view));
        }

        public static void onItemClicked(CardTypeViewHolder cardTypeViewHolder, CardTypeAdapter cardTypeAdapter, View view) {
            // Ignore clicks on a holder that currently has no position
            if (cardTypeViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The position must still be a valid index into items, or get throws
            // IndexOutOfBoundsException.
            cardTypeAdapter.getListener().onCardTypeSelected((CardApplicationType) cardTypeAdapter.getItems().get(cardTypeViewHolder.getAdapterPosition()));
        }

        public final ImageView getLogo() {
            return this.logo;
        }
    }

    public interface OnCardTypeSelectedListener {
        void onCardTypeSelected(CardApplicationType cardType);
    }

    public CardTypeAdapter(OnCardTypeSelectedListener listener) {
        this.listener = listener;
    }

    public final OnCardTypeSelectedListener getListener() {
        return this.listener;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public final List getItems() {
        return this.items;
    }

    public CardTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardTypeViewHolder(FrameLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((CardTypeViewHolder) viewHolder, position);
    }

    public final void setItems(List list) {
        this.items = list;
        // Rebinds every row with no diffing, so each logo load is requested again, even for
        // unchanged items.
        notifyDataSetChanged();
    }

    public void bindItem(CardTypeViewHolder holder, int position) {
        // DiskCacheStrategy.AUTOMATIC lets Glide choose what to keep on disk based on where the
        // logo comes from.
        CardApplicationType cardType = (CardApplicationType) this.items.get(position);
        ((RequestBuilder) Glide.with(holder.itemView.getContext()).load(cardType.getLogo()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(holder.getLogo());
    }
}
