/*
 * Shows a list of CardDto as pickable card rows in a RecyclerView and reports taps through
 * OnCardPickedListener. A card counts as available only when clickPass equals 1 and cardStatus is
 * above zero. onBindViewHolder uses that test to choose between greyed-out blocked styling with an
 * explanatory panel and normal styling. The holder's click handler repeats the same test to decide
 * whether a tap reaches the listener. setItems replaces the list and both flags and redraws every
 * row, while balanceVisible assigned directly is only seen when rows are bound again.
 */
package uz.click.evo.ui.qrcode.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show
import com.app.basemodule.extensions.formatExpirationDate
import com.app.basemodule.utils.formatBalance
import com.app.basemodule.utils.formatCardNumber
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import uz.click.evo.R
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.enums.CardType
import uz.click.evo.data.local.dto.card.CardDto

class CardPickerClickPassAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holders index into this list by adapterPosition at click time, so it must match what was
     * last announced through notifyDataSetChanged.
     */
    private var items: List<CardDto> = emptyList()
    /**
     * When false, the balance and its currency postfix are made invisible at the end of each bind,
     * overriding whatever the branches above set.
     */
    var balanceVisible: Boolean = false
    private var listener: OnCardPickedListener? = null
    /**
     * When true, taps on blocked cards are still passed to the listener; it is read at tap time,
     * so a change applies immediately.
     */
    var shouldClickNotAvailableCards = false

    /**
     * Flags left out are reset to false rather than kept, and notifyDataSetChanged rebinds every
     * row because no diff is computed.
     */
    fun setItems(items: List<CardDto>, balanceVisible: Boolean = false, shouldClickNotAvailableCards: Boolean = false) {
        this.items = items
        this.balanceVisible = balanceVisible
        this.shouldClickNotAvailableCards = shouldClickNotAvailableCards
        notifyDataSetChanged()
    }

    /**
     * There is a single view type, so every row inflates item_picker_card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PickerCardViewHolder(LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_picker_card,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holders are recycled, so both the blocked and the available branch set the visibility and
     * colour of the shared views instead of relying on what a previous card left behind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dto = items[position]
        if (holder is PickerCardViewHolder) {
            // For example, clickPass 1 with cardStatus 2 gives an available card, while clickPass
            // 1 with cardStatus 0, or clickPass 0 with any status, gives a blocked one.
            val hasClickPass = dto.clickPass == 1
            val isClickPassCardAvailable = dto.cardStatus.let { it > 0 } && hasClickPass
            val isPickerCardBlocked = !isClickPassCardAvailable

            // Clearing the drawable when there is no logo URL stops a recycled row from showing
            // the previous card's logo.
            if (dto.cardTypeMiniLogo.isNullOrEmpty()) {
                holder.ivCardTypeLogo.setImageDrawable(null)
            } else {
                Glide.with(holder.ivCardTypeLogo.context)
                    .load(dto.cardTypeMiniLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivCardTypeLogo)
            }

            // Glide with DiskCacheStrategy.ALL keeps both the fetched and the transformed image on
            // disk, so later binds of the same URL avoid refetching.
            Glide.with(holder.ivCardType.context)
                .load(dto.miniLogoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivCardType)
            holder.tvCardName.text = dto.cardName
            // Only wallet numbers pass through formatCardNumber; other card numbers are shown
            // exactly as stored.
            if (dto.cardType == CardType.CLICK_WALLET.code) {
                holder.tvCardNumber.text = dto.cardNumber.formatCardNumber()
            } else {
                holder.tvCardNumber.text = dto.cardNumber
            }

            holder.tvExpirationDate.text = dto.cardExpireDate.formatExpirationDate()
            // The two Visa types hide the expiration date, and the explicit show() in the other
            // case restores it on a recycled row.
            if (dto.cardType == CardType.VISAUSD.code || dto.cardType == CardType.VISASUM.code)
                holder.tvExpirationDate.gone()
            else
                holder.tvExpirationDate.show()

            // Any currency other than USD falls through to the plain abbr postfix.
            if (dto.cardCurrency == CardCurrency.USD) {
                holder.tvBalancePostfix.text = holder.itemView.context.getString(R.string.abbr_usd)
            } else {
                holder.tvBalancePostfix.text = holder.itemView.context.getString(R.string.abbr)
            }

            // In blocked styling the type logo is hidden, and the card image, number, name and
            // date are tinted deactive_card.
            if (isPickerCardBlocked) {
                holder.ivCardTypeLogo.gone()
                holder.ivCardType.setColorFilter(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.deactive_card, null
                    )
                )
                holder.tvCardNumber.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.deactive_card, null
                    )
                )
                holder.tvCardName.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.deactive_card, null
                    )
                )
                holder.tvExpirationDate.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.deactive_card, null
                    )
                )

                // Declared without a value so that each branch below assigns it exactly once.
                val pickerCardBlockedText: String?
                if (dto.cardStatus <= 0) {
                    holder.tvBalance.invisible()
                    holder.tvBalancePostfix.invisible()
                    holder.pbBalanceLoading.gone()
                    pickerCardBlockedText = dto.cardStatusText ?: ""
                } else {
                    val balance = dto.balance
                    if (balance != null) {
                        holder.tvBalance.show()
                        holder.tvBalance.text = balance.toDouble().formatBalance()
                        holder.tvBalancePostfix.show()
                    } else {
                        holder.tvBalance.invisible()
                        holder.tvBalancePostfix.invisible()
                    }

                    // The spinner stays visible while isUpdated is false, which is the same rule
                    // the available branch uses.
                    if (!(dto.isUpdated)) {
                        holder.pbBalanceLoading.show()
                    } else {
                        holder.pbBalanceLoading.gone()
                    }

                    holder.tvBalance.setTextColor(
                        ResourcesCompat.getColor(
                            holder.ivCardType.context.resources,
                            R.color.deactive_card, null
                        )
                    )
                    holder.tvBalancePostfix.setTextColor(
                        ResourcesCompat.getColor(
                            holder.ivCardType.context.resources,
                            R.color.deactive_card, null
                        )
                    )

                    // Wallet cards get the will_available_soon message, and every other card type
                    // gets pay_not_available.
                    if (dto.cardType == CardType.CLICK_WALLET.code) {
                        pickerCardBlockedText = holder.tvBalance.context.getString(R.string.will_available_soon)
                    } else {
                        pickerCardBlockedText = holder.tvBalance.context.getString(R.string.pay_not_available)
                    }
                }
                // The panel text and the panel are set last, after both status cases have chosen
                // their message.
                holder.tvCardBlockedText.text = pickerCardBlockedText
                holder.llBlockedPanel.show()

            } else {
                // Available wallet cards hide the type logo, while other cards show it again after
                // a blocked bind may have hidden it.
                if (dto.cardType == CardType.CLICK_WALLET.code) {
                    holder.ivCardTypeLogo.gone()
                } else {
                    holder.ivCardTypeLogo.show()
                }

                // Removing the filter undoes the deactive_card tint left on a recycled holder.
                holder.ivCardType.colorFilter = null
                holder.tvCardNumber.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_7C_100, null
                    )
                )
                holder.tvExpirationDate.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_7C_100, null
                    )
                )
                holder.tvCardName.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_3c_100, null
                    )
                )
                holder.tvBalance.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_53_100_2, null
                    )
                )
                holder.tvBalancePostfix.setTextColor(
                    ResourcesCompat.getColor(
                        holder.ivCardType.context.resources,
                        R.color.grey_3c_100, null
                    )
                )
                holder.tvBalance.show()
                holder.tvBalancePostfix.show()
                holder.llBlockedPanel.gone()
                holder.pbBalanceLoading.show()

                // A null balance leaves the balance views invisible. A known balance is converted
                // to Double before formatting.
                val balance = dto.balance
                if (balance != null) {
                    holder.tvBalance.show()
                    holder.tvBalance.text = balance.toDouble().formatBalance()
                    holder.tvBalancePostfix.show()
                } else {
                    holder.tvBalance.invisible()
                    holder.tvBalancePostfix.invisible()
                }
                if (!(dto.isUpdated)) {
                    holder.pbBalanceLoading.show()
                } else {
                    holder.pbBalanceLoading.gone()
                }
            }
            // Runs after both branches, so hiding balances wins over every show() above.
            if (!balanceVisible) {
                holder.tvBalance.invisible()
                holder.tvBalancePostfix.invisible()
            }
        }
    }

    /**
     * Declared inner so the click handler can read items, listener and
     * shouldClickNotAvailableCards from the adapter.
     */
    inner class PickerCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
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
            view.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is being removed or the list is re-laid
                // out. Reading items at NO_POSITION would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // This repeats the availability test from onBindViewHolder, so the rules for what
                // is clickable and what looks blocked stay the same.
                val hasClickPass = items[adapterPosition].clickPass == 1
                val isClickPassCardAvailable = items[adapterPosition].cardStatus.let { it > 0 } && hasClickPass
                val isPickerCardBlocked = !isClickPassCardAvailable
                // A tap is forwarded when the card is available or when blocked cards are allowed,
                // and it is silently dropped while no listener is set.
                if (shouldClickNotAvailableCards || !isPickerCardBlocked) {
                    listener?.onCardSelected(items[adapterPosition])
                }
            }
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnCardPickedListener(listener: OnCardPickedListener) {
        this.listener = listener
    }

    /**
     * Receives the full CardDto of the tapped row, taken from the list at the moment of the tap.
     */
    interface OnCardPickedListener {
        fun onCardSelected(card: CardDto)
    }
}
