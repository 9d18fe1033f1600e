/*
 * Shows a list of payment cards in a RecyclerView so the user can pick one. Each row is inflated
 * from a single layout and bound through PickerCardViewHolder. setItems replaces the list and its
 * display flags together and redraws every row. onBindViewHolder marks a card inactive when its
 * status is zero or below, or when its type is missing from the allowed-type list; inactive rows
 * are greyed and show a blocked panel with a message, and other rows use the normal colours. The
 * holder's click handler runs the same availability test and passes the chosen card to the
 * listener set by setOnCardPickedListener.
 */
package uz.click.evo.ui.reports.sidesheet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.formatExpirationDate
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.app.basemodule.utils.formatBalance
import com.app.basemodule.utils.formatCardNumber
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import uz.click.evo.R
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.enums.CardType
import uz.click.evo.data.local.dto.card.CardDto

class CardPickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are bound by position into this list, and setItems replaces it as a whole.
     */
    private var items: List<CardDto> = emptyList()

    /**
     * When false, the balance and its currency postfix are hidden at the end of every bind,
     * whatever branch ran before.
     */
    var balanceVisible: Boolean = false

    /**
     * Null means every card type counts as available, because of the ?: true fallback; an empty
     * list means no type is available.
     */
    private var availableCardTypes: ArrayList<String>? = ArrayList()

    /**
     * When true, taps on inactive cards still reach the listener.
     */
    var shouldClickNotAvailableCards: Boolean = false

    /**
     * Stays null until setOnCardPickedListener is called, and taps before that are dropped.
     */
    private var listener: OnCardPickedListener? = null

    /**
     * All four fields are overwritten on each call, so an argument left out falls back to its
     * default. For example, setItems(list) sets availableCardTypes to null, which makes every type
     * available, and turns balances off.
     */
    fun setItems(
        items: List<CardDto>,
        balanceVisible: Boolean = false,
        availableCardTypes: ArrayList<String>? = null,
        shouldClickNotAvailableCards: Boolean = false
    ) {
        this.items = items
        this.balanceVisible = balanceVisible
        this.availableCardTypes = availableCardTypes
        this.shouldClickNotAvailableCards = shouldClickNotAvailableCards
        notifyDataSetChanged()
    }

    /**
     * There is one view type, so viewType is not used and every row gets the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_picker_card, parent, false
        )
        return PickerCardViewHolder(v)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (holder is PickerCardViewHolder) {

            // Example: with availableCardTypes = ["A"], a card of type "B" gets false here and is
            // shown as inactive even when its cardStatus is 1.
            val isTypeAvailable = availableCardTypes?.contains(item.cardType) ?: true
            var isCardDeactive = (item.cardStatus <= 0 || !isTypeAvailable)

            // The logo is cleared when there is no URL so that a recycled holder does not keep the
            // previous card's logo.
            if (item.cardTypeMiniLogo.isNullOrEmpty()) {
                holder.ivCardTypeLogo.setImageDrawable(null)
            } else {
                Glide.with(holder.ivCardTypeLogo.context)
                    .load(item.cardTypeMiniLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivCardTypeLogo)
            }

            // Loaded with no null check; DiskCacheStrategy.ALL caches both the source image and
            // the transformed image.
            Glide.with(holder.ivCardType.context)
                .load(item.miniLogoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivCardType)
            holder.tvCardName.text = item.cardName

            // Only wallet numbers go through formatCardNumber; other cards show the stored number
            // as it is.
            if (item.cardType == CardType.CLICK_WALLET.code) {
                holder.tvCardNumber.text = item.cardNumber.formatCardNumber()
            } else {
                holder.tvCardNumber.text = item.cardNumber
            }

            holder.tvExpirationDate.text = item.cardExpireDate.formatExpirationDate()

            // show() in the else branch restores the visibility on recycled rows that last held a
            // VISA card.
            if (item.cardType == CardType.VISAUSD.code || item.cardType == CardType.VISASUM.code) {
                holder.tvExpirationDate.gone()
            } else {
                holder.tvExpirationDate.show()
            }

            // Any currency other than USD gets the general abbr suffix.
            if (item.cardCurrency == CardCurrency.USD) {
                holder.tvBalancePostfix.text = holder.itemView.context.getString(R.string.abbr_usd)
            } else {
                holder.tvBalancePostfix.text = holder.itemView.context.getString(R.string.abbr)
            }


            // Inactive branch. Every colour and visibility set here is reset in the else branch,
            // because holders are reused across positions.
            if (isCardDeactive) {
                holder.ivCardTypeLogo.gone()
                holder.ivCardType.setColorFilter(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.deactive_card,
                        null
                    )
                )
                holder.tvCardNumber.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.deactive_card,
                        null
                    )
                )
                holder.tvCardName.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.deactive_card,
                        null
                    )
                )
                holder.tvExpirationDate.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.deactive_card,
                        null
                    )
                )

                // Picks the panel message. A status of zero or below shows the card's own
                // cardStatusText and hides the balance. A positive status means the card is
                // inactive only because its type is not allowed, so a known balance is still shown
                // in grey.
                val errorText = when (item.cardStatus <= 0) {
                    true -> {
                        holder.tvBalance.gone()
                        holder.tvBalancePostfix.gone()
                        item.cardStatusText.also {
                            holder.pbBalanceLoading.gone()
                        }
                    }

                    false -> {
                        item.balance?.let {
                            holder.tvBalance.show()
                            holder.tvBalance.text = it.toDouble().formatBalance()
                            holder.tvBalancePostfix.show()
                        } ?: run {
                            holder.tvBalance.gone()
                            holder.tvBalancePostfix.gone()
                        }

                        // The spinner stays visible until the card's balance has been refreshed,
                        // meaning isUpdated is true.
                        if (item.isUpdated.not()) holder.pbBalanceLoading.show() else holder.pbBalanceLoading.gone()
                        holder.tvBalance.setTextColor(
                            ResourcesCompat.getColor(
                                holder.ivCardType.context.resources,
                                R.color.deactive_card,
                                null
                            )
                        )
                        holder.tvBalancePostfix.setTextColor(
                            ResourcesCompat.getColor(
                                holder.ivCardType.context.resources,
                                R.color.deactive_card,
                                null
                            )
                        )
                        // Wallet cards get the will_available_soon text, and any other unavailable
                        // type gets pay_not_available.
                        if (item.cardType == CardType.CLICK_WALLET.code) holder.tvBalance.context.getString(
                            R.string.will_available_soon
                        )
                        else holder.tvBalance.context.getString(R.string.pay_not_available)
                    }
                }

                // The panel appears in both inactive cases, and the active branch hides it again.
                holder.tvCardBlockedText.text = errorText
                holder.llBlockedPanel.show()
            } else {
                // Active branch. The wallet hides the mini type logo, and every other card shows
                // it again after a possible inactive bind.
                if (item.cardType == CardType.CLICK_WALLET.code) {
                    holder.ivCardTypeLogo.gone()
                } else {
                    holder.ivCardTypeLogo.show()
                }

                // Removes the grey tint the inactive branch may have put on this recycled image
                // view.
                holder.ivCardType.colorFilter = null
                holder.tvCardNumber.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_7C_100,
                        null
                    )
                )
                holder.tvExpirationDate.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_7C_100,
                        null
                    )
                )
                holder.tvCardName.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_3c_100,
                        null
                    )
                )
                // The balance text colours are reset too, since the inactive branch greys them
                // when the status is positive.
                holder.tvBalance.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_53_100_2,
                        null
                    )
                )
                holder.tvBalancePostfix.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_3c_100,
                        null
                    )
                )
                // These calls set default visibility; the balance and isUpdated checks just below
                // decide the final state.
                holder.tvBalance.show()
                holder.tvBalancePostfix.show()
                holder.llBlockedPanel.gone()
                holder.pbBalanceLoading.show()

                // With no balance yet, both the amount and the currency postfix are hidden rather
                // than showing an empty value.
                item.balance?.let {
                    holder.tvBalance.show()
                    holder.tvBalance.text = it.toDouble().formatBalance()
                    holder.tvBalancePostfix.show()
                } ?: run {
                    holder.tvBalance.gone()
                    holder.tvBalancePostfix.gone()
                }

                if (item.isUpdated.not()) holder.pbBalanceLoading.show() else holder.pbBalanceLoading.gone()
            }

            // Runs last, so it overrides the balance visibility chosen in either branch.
            if (balanceVisible.not()) {
                holder.tvBalance.gone()
                holder.tvBalancePostfix.gone()
            }
        }
    }

    /**
     * Replaces any listener set before; only one is kept.
     */
    fun setOnCardPickedListener(listener: OnCardPickedListener) {
        this.listener = listener
    }

    /**
     * Declared inner so the click handler can read the adapter's current items, flags and
     * listener.
     */
    inner class PickerCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The views are looked up once when the holder is created and then reused on every bind.
         */
        val ivCardType = view.findViewById<AppCompatImageView>(R.id.ivCardType)
        val tvCardName = view.findViewById<TextView>(R.id.tvCardName)
        val tvBalance = view.findViewById<TextView>(R.id.tvBalance)
        val tvBalancePostfix = view.findViewById<TextView>(R.id.tvBalancePostfix)
        val tvCardNumber = view.findViewById<TextView>(R.id.tvCardNumber)
        val tvExpirationDate = view.findViewById<TextView>(R.id.tvExpirationDate)
        val llBlockedPanel = view.findViewById<LinearLayout>(R.id.llBlockedPanel)
        val tvCardBlockedText = view.findViewById<TextView>(R.id.tvCardBlockedText)
        val pbBalanceLoading = view.findViewById<ProgressBar>(R.id.pbBalanceLoading)
        val ivCardTypeLogo = view.findViewById<AppCompatImageView>(R.id.ivCardTypeLogo)

        init {
            view.setOnClickListener {
                // RecyclerView.NO_POSITION is returned while the item is being removed or the
                // data is pending a layout. Such clicks are ignored to avoid indexing a stale
                // position.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // The same availability test as in onBindViewHolder, so whether a tap is allowed
                // matches the row's styling.
                val isTypeAvailable =
                    availableCardTypes?.contains(items[adapterPosition].cardType) ?: true
                val isCardActive =
                    items[adapterPosition].cardStatus > 0 && isTypeAvailable

                // Example: for a card with status 0 and shouldClickNotAvailableCards false, the
                // tap is ignored; with the flag set to true, the card is still passed to the
                // listener.
                if (shouldClickNotAvailableCards || isCardActive) {
                    listener?.onCardSelected(card = items[adapterPosition])
                }
            }
        }
    }

    /**
     * Implemented by the screen that hosts the picker to receive the card the user tapped.
     */
    interface OnCardPickedListener {
        fun onCardSelected(card: CardDto)
    }
}
