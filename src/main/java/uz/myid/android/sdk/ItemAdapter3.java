/*
 * Creates card-list rows for a RecyclerView adapter whose base class, CardListAdapter2, is given
 * the externalId string. onCreateViewHolder picks a layout by view type. Type 1 inflates a card
 * row wrapped in ItemViewHolder, type 2 inflates the add-card row, and any other type fails.
 * ItemViewHolder caches the binding's views in fields and returns them from its overrides of
 * CardViewHolder's accessors.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemAdapter3 extends CardListAdapter2 {

    public final class ItemViewHolder extends CardListAdapter2.CardViewHolder {
        public final AppCompatImageView iconView;
        public final AppCompatTextView titleView;
        public final TextView labelView;
        public final TextView valueView;
        public final ImageView imageView;
        public final TextView captionView;
        public final TextView hintView;
        public final AppCompatTextView actionView;
        public final AppCompatTextView secondaryActionView;
        public final ProgressBar progressBar;
        public final AppCompatImageView badgeView;

        /**
         * Field names do not match the binding's view names. For example labelView holds
         * balanceText and captionView holds cardNumberText, so go by the getters rather than the
         * field names.
         */
        public ItemViewHolder(CardItemBinding rowBinding) {
            super(rowBinding.getRoot());
            iconView = rowBinding.logoImage;
            titleView = rowBinding.cardNameText;
            labelView = rowBinding.balanceText;
            valueView = rowBinding.balanceUnavailableText;
            imageView = rowBinding.externalIdIcon;
            captionView = rowBinding.cardNumberText;
            hintView = rowBinding.expireDateText;
            actionView = rowBinding.statusLabel;
            // Both getStatusLabel and getStatusText return this same statusLabel view, so writes
            // through either accessor land on one widget.
            secondaryActionView = actionView;
            progressBar = rowBinding.progressBar;
            badgeView = rowBinding.miniLogoImage;
        }

        @Override
        public AppCompatImageView getLogoImage() {
            return iconView;
        }

        @Override
        public AppCompatImageView getMiniLogoImage() {
            return badgeView;
        }

        @Override
        public ImageView getExternalIdIcon() {
            return imageView;
        }

        @Override
        public ProgressBar getProgressBar() {
            return progressBar;
        }

        @Override
        public TextView getBalanceText() {
            return labelView;
        }

        @Override
        public TextView getBalanceUnavailableText() {
            return valueView;
        }

        @Override
        public TextView getCardNumberText() {
            return captionView;
        }

        @Override
        public TextView getExpireDateText() {
            return hintView;
        }

        @Override
        public AppCompatTextView getStatusLabel() {
            return actionView;
        }

        @Override
        public AppCompatTextView getStatusText() {
            return secondaryActionView;
        }

        @Override
        public AppCompatTextView getCardNameText() {
            return titleView;
        }
    }

    public ItemAdapter3(String externalId) {
        super(externalId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is checked first. The nested check sends 2 to the add-card layout.
        if (viewType != 1) {
            if (viewType != 2) {
                // Any other view type goes to CoroutineGuard.fail with an empty message, and null
                // is returned if that call returns.
                unnamed.CoroutineGuard.fail("");
                return null;
            }
            // Passing false lets RecyclerView attach the view itself, while the parent still
            // supplies the layout params.
            return new CardListAdapter2.AddCardViewHolder(AddCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new ItemViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
