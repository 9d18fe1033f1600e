/*
 * Draws a list of CardDto rows, greying out cards that are blocked (cardStatus of zero or less) or
 * whose type is not in allowedCardTypes, and reports taps to a listener. updateItems sets the
 * list, the balance flag, the allowed types and the selectable flag together. onBindViewHolder
 * reads them to style each row. The click handler in CardViewHolder reads the same fields at tap
 * time, so the enable rule used for drawing also decides which taps are passed on. Because rows
 * are recycled, each bind sets colours, filters and visibility in both the enabled and the
 * disabled branch.
 */
package uz.click.evo.ui.autopayments.confirm.cardpicker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.AppColors
import uz.myid.android.sdk.AppStrings
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CardTypes
import uz.myid.android.sdk.CurrencyCode
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.ItemCardBinding
import uz.myid.android.sdk.SvgLoader
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

class CardPickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When false, the final step of onBindViewHolder hides the balance value, label and currency
     * after every other branch has run, so it overrides them.
     */
    private var showBalances = false

    /**
     * Assigning this directly, instead of through updateItems, does not notify the RecyclerView,
     * so visible rows keep old data until they are rebound.
     */
    var items : List<CardDto> = listOf()

    // A null list allows every card type
    private var allowedCardTypes: ArrayList<String>? = arrayListOf()

    /**
     * When true, taps on disabled cards are reported as well; row styling ignores this flag.
     */
    private var selectable = false
    /**
     * Stays null until setOnCardSelectedListener is called; taps before then are dropped.
     */
    private var listener : OnCardSelectedListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun isSelectable(): Boolean {
        return selectable
    }

    /**
     * Replaces all four pieces of state at once and then redraws every row. Passing an empty
     * allowedCardTypes list disables every card, while null allows all types.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<CardDto>, showBalances: Boolean, allowedCardTypes: ArrayList<String>?, selectable: Boolean) {
        this.items = items
        this.showBalances = showBalances
        this.allowedCardTypes = allowedCardTypes
        this.selectable = selectable
        notifyDataSetChanged()
    }

    fun setOnCardSelectedListener(listener: OnCardSelectedListener) {
        this.listener = listener
    }

    /**
     * Every row uses the same layout, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is CardViewHolder) {
            // Example: with a list holding only CardTypes.HUMO, a UZCARD card gives allowed =
            // false and is drawn disabled even when its cardStatus is 1.
            val allowed = allowedCardTypes?.contains(item.cardType) ?: true
            val isDisabledCard = item.cardStatus <= 0 || !allowed

            if (item.cardType == CardTypes.UZCARD) {
                holder.cardTypeIcon.hide()
            } else {
                holder.cardTypeIcon.show()
            }

            // The drawable is cleared explicitly so a recycled row does not keep the previous
            // card's icon.
            if (item.cardTypeMiniLogo.isNullOrEmpty()) {
                holder.cardTypeIcon.setImageDrawable(null)
            } else {
                SvgLoader.loadImage(holder.cardTypeIcon, item.cardTypeMiniLogo)
            }
            SvgLoader.loadImage(holder.cardLogo, item.miniLogoUrl)
            holder.cardName.text = item.cardName
            // Only UZCARD numbers go through formatCardNumber; other types show cardNumber exactly
            // as stored.
            if (item.cardType == CardTypes.UZCARD) {
                holder.cardNumber.text = AmountFormatter.formatCardNumber(item.cardNumber)
            } else {
                holder.cardNumber.text = item.cardNumber
            }
            holder.expiryDate.text = FormatUtils.formatExpiry(item.cardExpireDate)

            // The expiry text is still set for HUMO and VISA, but the view is hidden for them.
            if (item.cardType == CardTypes.HUMO || item.cardType == CardTypes.VISA) {
                holder.expiryDate.hide()
            } else {
                holder.expiryDate.show()
            }

            if (item.cardCurrency == CurrencyCode.USD) {
                holder.currencyLabel.text = holder.itemView.context.getString(AppStrings.currencyUsd)
            } else {
                holder.currencyLabel.text = holder.itemView.context.getString(AppStrings.currencyDefault)
            }

            // Disabled rows tint the logo and grey every text. The type icon is hidden here
            // whatever the UZCARD check above decided.
            if (isDisabledCard) {
                holder.cardTypeIcon.hide()
                holder.cardLogo.setColorFilter(
                    ResourcesCompat.getColor(holder.cardLogo.context.resources, AppColors.textSecondary, null)
                )
                holder.cardNumber.setTextColor(
                    ResourcesCompat.getColor(
                        holder.cardLogo.context.resources,
                        AppColors.textSecondary,
                        null
                    )
                )
                holder.cardName.setTextColor(
                    ResourcesCompat.getColor(
                        holder.cardLogo.context.resources,
                        AppColors.textSecondary,
                        null
                    )
                )
                holder.expiryDate.setTextColor(
                    ResourcesCompat.getColor(
                        holder.cardLogo.context.resources,
                        AppColors.textSecondary,
                        null
                    )
                )

                // Two reasons lead here. A blocked card shows its own cardStatusText and hides the
                // balance. An unblocked card whose type is not allowed shows the cardNotSupported
                // string and keeps its balance, drawn in grey.
                val statusText = when {
                    item.cardStatus <= 0 -> {
                        holder.balanceValue.invisible()
                        holder.currencyLabel.invisible()
                        holder.progressBar.hide()
                        holder.balanceLabel.hide()
                        item.cardStatusText
                    }

                    else -> {
                        // The spinner stays visible until item.isUpdated is true, unless the next
                        // branch hides it.
                        holder.progressBar.visibility = if(item.isUpdated) View.GONE else View.VISIBLE
                        // Three cases: no balance available shows balanceLabel, a known balance
                        // shows the formatted amount, and an available but still null balance
                        // keeps the space with invisible views.
                        if (!item.availableBalance){
                            holder.balanceValue.hide()
                            holder.currencyLabel.hide()
                            holder.balanceLabel.show()
                            holder.progressBar.hide()
                        } else if (item.balance != null) {
                            holder.balanceValue.show()
                            holder.balanceValue.text = AmountFormatter.formatAmount(item.balance!!)
                            holder.currencyLabel.show()
                            holder.balanceLabel.hide()
                        } else {
                            holder.balanceValue.invisible()
                            holder.currencyLabel.invisible()
                            holder.balanceLabel.hide()
                        }
                        holder.balanceValue.setTextColor(
                            ResourcesCompat.getColor(
                                holder.cardLogo.context.resources,
                                AppColors.textSecondary,
                                null
                            )
                        )
                        holder.currencyLabel.setTextColor(
                            ResourcesCompat.getColor(
                                holder.cardLogo.context.resources,
                                AppColors.textSecondary,
                                null
                            )
                        )
                        // As the last expression of the else block, this string becomes
                        // statusText.
                        holder.balanceValue.context.getString(AppStrings.cardNotSupported)

                    }
                }

                holder.statusText.text = statusText

                // The container is shown only for disabled rows and hidden in the enabled branch,
                // so recycled rows switch it each time.
                holder.container.show()
            } else {
                if (item.cardType == CardTypes.UZCARD) {
                    holder.cardTypeIcon.hide()
                } else {
                    holder.cardTypeIcon.show()
                }

                // The filter is cleared so a row recycled from a disabled card does not stay
                // tinted; the colours below reset the greyed texts the same way.
                holder.cardLogo.colorFilter = null
                holder.cardNumber.setTextColor(
                    ResourcesCompat.getColor(
                        holder.cardLogo.context.resources,
                        AppColors.textSecondary,
                        null
                    )
                )
                holder.expiryDate.setTextColor(
                    ResourcesCompat.getColor(
                        holder.cardLogo.context.resources,
                        AppColors.textSecondary,
                        null
                    )
                )

                holder.cardName.setTextColor(
                    ResourcesCompat.getColor(
                        holder.cardLogo.context.resources,
                        AppColors.textPrimary,
                        null
                    )
                )

                holder.balanceValue.setTextColor(
                    ResourcesCompat.getColor(
                        holder.cardLogo.context.resources,
                        AppColors.textPrimary,
                        null
                    )
                )

                holder.currencyLabel.setTextColor(
                    ResourcesCompat.getColor(
                        holder.cardLogo.context.resources,
                        AppColors.textSecondary,
                        null
                    )
                )

                // These are shown first and may then be hidden or made invisible by the balance
                // checks below.
                holder.balanceValue.show()
                holder.currencyLabel.show()
                holder.container.hide()

                // Uses the same spinner and balance rules as the unblocked case in the disabled
                // branch.
                holder.progressBar.visibility = if(item.isUpdated) View.GONE else View.VISIBLE
                if (!item.availableBalance){
                    holder.balanceValue.hide()
                    holder.currencyLabel.hide()
                    holder.balanceLabel.show()
                    holder.progressBar.hide()
                } else if (item.balance != null) {
                    holder.balanceValue.show()
                    holder.balanceValue.text = AmountFormatter.formatAmount(item.balance!!)
                    holder.currencyLabel.show()
                    holder.balanceLabel.hide()
                } else {
                    holder.balanceValue.invisible()
                    holder.currencyLabel.invisible()
                    holder.balanceLabel.hide()
                }
            }

            // Runs last, so hiding balances wins over any visibility set above.
            if (!showBalances){
                holder.balanceValue.hide()
                holder.balanceLabel.hide()
                holder.currencyLabel.hide()
            }
        }
    }

    /**
     * Declared inner so the click handler can read the adapter's items, allowedCardTypes,
     * selectable flag and listener.
     */
    inner class CardViewHolder(binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val cardLogo: AppCompatImageView = binding.cardLogo
        val cardName: TextView = binding.cardName
        val balanceValue: TextView = binding.balanceValue
        val balanceLabel: TextView = binding.balanceLabel
        val currencyLabel: TextView = binding.currencyLabel
        val cardNumber: TextView = binding.cardNumber
        val expiryDate: TextView = binding.expiryDate
        val container: LinearLayout = binding.container
        val statusText: TextView = binding.statusText
        val progressBar: ProgressBar = binding.progressBar
        val cardTypeIcon: AppCompatImageView = binding.cardTypeIcon

        init {
            // The listener is attached once per holder, and it looks the item up by
            // adapterPosition when tapped, so it follows whatever item the recycled row currently
            // shows.
            itemView.setOnClickListener {
                // NO_POSITION is skipped to avoid indexing items for a row that has no adapter
                // position.
                if (adapterPosition != RecyclerView.NO_POSITION) {

                    // Uses the same allowed rule as onBindViewHolder, so a card drawn as disabled
                    // is not reported unless the adapter is selectable.
                    val allowed = allowedCardTypes?.contains(items[adapterPosition].cardType) ?: true
                    val isSupportedAndUnlockedCard = items[adapterPosition].cardStatus > 0 && allowed

                    if (isSelectable() || isSupportedAndUnlockedCard) {
                        listener?.onCardSelected(
                            items[adapterPosition]
                        )
                    }

                }
            }
        }


    }

    /**
     * Callback for a tapped card that passed the selectable or enabled check.
     */
    interface OnCardSelectedListener {
        fun onCardSelected(item: CardDto)
    }
}
