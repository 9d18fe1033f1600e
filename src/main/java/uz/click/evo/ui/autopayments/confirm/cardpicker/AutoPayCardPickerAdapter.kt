/*
 * Shows a list of CardDto as selectable payment cards in a RecyclerView. Cards that are inactive,
 * or whose type is missing from the allowed list, are greyed out and carry a status message.
 * setItems replaces the list and the display flags together and rebinds every row.
 * onBindViewHolder decides for each card whether it is blocked, and the click handler in
 * PickerCardViewHolder repeats that test on the current items before calling the listener. Balance
 * text and the loading spinner depend on the server balance and on isUpdated, and balanceVisible
 * hides the balance text last.
 */
package uz.click.evo.ui.autopayments.confirm.cardpicker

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

class AutoPayCardPickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Current cards, replaced only as a whole by setItems and read by both binding and the click
     * handler through adapter positions.
     */
    private var items: List<CardDto> = listOf()
    /**
     * When false, the balance and its postfix are hidden after all other binding, whatever state
     * the card is in.
     */
    var balanceVisible: Boolean = false
    private var listener: OnCardPickedListener? = null
    /**
     * Allowed card type codes. When it is null, every type passes through the ?: true fallback. A
     * non-null list that lacks a card's type blocks that card.
     */
    private var availableCardTypes: ArrayList<String>? = arrayListOf()
    /**
     * When true, the click handler passes blocked cards to the listener as well.
     */
    var shouldClickNotAvailableCards: Boolean = false

    /**
     * Replaces all state at once, so arguments left out reset to their defaults. For example,
     * setItems(cards) clears an earlier type filter to null and sets balanceVisible to false.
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
        // A full rebind is needed because a new filter or flag can change the blocked state of
        // every row, not only of rows whose item changed.
        notifyDataSetChanged()
    }

    /**
     * Every row uses one holder type, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PickerCardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_auto_pay_picker_card, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dto = items[position]
        if (holder is PickerCardViewHolder) {
            // A card is usable when its type is allowed (or no type list is set) and its status is active
            val isAvailableByType = availableCardTypes?.contains(dto.cardType) ?: true
            // Examples: cardStatus 1 with its type in the list is not blocked. cardStatus 0 is
            // blocked whatever its type. cardStatus 2 with its type missing from a non-null list
            // is blocked.
            val isBlocked = !(dto.cardStatus > 0 && isAvailableByType)

            // Wallet cards never show the type logo, and the blocked branch below hides it again
            // for every blocked card.
            if (dto.cardType == CardType.CLICK_WALLET.code) {
                holder.ivCardTypeLogo.gone()
            } else {
                holder.ivCardTypeLogo.show()
            }
            // Clearing the drawable stops a reused row from keeping the logo of the card it showed
            // before.
            if (dto.cardTypeMiniLogo.isNullOrEmpty()) {
                holder.ivCardTypeLogo.setImageDrawable(null)
            } else {
                Glide.with(holder.ivCardTypeLogo.context)
                    .load(dto.cardTypeMiniLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivCardTypeLogo)
            }

            Glide.with(holder.ivCardType.context)
                .load(dto.miniLogoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivCardType)

            holder.tvCardName.text = dto.cardName
            if (dto.cardType == CardType.CLICK_WALLET.code) {
                // Only wallet numbers go through formatCardNumber. Other numbers are shown as
                // stored.
                holder.tvCardNumber.text = dto.cardNumber.formatCardNumber()
            } else {
                holder.tvCardNumber.text = dto.cardNumber
            }
            holder.tvExpirationDate.text = formatExpirationDate(dto.cardExpireDate)

            // The expiration text is set for every card above but hidden for these two Visa types.
            if (dto.cardType == CardType.VISAUSD.code || dto.cardType == CardType.VISASUM.code) {
                holder.tvExpirationDate.gone()
            } else {
                holder.tvExpirationDate.show()
            }

            // Only USD cards get the USD abbreviation, and every other currency gets the default
            // one.
            if (dto.cardCurrency == CardCurrency.USD) {
                holder.tvBalancePostfix.text = holder.itemView.context.getString(R.string.abbr_usd)
            } else {
                holder.tvBalancePostfix.text = holder.itemView.context.getString(R.string.abbr)
            }
            // Holders are reused across blocked and available rows, so the available branch resets
            // the colour filter, text colours and panel visibility that this branch changes.
            if (isBlocked) { // blocked
                // Hide the type logo and grey out the card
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
                // cardStatus holds the panel text. A positive status means the card is active but
                // its type is not allowed, so it gets a fixed message. A non-positive status shows
                // the server's cardStatusText instead.
                val cardStatus = if (dto.cardStatus > 0) {
                    // An active card that is blocked by type still shows its known balance, but
                    // greyed out.
                    val serverBalance = dto.balance
                    if (serverBalance != null) {
                        holder.tvBalance.show()
                        holder.tvBalance.text = serverBalance.toDouble().formatBalance()
                        holder.tvBalancePostfix.show()
                    } else {
                        holder.tvBalance.gone()
                        holder.tvBalancePostfix.gone()
                    }
                    // The spinner stays visible until the card's balance has been marked updated.
                    if (!dto.isUpdated) {
                      holder.pbBalanceLoading.show()
                    } else {
                      holder.pbBalanceLoading.gone()
                    }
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
                    // Wallet cards say they will be available soon, and other types say payment is
                    // not available. Whichever string is chosen becomes the value of the branch.
                    if (dto.cardType == CardType.CLICK_WALLET.code) {
                        holder.tvBalance.context.getString(R.string.will_available_soon)
                    } else {
                        holder.tvBalance.context.getString(R.string.pay_not_available)
                    }
                } else {
                    // Inactive cards show no balance, postfix or spinner, only the status text.
                    holder.tvBalance.gone()
                    holder.tvBalancePostfix.gone()
                      holder.pbBalanceLoading.gone()
                    dto.cardStatusText
                }
                // Both cases end here, so the panel always has text when it is shown.
                holder.tvCardBlockedText.text = cardStatus
                holder.llBlockedPanel.show()
            } else {
                // available
                if (dto.cardType == CardType.CLICK_WALLET.code) {
                    holder.ivCardTypeLogo.gone()
                } else {
                    holder.ivCardTypeLogo.show()
                }
                // Removes the grey filter that an earlier blocked binding of this holder may have
                // left.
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
                        R.color.black_21_100,
                        null
                    )
                )
                holder.tvBalance.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.black_21_100,
                        null
                    )
                )
                holder.tvBalancePostfix.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_7C_100,
                        null
                    )
                )
                // Balance, postfix and spinner are shown first and then narrowed by the checks
                // below. For example, a null balance with isUpdated true leaves only the card
                // fields visible.
                holder.tvBalance.show()
                holder.tvBalancePostfix.show()
                holder.llBlockedPanel.gone()
                holder.pbBalanceLoading.show()
                val serverBalance = dto.balance
                if (serverBalance != null) {
                    holder.tvBalance.show()
                    holder.tvBalance.text = serverBalance.toDouble().formatBalance()
                    holder.tvBalancePostfix.show()
                } else {
                    holder.tvBalance.gone()
                    holder.tvBalancePostfix.gone()
                }
                if (!dto.isUpdated) {
                  holder.pbBalanceLoading.show()
                } else {
                  holder.pbBalanceLoading.gone()
                }
            }
            // Applied after both branches so it overrides them. The spinner is not affected by
            // this flag.
            if (!balanceVisible) {
                holder.tvBalance.gone()
                holder.tvBalancePostfix.gone()
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnCardPickedListener(listener: OnCardPickedListener) {
        this.listener = listener
    }

    /**
     * Receives the tapped card, read from items when the click happens.
     */
    interface OnCardPickedListener {
        fun onCardSelected(card: CardDto)
    }

    /**
     * Inner, so its click handler reads the adapter's current items, availableCardTypes and
     * shouldClickNotAvailableCards.
     */
    inner class PickerCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once when the holder is created and reused on every bind.
         */
        val ivCardType: AppCompatImageView = view.findViewById(R.id.ivCardType)
        val tvCardName: TextView = view.findViewById(R.id.tvCardName)
        val tvBalance: TextView = view.findViewById(R.id.tvBalance)
        val tvBalancePostfix: TextView = view.findViewById(R.id.tvBalancePostfix)
        val tvCardNumber: TextView = view.findViewById(R.id.tvCardNumber)
        val tvExpirationDate: TextView = view.findViewById(R.id.tvExpirationDate)
        val llBlockedPanel: LinearLayout = view.findViewById(R.id.llBlockedPanel)
        val tvCardBlockedText: TextView = view.findViewById(R.id.tvCardBlockedText)
        val pbBalanceLoading: ProgressBar = view.findViewById(R.id.pbBalanceLoading)
        val ivCardTypeLogo: AppCompatImageView = view.findViewById(R.id.ivCardTypeLogo)

        init {
            // Set once for each holder. The position is read again on every click, so the handler
            // still acts on the right card after rebinds or list replacement.
            view.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is detached or
                // its item is being removed. Reading items with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Unavailable cards are only clickable when shouldClickNotAvailableCards is set
                val isAvailableByType = availableCardTypes?.contains(items[adapterPosition].cardType) ?: true
                // This is the same blocked rule as in onBindViewHolder. If one changes, the other
                // must change with it, or the rows will look and behave differently.
                val isBlocked = !(items[adapterPosition].cardStatus > 0 && isAvailableByType)

                // When no listener has been set, the click does nothing.
                if (shouldClickNotAvailableCards || !isBlocked) {
                    listener?.onCardSelected(items[adapterPosition])
                }
            }
        }
    }
}
