/*
 * Shows payment cards in a RecyclerView, turning each CardDto into a row built from
 * ItemHumoPayCardBinding. setItems replaces the whole list and redraws all rows. onBindViewHolder
 * then gives the row either a greyed-out not-activated look or a normal look. Inside either look
 * it shows a formatted balance, the balanceView, or nothing, plus a progress bar until the card is
 * marked updated. Row taps go through onItemClick, which passes only activated cards to the
 * optional clickListener. Holders are recycled, so most branches set visibility and colors
 * explicitly to keep the previous card's state from showing.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import uz.myid.android.sdk.ViewVisibility.hideAndReturn
import uz.myid.android.sdk.ViewVisibility.invisibleAndReturn
import uz.myid.android.sdk.ViewVisibility.show

/**
 * currentUserId is compared with each card's hashExternalId to decide whether the row shows
 * statusIcon.
 */
class CardsAdapter(
    private val currentUserId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private var items: List<CardDto> = listOf()
    /**
     * While null, taps on rows are ignored.
     */
    var clickListener: OnItemClickListener? = null

    /**
     * Keeps the list reference it is given and calls notifyDataSetChanged, so all visible rows
     * rebind with no diffing.
     */
    fun setItems(cards: List<CardDto>) {
        this.items = cards
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ItemHumoPayCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val item = items[pos]
        if (holder is CardViewHolder) {
            // A card is treated as not activated when its status is zero or below, or when
            // hashExternalId is null. For example, status 1 with a null hashExternalId still gets
            // the greyed-out look.
            val statusNotActivated =
                item.cardStatus <= 0 || item.hashExternalId == null
            if (!item.cardTypeMiniLogo.isNullOrEmpty()) {
                holder.cardTypeLogo.loadImage(item.cardTypeMiniLogo)
            } else {
                // Clearing the drawable stops a recycled row from keeping the previous card's type
                // logo.
                holder.cardTypeLogo.setImageDrawable(null)
            }
            holder.miniLogo.loadImage(item.miniLogoUrl)
            holder.cardNameView.text = item.cardName
            // Only uzcard numbers go through formatCardNumber; every other type shows cardNumber
            // unchanged.
            if (item.cardType == CardTypes.uzcard()) holder.cardNumberView.text =
                AmountFormatter.formatCardNumber(item.cardNumber)
            else holder.cardNumberView.text = item.cardNumber
            holder.expireLabelView.text = FormatUtils.formatExpiry(item.cardExpireDate)
            // The expiry text is set above but hidden for HUMO and VISA types.
            if (item.cardType == CardType.HUMO.type || item.cardType == CardType.VISA.type) {
                hideAndReturn(holder.expireLabelView)
            } else {
                show(holder.expireLabelView)
            }
            // Any currency other than USD gets the UZS label.
            val currency =
                if (item.cardCurrency == CurrencyCode.USD)
                    holder.itemView.context.getString(R.string.currency_usd)
                else holder.itemView.context.getString(R.string.currency_uzs)

            // The status icon appears only when the card's hashExternalId matches currentUserId.
            if (item.hashExternalId != null && item.hashExternalId == currentUserId) {
                show(holder.statusIcon)
            } else {
                hideAndReturn(holder.statusIcon)
            }
            if (statusNotActivated) {
                hideAndReturn(holder.cardTypeLogo)
                holder.miniLogo.setColorFilter(
                    FontLoader.getColor(
                        holder.miniLogo.context.resources,
                        R.color.card_disabled,
                        null
                    )
                )
                holder.cardNumberView.setTextColor(
                    FontLoader.getColor(
                        holder.miniLogo.context.resources,
                        R.color.card_disabled,
                        null
                    )
                )
                holder.cardNameView.setTextColor(
                    FontLoader.getColor(
                        holder.miniLogo.context.resources,
                        R.color.card_disabled,
                        null
                    )
                )
                holder.expireLabelView.setTextColor(
                    FontLoader.getColor(
                        holder.miniLogo.context.resources,
                        R.color.card_disabled,
                        null
                    )
                )
                val statusText: String
                // Status zero or below uses the card's own cardStatusText. statusTextView is made
                // invisible so it keeps its space, and the progress bar and balanceView are
                // hidden.
                if (item.cardStatus <= 0) {
                    statusText = item.cardStatusText
                    invisibleAndReturn(holder.statusTextView)
                    hideAndReturn(holder.progressBar)
                    hideAndReturn(holder.balanceView)
                } else {
                    // Reached when the status is positive but hashExternalId is null; the balance
                    // handling matches the activated path.
                    if (!item.availableBalance) {
                        show(holder.balanceView)
                        hideAndReturn(holder.statusTextView)
                    } else {
                        // A null balance leaves statusTextView invisible and balanceView hidden.
                        item.balance?.let {
                            show(holder.statusTextView)
                            holder.statusTextView.setFormattedAmount(
                                it,
                                currency
                            )
                            hideAndReturn(holder.balanceView)
                        } ?: kotlin.run {
                            invisibleAndReturn(holder.statusTextView)
                            hideAndReturn(holder.balanceView)
                        }
                    }
                    if (!item.isUpdated) {
                        show(holder.progressBar)
                    } else {
                        hideAndReturn(holder.progressBar)
                    }
                    holder.statusTextView.setTextColor(
                        FontLoader.getColor(
                            holder.miniLogo.context.resources,
                            R.color.card_disabled,
                            null
                        )
                    )
                    // In this branch the label always shows the fixed not-activated string,
                    // whatever cardStatusText holds.
                    statusText = holder.statusTextView.context.getString(
                        R.string.status_text_not_activated
                    )
                }
                holder.statusLabelView.text = statusText
                // expireDateView is the same view as statusLabelView (see the holder), so this
                // shows the status label just set.
                show(holder.expireDateView)
            } else {
                // On the activated path the type logo stays hidden for uzcard cards even when a
                // logo was loaded.
                if (item.cardType == CardTypes.uzcard()) {
                    hideAndReturn(holder.cardTypeLogo)
                } else {
                    show(holder.cardTypeLogo)
                }
                // Removes the disabled tint a recycled row may carry from a not-activated card.
                holder.miniLogo.colorFilter = null
                holder.cardNumberView.setTextColor(
                    FontLoader.getColor(
                        holder.miniLogo.context.resources,
                        R.color.card_details_text,
                        null
                    )
                )
                holder.expireLabelView.setTextColor(
                    FontLoader.getColor(
                        holder.miniLogo.context.resources,
                        R.color.card_details_text,
                        null
                    )
                )
                holder.cardNameView.setTextColor(
                    FontLoader.getColor(
                        holder.miniLogo.context.resources,
                        R.color.card_name_text,
                        null
                    )
                )
                holder.statusTextView.setTextColor(
                    FontLoader.getColor(
                        holder.miniLogo.context.resources,
                        R.color.card_balance_text,
                        null
                    )
                )
                // These defaults are overridden below by the balance and isUpdated checks; hiding
                // expireDateView hides the status label.
                show(holder.statusTextView)
                hideAndReturn(holder.expireDateView)
                show(holder.progressBar)
                hideAndReturn(holder.balanceView)
                if (!item.availableBalance) {
                    show(holder.balanceView)
                    hideAndReturn(holder.statusTextView)
                } else {
                    item.balance?.let {
                        show(holder.statusTextView)
                        (holder.statusTextView).setFormattedAmount(it, currency)
                        hideAndReturn(holder.balanceView)
                    } ?: kotlin.run {
                        invisibleAndReturn(holder.statusTextView)
                        hideAndReturn(holder.balanceView)
                    }

                }
                // The progress bar stays visible until the card reports isUpdated.
                if (!item.isUpdated) {
                    show(holder.progressBar)
                } else {
                    hideAndReturn(holder.progressBar)
                }
            }

        }

    }

    override fun getItemCount(): Int = items.size


    /**
     * Inner class, so the click handler can reach the adapter's items and clickListener.
     */
    inner class CardViewHolder(binding: ItemHumoPayCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val miniLogo: AppCompatImageView = binding.miniLogo
        val balanceView: TextView = binding.balance
        val statusIcon: ImageView = binding.statusIcon
        val statusTextView: TextView = binding.statusText
        val statusLabelView: AppCompatTextView = binding.statusLabel
        val expireLabelView: TextView = binding.expireLabel
        /**
         * Bound to binding.statusLabel, the same view as statusLabelView, so showing or hiding
         * either one changes the status label.
         */
        val expireDateView: AppCompatTextView = binding.statusLabel
        val cardTypeLogo: AppCompatImageView = binding.cardTypeLogo
        val cardNumberView: TextView = binding.cardNumber
        val cardNameView: AppCompatTextView = binding.cardName
        val progressBar: ProgressBar = binding.progressBar

        init {
            // The listener is set once per holder, and the position is looked up only when the tap
            // happens.
            binding.root.setOnClickListener { view: View ->
                onItemClick(
                    this,
                    this@CardsAdapter,
                    view
                )
            }
        }
    }

    private fun onItemClick(viewHolder: CardViewHolder, cardsAdapter: CardsAdapter, view: View) {
        // The tap is forwarded only if the holder is still bound to a position and the card at
        // that position passes the same activation test used for the greyed-out look.
        if (viewHolder.adapterPosition != RecyclerView.NO_POSITION && cardsAdapter.items[viewHolder.adapterPosition].cardStatus > 0 && cardsAdapter.items[viewHolder.adapterPosition].hashExternalId != null) {
            if (cardsAdapter.clickListener != null) {
                cardsAdapter.clickListener?.onItemClick(cardsAdapter.items[viewHolder.adapterPosition])
            }
        }
    }

    /**
     * Receives the tapped CardDto; only activated cards reach it.
     */
    interface OnItemClickListener {
        fun onItemClick(card: CardDto)
    }
}
