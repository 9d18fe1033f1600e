/*
 * Adapter for a RecyclerView whose list mixes CardDto rows with other objects, which are shown as
 * an add-card row. updateCards swaps the shared items, detail flag, allowed types and clickability
 * in one call and then redraws everything. onBindViewHolder styles each card row from its status,
 * type, currency and balance. The holders' click handlers read the same items and allowed types to
 * decide whether to call listener, and subclasses supply the concrete card views through
 * CardViewHolder's abstract properties.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

/**
 * externalId is matched against each card's hashExternalId to decide whether externalIdIcon is
 * shown.
 */
internal abstract class CardListAdapter2(private val externalId: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_CARD = 1
        private const val VIEW_TYPE_ADD_CARD = 2
    }

    /**
     * Positions index straight into this list, and anything that is not a CardDto gets the
     * add-card view type.
     */
    private var items: List<Any> = emptyList()
    private var showDetails = false
    /**
     * Null means every card type is allowed, because the lookups fall back to true; an empty list
     * allows none, because contains is then false for every type.
     */
    private var allowedCardTypes: ArrayList<String>? = arrayListOf()
    /**
     * Only updateCards changes this flag, so it matches the last list passed in.
     */
    var clickable: Boolean = false
        private set

    /**
     * Clicks are dropped without effect while no listener is set.
     */
    var listener: CardClickListener? = null

    override fun getItemViewType(position: Int) = if (items[position] is CardDto) {
        VIEW_TYPE_CARD
    } else {
        VIEW_TYPE_ADD_CARD
    }

    override fun getItemCount() = items.size

    inner class AddCardViewHolder(binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // A holder that has no adapter position, such as one being removed, ignores the
                // click.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onAddCardClick()
                }
            }
        }
    }

    abstract inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract val logoImage: AppCompatImageView
        abstract val miniLogoImage: AppCompatImageView
        abstract val externalIdIcon: ImageView
        abstract val statusLabel: TextView
        abstract val progressBar: ProgressBar
        abstract val balanceText: TextView
        abstract val balanceUnavailableText: TextView
        abstract val statusText: TextView
        abstract val cardNameText: TextView
        abstract val cardNumberText: TextView
        abstract val expireDateText: TextView

        init {
            view.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // The cast depends on card holders being created only for the card view type.
                    val card = items[bindingAdapterPosition] as CardDto
                    val isAllowed = allowedCardTypes?.contains(card.cardType) ?: true
                    // A click reaches the listener when clickable is set, or when the card has a
                    // positive status and an allowed type. For example, status 1 with an allowed
                    // type gets through even when clickable is false, while status 0 needs
                    // clickable.
                    val withErrors = card.cardStatus > 0 && isAllowed
                    if (clickable || withErrors) {
                        listener?.onCardClick(card)
                    }
                }
            }
        }
    }

    /**
     * All four values are replaced before notifyDataSetChanged, which rebinds every visible row
     * with no per-item diff, so each bind reads one consistent set.
     */
    fun updateCards(
        cards: List<Any>,
        showDetails: Boolean,
        allowedTypes: ArrayList<String>?,
        isClickable: Boolean
    ) {
        this.items = cards
        this.showDetails = showDetails
        this.allowedCardTypes = allowedTypes
        this.clickable = isClickable
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            val card = items[position] as CardDto
            val isAllowed = allowedCardTypes?.contains(card.cardType) ?: true
            // Cards with a non-positive status or a disallowed type are shown greyed out
            val withErrors = card.cardStatus <= 0 || !isAllowed
            with(holder) {
                val miniLogoUrl = card.cardTypeMiniLogo
                // Clearing the drawable on a null or empty URL keeps a recycled holder from
                // showing the previous card's mini logo.
                if (miniLogoUrl.isNullOrEmpty()) {
                    miniLogoImage.setImageDrawable(null)
                } else {
                    SvgLoader.loadImage(miniLogoImage, card.cardTypeMiniLogo)
                }
                SvgLoader.loadImage(logoImage, card.miniLogoUrl)

                cardNameText.text = card.cardName
                // Only uzcard numbers go through maskCardNumber; other types show cardNumber
                // unchanged.
                when (card.cardType) {
                    CardTypes.uzcard() -> {
                        cardNumberText.text = AmountFormatter.maskCardNumber(card.cardNumber)
                    }

                    else -> {
                        cardNumberText.text = card.cardNumber
                    }
                }

                expireDateText.text = card.cardExpireDate.formatExpiry()
                // Both branches set visibility because holders are reused: humo and visa hide the
                // expiry date, and every other type shows it.
                when (card.cardType) {
                    CardTypes.humo(), CardTypes.visa() -> expireDateText.hide()
                    else -> expireDateText.show()
                }
                // Any currency other than USD gets the UZS label.
                val currency = if (card.cardCurrency == CurrencyCode.USD) {
                    itemView.context.getString(R.string.sdk_ic_curr_usd)
                } else {
                    itemView.context.getString(R.string.sdk_ic_curr_uzs)
                }

                when {
                    // A null hashExternalId never shows the icon.
                    card.hashExternalId != null && card.hashExternalId == externalId -> {
                        externalIdIcon.show()
                    }
                    else -> {
                        externalIdIcon.hide()
                    }
                }

                when {
                    // Disabled rows tint the logo and all text with card_disabled and show
                    // statusLabel. The enabled branch resets each of these, which recycled holders
                    // need.
                    withErrors -> {
                        miniLogoImage.hide()
                        logoImage.setColorFilter(
                            qjl.d(
                                logoImage.context.resources,
                                R.color.card_disabled,
                                null
                            )
                        )
                        cardNumberText.setTextColor(
                            qjl.d(
                                logoImage.context.resources,
                                R.color.card_disabled,
                                null
                            )
                        )
                        cardNameText.setTextColor(
                            qjl.d(
                                logoImage.context.resources,
                                R.color.card_disabled,
                                null
                            )
                        )
                        expireDateText.setTextColor(
                            qjl.d(
                                logoImage.context.resources,
                                R.color.card_disabled,
                                null
                            )
                        )
                        when {
                            // A non-positive status hides the balance and progress and shows the
                            // card's own status text.
                            card.cardStatus <= 0 -> {
                                balanceText.invisible()
                                statusText.text = card.cardStatusText
                                progressBar.hide()
                                balanceUnavailableText.hide()
                            }
                            else -> {
                                // Progress shows until the card is updated, unless the balance is
                                // unavailable, in which case the next branch hides it again.
                                progressBar.isVisible = card.isUpdated.not()
                                when {
                                    card.availableBalance.not() -> {
                                        balanceText.hide()
                                        balanceUnavailableText.show()
                                        progressBar.hide()
                                    }
                                    card.balance != null -> {
                                        balanceText.show()
                                        AmountTextFormatter.setFormattedAmount(
                                            balanceText,
                                            card.balance!!,
                                            currency
                                        )
                                        balanceUnavailableText.hide()
                                    }
                                    else -> {
                                        balanceText.invisible()
                                        balanceUnavailableText.hide()
                                    }
                                }
                                balanceText.setTextColor(
                                    qjl.d(
                                        logoImage.context.resources,
                                        R.color.card_disabled,
                                        null
                                    )
                                )
                                statusText.text =
                                    balanceText.context.getString(R.string.card_type_not_supported)
                            }
                        }

                        statusLabel.show()
                    }
                    else -> {
                        // Enabled uzcard rows still hide the mini logo, while other types show it.
                        if (card.cardType == CardTypes.uzcard()) {
                            miniLogoImage.hide()
                        } else {
                            miniLogoImage.show()
                        }
                        // Removing the filter undoes the grey tint a recycled holder may still
                        // carry.
                        logoImage.colorFilter = null

                        cardNumberText.setTextColor(
                            qjl.d(
                                logoImage.context.resources,
                                R.color.card_secondary_text,
                                null
                            )
                        )
                        expireDateText.setTextColor(
                            qjl.d(
                                logoImage.context.resources,
                                R.color.card_secondary_text,
                                null
                            )
                        )
                        cardNameText.setTextColor(
                            qjl.d(
                                logoImage.context.resources,
                                R.color.card_primary_text,
                                null
                            )
                        )
                        balanceText.setTextColor(
                            qjl.d(
                                logoImage.context.resources,
                                R.color.card_balance,
                                null
                            )
                        )

                        // The balance is shown first so that the branches below decide its final
                        // state.
                        balanceText.show()
                        statusLabel.hide()

                        progressBar.isVisible = card.isUpdated.not()
                        // Example: availableBalance true, balance 1500, isUpdated false and a USD
                        // card give the formatted amount with the USD label and a visible progress
                        // bar. With availableBalance false, the row shows the unavailable text and
                        // hides both the balance and the progress bar.
                        when {
                            card.availableBalance.not() -> {
                                balanceText.hide()
                                balanceUnavailableText.show()
                                progressBar.hide()
                            }
                            card.balance != null -> {
                                balanceText.show()
                                AmountTextFormatter.setFormattedAmount(
                                    balanceText,
                                    card.balance!!,
                                    currency
                                )
                                balanceUnavailableText.hide()
                            }
                            else -> {
                                balanceText.invisible()
                                balanceUnavailableText.hide()
                            }
                        }
                    }
                }

                // This runs last, so it overrides every branch above; balanceUnavailableText is
                // left as those branches set it.
                if (showDetails.not()) {
                    balanceText.hide()
                    progressBar.hide()
                }
            }
        }
    }
}
