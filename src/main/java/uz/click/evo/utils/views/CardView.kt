/*
 * A bank-card view that binds one CardDto into an inflated layout and scales its text to the
 * measured width, keeping a fixed aspect ratio when the layout sets one. bind() is the single
 * entry point: it sets every badge, logo, number, status and balance view from the card, flags and
 * injected storages, so call it after injection and before reading cardEntity. Tapping the toggle
 * icon or the hidden-balance placeholder shows the balance and starts one coroutine that hides it
 * again, tracked in job. bind(), a new toggle and detaching from the window all cancel that
 * pending hide.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.CardViewListener
import uz.myid.android.sdk.CardTypes
import uz.myid.android.sdk.CurrencyCode
import uz.myid.android.sdk.DelayListener
import uz.click.evo.databinding.ViewCardBinding
import uz.myid.android.sdk.EditListener
import uz.myid.android.sdk.HiltCardView
import uz.click.evo.data.local.pref.legacy.CardStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.myid.android.sdk.ResourceIds13
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.StyleableIds
import uz.myid.android.sdk.ImageScaleMode
import uz.click.evo.data.repository.CardSourceStatus
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.myid.android.sdk.formatDecimal
import com.app.basemodule.extensions.formatExpirationDate
import uz.myid.android.sdk.hideAndReturn
import uz.myid.android.sdk.invisibleAndReturn
import uz.myid.android.sdk.loadImage
import uz.myid.android.sdk.setFormattedAmount
import com.app.basemodule.extensions.show

class CardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HiltCardView(context, attrs, defStyleAttr),
    CoroutineScope {
    companion object {
        const val contentPadding = 8
    }

    private val binding: ViewCardBinding
    private var measuredHeight = 0
    private var measuredWidth = 0
    /**
     * A SupervisorJob as the whole scope context, so a failed child leaves the scope usable;
     * launches pass their own dispatcher.
     */
    private val supervisorJob: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext = supervisorJob

    /**
     * The pending auto-hide coroutine, if any; replaced on each reveal so at most one timer runs.
     */
    private var job: Job? = null

    /**
     * Width divided by height from XML; 0 leaves the height to the parent's measure spec.
     */
    private var aspectRatio: Float = 0f
    /**
     * 0 shows the full card number; any other value masks it.
     */
    private var maskMode = 0
    lateinit var card: CardDto

    /**
     * Reads the lateinit card, so it throws UninitializedPropertyAccessException until bind() has
     * run once.
     */
    val cardEntity: CardDto
        get() = card

    var editListener: EditListener?
        get() = null
        set(value) {}

    var listener: CardViewListener? = null
    var copyClipboardListener: DelayListener? = null

    /**
     * Tracks whether the balance is shown right now; showBalance() and hideBalance() keep it in
     * step.
     */
    var balanceVisible = false
    var shouldHaveToggleBalance = false
    var shouldShowClipboardIcon = false

    @Inject
    lateinit var settingsStorageLegacy: SettingsStorageLegacy

    @Inject
    lateinit var userDetailStorageLegacy: UserDetailStorageLegacy

    @Inject
    lateinit var cardStorageLegacy: CardStorageLegacy

    init {
        // Inflates the layout with this view as parent, so the card's children live directly
        // inside it.
        binding = ViewCardBinding.inflate(LayoutInflater.from(context), this)

        // The typed array must be recycled after reading, which the next lines do.
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.cardView)
        aspectRatio = attributes.getFloat(StyleableIds.cardViewAspectRatio, 0f)
        maskMode = attributes.getInt(StyleableIds.cardViewMaskMode, 0)
        attributes.recycle()
    }

    /**
     * Routes a tap on the placeholder through the toggle icon so both share one click path.
     */
    private fun forwardClickToToggle() {
        binding.ivToggleBalance.performClick()
    }

    /**
     * Passes only the account id onward.
     */
    private fun onCopyNumberClicked(card: CardDto) {
        copyClipboardListener?.onDelayElapsed(card.accountId)
    }

    /**
     * Reveal cancels any older timer before starting a new 3000 ms one, so repeated taps restart
     * the countdown. Hide acts at once. The listener hears of every tap either way.
     */
    private fun onToggleBalanceClicked() {
        if (!balanceVisible) {
            showBalance()
            job?.cancel()
            // Hide the balance again after a short delay
            job = launch(Dispatchers.Default) {
                delay(3000)
                withContext(Dispatchers.Main) {
                    hideBalance()
                }
            }
        } else {
            hideBalance()
        }
        listener?.onBalanceToggled()
    }

    fun hideBalance() {
        // Without the toggle feature this returns early, so both the auto-hide and bind()'s hide
        // calls leave the balance visible.
        if (!shouldHaveToggleBalance) {
            return
        }
        balanceVisible = false
        binding.tvBalance.visibility = View.INVISIBLE
        binding.tvBalanceInfo.invisibleAndReturn()
        binding.hiddenBalanceView.show()
        binding.ivToggleBalance.setImageResource(ResourceIds13.icBalanceHidden)
    }

    /**
     * Runs whatever shouldHaveToggleBalance is, unlike hideBalance().
     */
    fun showBalance() {
        balanceVisible = true
        binding.tvBalance.show()
        binding.tvBalanceInfo.show()
        binding.hiddenBalanceView.visibility = View.INVISIBLE
        binding.ivToggleBalance.setImageResource(ResourceIds13.icBalanceShown)
    }

    fun bind(
        card: CardDto,
        status: CardSourceStatus = CardSourceStatus.UPDATED_WITH_BALANCE,
        shouldHaveToggleBalance: Boolean = false,
        shouldAlwaysGoneToggleIcon: Boolean = true,
        shouldShowClipboardIcon: Boolean = false,
        shouldShowProgressLimit: Boolean = false,
        cardBalancesDisabled: Boolean = false
    ) {
        this.card = card
        this.shouldHaveToggleBalance = shouldHaveToggleBalance
        this.shouldShowClipboardIcon = shouldShowClipboardIcon
        // Cancels the old card's auto-hide without hiding, so it cannot flip the balance of the
        // card bound now.
        job?.cancel()
        val showFullNumber = maskMode == 0
        // The copy icon needs both the card's copyNumber flag and the caller's request.
        if (card.copyNumber && shouldShowClipboardIcon) binding.ivCopy.show() else binding.ivCopy.hideAndReturn()
        binding.ivCopy.setOnClickListener { onCopyNumberClicked(card) }
        binding.ivBankLogo.loadImage(card.logoUrl)
        binding.ivCardTypeLogo.visibility = View.VISIBLE
        if (!card.cardTypeLogoUrl.isNullOrEmpty()) {
            binding.ivCardTypeLogo.loadImage(card.cardTypeLogoUrl ?: "", scaleMode = ImageScaleMode.END)
        } else {
            binding.ivCardTypeLogo.invisibleAndReturn()
        }

        if (card.defaultCard) binding.ivDefaultCard.show() else binding.ivDefaultCard.hideAndReturn()
        // Reset the limit and badge views first, so a rebound view keeps nothing from the previous
        // card.
        binding.limitProgressContainer.hideAndReturn()
        binding.tvLimit.hideAndReturn()
        binding.ivBadge.hideAndReturn()
        binding.ivCenterBadge.invisibleAndReturn()
        if (card.cardType == CardTypes.limitedType()) {
            // The limit bar shows only when requested, for an active, unidentified card with a
            // known balance.
            if (shouldShowProgressLimit && card.cardStatus > 0 && (card.isIdentified != true) && (card.balance != null)) {
                // Bar weight is the balance as a percent of the limit, kept within 1..100
                var percent = 0f
                // Example: a balance of 250000 against a limit of 1000000 gives 0.2500, so percent
                // is 25. If the division throws, for example on a zero limit, percent stays 0 and
                // the clamp below lifts it to 1.
                try {
                    percent =
                        (card.balance!!.divide(userDetailStorageLegacy.lightWalletAmount, 4, RoundingMode.HALF_EVEN)
                            .toFloat() * 100f)
                } catch (e: Exception) {
                }

                if (percent < 1) percent = 1f
                val param = binding.limitProgress.layoutParams as LinearLayout.LayoutParams
                param.weight = if (percent > 100) 100f else percent
                binding.limitProgress.layoutParams = param
                // A balance equal to or above the limit switches the bar to the reached
                // background, even though its weight caps at 100.
                if (card.balance!!.compareTo(userDetailStorageLegacy.lightWalletAmount) >= 0)
                    binding.limitProgress.setBackgroundResource(ResourceIds13.bgLimitReached)
                else binding.limitProgress.setBackgroundResource(
                    ResourceIds13.bgLimitProgress
                )
                binding.limitProgressContainer.show()
                binding.tvLimit.text = context.getString(
                    ResourceIds7.limitAmount, userDetailStorageLegacy.lightWalletAmount.formatDecimal("#,###")
                )
                binding.tvLimit.show()
            }

            if (card.badgeUrl != null) {
                binding.ivBadge.loadImage(card.badgeUrl ?: "", scaleMode = ImageScaleMode.END)
                binding.ivBadge.show()
            } else {
                binding.ivBadge.hideAndReturn()
            }
        } else if (card.isClickCard) {
            if (card.badgeUrl != null) {
                binding.ivCenterBadge.loadImage(card.badgeUrl ?: "", scaleMode = ImageScaleMode.CENTER)
                binding.ivCenterBadge.show()
            }
        }

        // An empty name falls back to a default string, but an inactive card overwrites this with
        // the raw name below.
        binding.tvCardName.text =
            if (card.cardName.isEmpty()) context.getString(ResourceIds7.defaultCardName) else card.cardName
        // Only the limited type groups the full number through the formatter; the other types show
        // the raw number. Every type uses the same masking.
        when (card.cardType) {
            CardTypes.limitedType() -> binding.tvCardNumber.text =
                if (showFullNumber) AmountFormatter.formatCardNumber(card.cardNumber) else AmountFormatter.maskCardNumber(
                    card.cardNumber
                )

            CardTypes.noExpiryType(), CardTypes.secondNoExpiryType() -> binding.tvCardNumber.text =
                if (showFullNumber) card.cardNumber else AmountFormatter.maskCardNumber(card.cardNumber)

            else -> binding.tvCardNumber.text =
                if (showFullNumber) card.cardNumber else AmountFormatter.maskCardNumber(card.cardNumber)
        }
        binding.ivToggleBalance.setOnClickListener { onToggleBalanceClicked() }
        binding.hiddenBalanceView.setOnClickListener { forwardClickToToggle() }
        binding.tvExpireDate.text = formatExpirationDate(card.cardExpireDate)
        // Inactive cards, status 0 or below, swap the balance area for the status text and hide
        // the toggle, type logo and session indicator.
        if (card.cardStatus <= 0) {
            binding.tvCardName.text = card.cardName
            binding.tvCardName.show()
            binding.tvBalance.invisibleAndReturn()
            binding.tvBalanceInfo.invisibleAndReturn()
            binding.ivToggleBalance.invisibleAndReturn()
            binding.hiddenBalanceView.invisibleAndReturn()
            binding.ivCardTypeLogo.invisibleAndReturn()
            binding.statusContainer.show()
            binding.tvStatus.text = card.cardStatusText
            binding.sessionIndicator.hideAndReturn()
        } else {
            binding.tvBalance.show()
            binding.tvBalanceInfo.show()
            // The indicator marks the card whose hashed external id matches the one kept in
            // settings; a null id never matches.
            if (card.hashExternalId != null && card.hashExternalId == settingsStorageLegacy.humoPaySelectedCardExternalId) {
                binding.sessionIndicator.show()
            } else {
                binding.sessionIndicator.hideAndReturn()
            }
            if (!card.cardTypeLogoUrl.isNullOrEmpty()) {
                binding.ivCardTypeLogo.show()
            } else {
                binding.ivCardTypeLogo.invisibleAndReturn()
            }
            binding.statusContainer.invisibleAndReturn()
            // With the global balance flag on, the toggle shows only for cards whose own balance
            // is hidden. With it off the toggle always shows. Without the toggle feature it is
            // hidden.
            if (shouldHaveToggleBalance) {
                if (cardStorageLegacy.balanceVisible) {
                    if (!cardStorageLegacy.cardBalanceVisible(card.accountId)) binding.ivToggleBalance.show()
                    else binding.ivToggleBalance.hideAndReturn()
                } else binding.ivToggleBalance.show()
            } else binding.ivToggleBalance.hideAndReturn()
        }
        // The updating spinner hides once balances are current or the card is inactive; the
        // balance branch below may override this.
        if (status == CardSourceStatus.UPDATED_WITH_BALANCE || card.cardStatus <= 0) {
            binding.updatingIndicator.visibility = View.GONE
        } else {
            binding.updatingIndicator.visibility = View.VISIBLE
        }
        // Balance branches in order: unavailable, known amount, balances disabled, then an error
        // state for active cards. An inactive card that has no balance and is not marked
        // unavailable falls through with its balance views unchanged.
        if (!card.availableBalance) {
            binding.tvBalance.text = ""
            binding.tvBalanceInfo.text = context.getString(ResourceIds7.balanceUnavailable)
            binding.balanceErrorView.visibility = View.GONE
        } else if (card.balance != null) {
            binding.balanceErrorView.visibility = View.GONE
            val currencySymbol = if (card.cardCurrency == CurrencyCode.USD) {
                context.getString(ResourceIds7.currencyUsd)
            } else context.getString(ResourceIds7.currencyLocal)
            binding.tvBalance.setFormattedAmount(card.balance ?: BigDecimal.ZERO, currencySymbol)
            binding.tvBalanceInfo.text = ""
            if (card.cardStatus > 0) {
                // Shows the amount only when both the global and the per-account visibility flags
                // are on.
                if (cardStorageLegacy.balanceVisible) {
                    if (cardStorageLegacy.cardBalanceVisible(card.accountId)) showBalance() else hideBalance()
                } else hideBalance()

                // The card's own isUpdated flag wins over the status passed in.
                if (card.isUpdated) binding.updatingIndicator.visibility = View.GONE
                else binding.updatingIndicator.visibility = View.VISIBLE
            }
        } else if (cardBalancesDisabled && card.cardStatus > 0) {
            binding.balanceErrorView.visibility = View.GONE
            binding.updatingIndicator.visibility = View.GONE
            binding.tvBalance.visibility = View.VISIBLE
            binding.tvBalanceInfo.show()
            binding.tvBalance.text = ""
            binding.tvBalanceInfo.text = ""
            binding.ivToggleBalance.visibility = View.GONE
        } else if (card.cardStatus > 0) {
            binding.updatingIndicator.visibility = View.GONE
            // An active card with no balance shows the error view in place of the amount.
            binding.balanceErrorView.visibility = View.VISIBLE
            binding.tvBalance.visibility = View.GONE
            binding.tvBalanceInfo.invisibleAndReturn()
            binding.tvBalance.text = ""
            binding.tvBalanceInfo.text = ""
            binding.ivToggleBalance.visibility = View.GONE
        }

        // Defaults to true, so unless a caller opts out the toggle is gone whatever the branches
        // above chose.
        if (shouldAlwaysGoneToggleIcon) {
            binding.ivToggleBalance.visibility = View.GONE
        }

        // Both no-expiry types keep the expiry slot's space but leave it invisible.
        if (card.cardType == CardTypes.noExpiryType() || card.cardType == CardTypes.secondNoExpiryType()) {
            binding.tvExpireDate.invisibleAndReturn()
        } else {
            binding.tvExpireDate.show()
        }
    }

    override fun onDetachedFromWindow() {
        // A pending auto-hide is ended here and its hide applied at once.
        val pending = job?.isActive == true
        job?.cancel()
        if (pending) hideBalance()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Text sizes are integer fractions of the spec width. For 1000 px: name 50 px, limit 45
        // px, number and expiry 58 px. They are reapplied on every measure pass.
        val textSize1 = measuredWidth / 20
        val textSize2 = measuredWidth / 22
        val textSize3 = measuredWidth / 17
        binding.tvCardName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1.toFloat())
        binding.tvCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3.toFloat())
        binding.tvExpireDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3.toFloat())
        binding.tvLimit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2.toFloat())
        if (aspectRatio == 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Example: 1000 px wide with ratio 1.6 gives 625 px. The EXACTLY spec then makes the
        // children lay out within that height.
        val calculatedHeight = (measuredWidth / aspectRatio).toInt()
        setMeasuredDimension(measuredWidth, calculatedHeight)
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
