/*
 * Fills a compact card view from a CardDto: logos, name, formatted number, and either a status
 * text for inactive cards or a balance area with a show/hide toggle and an updating indicator.
 * bind is the entry point; it stores the card, sets click handlers and reads settingsStorage and
 * cardStorage, so both lateinit stores must be assigned before binding a card that reaches those
 * reads. The private balanceVisible flag is shared by showBalance, hideBalance and the toggle
 * handler, which flips it and reports the new state with the card's accountId to listener.
 */
package uz.click.evo.utils.views

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.invisible
import extensions.resetLayout
import extensions.visible
import uz.click.evo.databinding.CardMiniBinding
import resources.StringIds
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import java.math.BigDecimal
import amounts.amount
import images.ImageScale
import images.setImageUrl
import listeners.ClipboardCopyListener
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.store.CardStorage
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.repository.CardUpdateStatus
import uz.click.evo.ui.main.widgets.cards.CardsWidget.CardActionListener
import formatters.formatPan
import formatters.formatWallet
import enums.CardButtonSet
import enums.CardCurrency

class CardMiniView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

    companion object

    var inEditMode: Boolean = false
    private val binding: CardMiniBinding =
        CardMiniBinding.inflate(LayoutInflater.from(context), this)
    private var balanceVisible = false
    lateinit var card: CardDto
    lateinit var cardStorage: CardStorage
    lateinit var settingsStorage: SettingsStorage
    var listener: CardActionListener? = null

    var copyClipboardListener: ClipboardCopyListener? = null

    var shouldShowClipboardIcon = false

    val cardEntity: CardDto
        get() = card

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun exitEditMode() {
        resetLayout(this)
        inEditMode = false
    }

    fun hideBalance() {
        balanceVisible = false
        invisible(binding.tvBalance)
        invisible(binding.tvBalanceNotAvailable)
        visible(binding.tvBalanceHidden)
        binding.ivBalanceVisibilityToggle.isSelected = false
    }

    fun showBalance() {
        balanceVisible = true
        visible(binding.tvBalance)
        visible(binding.tvBalanceNotAvailable)
        binding.tvBalanceHidden.visibility = GONE
        binding.ivBalanceVisibilityToggle.isSelected = true
    }

    /**
     * Only updates the flag the toggle reads; the views change only when showBalance or
     * hideBalance runs.
     */
    fun setBalanceVisible(balanceVisible: Boolean) {
        this.balanceVisible = balanceVisible
    }

    fun bind(
        card: CardDto,
        updateStatus: CardUpdateStatus,
        shouldShowBalance: Boolean,
        shouldShowClipboardIcon: Boolean,
        showZeroBalance: Boolean
    ) {
        this.card = card
        this.shouldShowClipboardIcon = shouldShowClipboardIcon

        binding.ivCardType.setImageUrl(card.logoUrl)
        binding.tvCardName.text = card.cardName.ifEmpty { context.getString(StringIds.defaultCardName) }
        binding.ivUzcardLogo.visibility = View.VISIBLE
        if (!card.cardTypeLogoUrl.isNullOrEmpty()) {
            binding.ivUzcardLogo.setImageUrl(card.cardTypeLogoUrl, scale = ImageScale.END)
        } else {
            gone(binding.ivUzcardLogo)
        }
        // Wallet cards use formatWallet on the number; every other button set uses formatPan.
        when (card.buttonSet) {
            CardButtonSet.CLICK_WALLET -> {
                binding.tvCardNumber.text = card.cardNumber.formatWallet()
            }

            else -> {
                binding.tvCardNumber.text = card.cardNumber.formatPan()
            }
        }
        // Set anew on each bind and captures the bound card, so the reported accountId is the
        // latest card's; e.g. with balanceVisible false a click calls showBalance and reports
        // true.
        binding.ivBalanceVisibilityToggle.setOnClickListener {
            if (balanceVisible) {
                hideBalance()
                listener?.onBalanceVisibilityChanged(false, card.accountId)
            } else {
                showBalance()
                listener?.onBalanceVisibilityChanged(true, card.accountId)
            }
        }
        binding.tvBalanceHidden.setOnClickListener {
            binding.ivBalanceVisibilityToggle.performClick()
        }

        // Only CardCurrency.USD gets the USD label; any other currency uses the default string.
        val currency =
            if (card.cardCurrency == CardCurrency.USD) context.getString(StringIds.currencyUsd) else context.getString(
                StringIds.currencyDefault
            )

        // A cardStatus of zero or below counts as inactive: edit mode is left, balance views and
        // toggle are hidden and cardStatusText replaces the name; settingsStorage is not read
        // here.
        if (card.cardStatus <= 0) {
            exitEditMode()
            invisible(binding.tvBalance)
            invisible(binding.tvBalanceNotAvailable)
            gone(binding.tvCardName)

            visible(binding.tvCardStatus)
            binding.tvCardStatus.text = card.cardStatusText
            gone(binding.ivNfc)
            gone(binding.tvBalanceHidden)
            gone(binding.ivBalanceVisibilityToggle)
        } else {
            visible(binding.tvBalance)
            visible(binding.tvBalanceNotAvailable)
            visible(binding.tvCardName)

            // The NFC icon shows only when hashExternalId is non-null and equals the id saved in
            // settingsStorage.
            if (card.hashExternalId != null
                && card.hashExternalId == settingsStorage.humoPaySelectedCardExternalId
            ) {
                visible(binding.ivNfc)
            } else {
                gone(binding.ivNfc)
            }

            gone(binding.tvCardStatus)
            // Clearing the text keeps a previous inactive card's status from lingering when the
            // view is rebound.
            binding.tvCardStatus.text = ""
            visible(binding.ivBalanceVisibilityToggle)
        }

        // Default for the indicator: shown for an active card unless updateStatus is
        // UPDATED_WITH_BALANCE; branches below may override it, e.g. a known balance with
        // isUpdated true hides it.
        if (updateStatus != CardUpdateStatus.UPDATED_WITH_BALANCE && card.cardStatus > 0) {
            binding.ivUpdating.visibility = VISIBLE
        } else {
            binding.ivUpdating.visibility = GONE
        }

        // Cases are checked in order: balance unavailable, a known balance, no balance with
        // showZeroBalance, then no balance otherwise; an inactive card with a null balance matches
        // none of the last three.
        if (!card.availableBalance) {
            binding.tvBalance.text = ""
            binding.tvBalanceNotAvailable.text = context.getString(StringIds.balanceNotAvailable)
        } else if (card.balance != null) {
            binding.tvBalance.amount(card.balance ?: BigDecimal.ZERO, currency)
            binding.tvBalanceNotAvailable.text = ""
            if (card.cardStatus > 0) {
                // Per-card visibility applies only when the global cardStorage.balanceVisible is
                // on; e.g. global on and cardBalanceVisible(accountId) false gives hideBalance.
                if (cardStorage.balanceVisible) {
                    if (cardStorage.cardBalanceVisible(card.accountId)) showBalance() else hideBalance()
                } else {
                    hideBalance()
                }
                if (card.isUpdated) {
                    binding.ivUpdating.visibility = GONE
                } else {
                    binding.ivUpdating.visibility = VISIBLE
                }
            }
        } else if (showZeroBalance && card.cardStatus > 0) {
            binding.ivUpdating.visibility = GONE
            binding.tvBalance.visibility = VISIBLE
            visible(binding.tvBalanceNotAvailable)
            binding.tvBalance.text = ""
            binding.tvBalanceNotAvailable.text = ""
            binding.ivBalanceVisibilityToggle.visibility = GONE

        } else if (card.cardStatus > 0) {
            binding.ivUpdating.visibility = VISIBLE
            binding.tvBalance.visibility = GONE
            invisible(binding.tvBalanceNotAvailable)
            binding.tvBalance.text = ""
            binding.tvBalanceNotAvailable.text = ""
            binding.ivBalanceVisibilityToggle.visibility = GONE

        }
    }
}
