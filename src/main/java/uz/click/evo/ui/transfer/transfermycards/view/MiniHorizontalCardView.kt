/*
 * A compact horizontal card row built on a ConstraintLayout that shows the card's logos, name and
 * formatted number, then one of three lower sections. The lower section is a status text for cards
 * with cardStatus at or below zero, a reduced layout when balances are turned off, or the balance
 * with an optional signed transaction amount. bindCard is the entry point: it stores the card in
 * currentCard and picks the section. setShowCardDetails and bindStatusText read currentCard later
 * and do nothing until bindCard has run. Every state change is done by toggling visibility of
 * views in the inflated binding.
 */
package uz.click.evo.ui.transfer.transfermycards.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.BigDecimal
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.utils.formatCardNumber
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ImageScaleMode
import uz.myid.android.sdk.ProfileInfoBinding
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.formatDecimal
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.isNonZero
import uz.myid.android.sdk.loadImage
import uz.myid.android.sdk.setFormattedAmount
import com.app.basemodule.extensions.show

class MiniHorizontalCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become direct children of
     * this view.
     */
    private val binding: ProfileInfoBinding = ProfileInfoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned only in bindCard and never cleared.
     */
    private var currentCard: CardDto? = null


    /**
     * When cardTypeMiniLogo is null, the badge is hidden and its drawable cleared, so an image
     * from an earlier bind does not stay in the view.
     */
    private fun setCardLogos(card: CardDto) {
        binding.avatarImage.loadImage(card.miniLogoUrl, scaleMode = ImageScaleMode.CENTER)
        if (card.cardTypeMiniLogo != null) {
            binding.badgeImage.show()
            binding.badgeImage.loadImage(card.cardTypeMiniLogo!!)
        } else {
            binding.badgeImage.hide()
            binding.badgeImage.setImageDrawable(null)
        }
    }

    private fun setCardNameAndNumber(card: CardDto) {
        binding.emailText.text = card.cardName
        binding.statusText.text = card.cardNumber.formatCardNumber()
        binding.statusText.show()
    }

    fun showBalancesDisabledLayout() {
        binding.emailText.show()
        binding.subtitleText.hide()
        binding.nameText.hide()
        binding.progressBar.hide()
        binding.phoneText.hide()
    }

    fun bindBalanceInfo(
        card: CardDto,
        showTransactionAmount: Boolean,
        transactionAmount: BigDecimal?,
        isFromCardAdapter: Boolean
    ) {
        binding.emailText.show()
        binding.phoneText.hide()
        val cardCurrencySymbol = when (card.cardCurrency) {
            CardCurrency.USD -> context.getString(ResourceIds7.salom_usd)
            else -> context.getString(ResourceIds7.salom_uzs)
        }

        // The spinner stays visible until card.isUpdated is true. The third branch below hides it
        // again whatever this line set.
        binding.progressBar.visibility = if (card.isUpdated) View.GONE else View.VISIBLE
        // Unavailable balance shows nameText. A known balance shows the formatted amount with the
        // USD or UZS symbol. A null balance on an available card hides both text views and the
        // spinner.
        if (!card.availableBalance) {
            binding.subtitleText.text = ""
            binding.subtitleText.hide()
            binding.nameText.show()
        } else if (card.balance != null) {
            binding.headerContainer.show()
            binding.subtitleText.show()
            binding.subtitleText.setFormattedAmount(
                card.balance ?: BigDecimal.ZERO,
                cardCurrencySymbol
            )
            binding.nameText.hide()
        }
        else {
            binding.subtitleText.hide()
            binding.nameText.hide()
            binding.progressBar.hide()
        }

        // Visibility depends only on showTransactionAmount. A null or zero amount clears the text
        // and returns before any colour is set.
        binding.titleText.visibility = if (showTransactionAmount) View.VISIBLE else View.GONE
        if (transactionAmount == null || !transactionAmount.isNonZero()) {
            binding.titleText.text = ""
            return
        }
        binding.titleText.setTextColor(
            ColorAttrResolver.resolveColor(
                context,
                if (isFromCardAdapter) ResourceIds18.amount_outgoing_color else ResourceIds18.amount_incoming_color
            )
        )
        // For example, an amount of 1500 with isFromCardAdapter true gives "- " followed by
        // formatDecimal's text for 1500, in the outgoing colour. With false it gives "+ " in the
        // incoming colour.
        val sign = if (isFromCardAdapter) "-" else "+"
        binding.titleText.text = "$sign ${transactionAmount.formatDecimal()}"

    }

    fun showInactiveCardStatus(card: CardDto) {
        binding.headerContainer.hide()
        binding.emailText.hide()
        binding.phoneText.show()
        binding.phoneText.text = card.cardStatusText
        binding.nameText.hide()
        binding.progressBar.hide()
    }

    /**
     * The status text set for inactive cards is hidden again by the false branch, so it remains
     * visible only when value is true.
     */
    fun setShowCardDetails(value: Boolean) {
        val card = currentCard ?: return
        if (card.cardStatus <= 0) {
            binding.emailText.hide()
            binding.phoneText.show()
            binding.phoneText.text = card.cardStatusText
        }

        if (value) {
            binding.headerContainer.show()
            binding.contentContainer.show()
            binding.dateText.hide()

        } else {
            binding.headerContainer.show()
            binding.contentContainer.hide()
            binding.dateText.show()
            binding.phoneText.hide()
        }
    }


    /**
     * The order of the when matters: an inactive card shows its status even if
     * cardBalancesDisabled is true. For example, cardStatus 0 with balances disabled still calls
     * showInactiveCardStatus.
     */
    fun bindCard(
        card: CardDto,
        isFromCardAdapter: Boolean = false,
        transactionAmount: BigDecimal? = null,
        showTransactionAmount: Boolean = false,
        cardBalancesDisabled: Boolean = false
    ) {
        currentCard = card
        setCardLogos(card)
        setCardNameAndNumber(card)

        when {
            card.cardStatus <= 0 -> {
                showInactiveCardStatus(card)
            }

            cardBalancesDisabled -> {
                showBalancesDisabledLayout()
            }

            else -> {
                bindBalanceInfo(card, showTransactionAmount, transactionAmount, isFromCardAdapter)
            }
        }
    }

    /**
     * Active cards show a fixed string resource, and other cards show their own cardStatusText.
     */
    fun bindStatusText() {
        val card = currentCard ?: return
        binding.emailText.hide()
        binding.phoneText.show()
        binding.phoneText.text =
            if (card.isActive) {
                binding.phoneText.context.getString(R.string.card_active_status)
            } else {
                card.cardStatusText
            }

        binding.headerContainer.show()
        binding.contentContainer.show()
        binding.dateText.hide()
    }
}
