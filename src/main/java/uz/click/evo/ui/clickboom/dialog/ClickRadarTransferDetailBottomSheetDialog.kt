package uz.click.evo.ui.clickboom.dialog

import androidx.compose.runtime.Composable

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import uz.click.evo.R
import uz.click.evo.databinding.FragmentBottomSheetDetailTransferBinding
import uz.myid.android.sdk.Breakdown
import uz.myid.android.sdk.AppTheme
import uz.myid.android.sdk.AppThemeUI
import uz.myid.android.sdk.AppThemeConfiguration
import uz.myid.android.sdk.ArrowDownIcon
import uz.myid.android.sdk.BankCardCell
import uz.myid.android.sdk.CardPickerBottomSheet
import uz.myid.android.sdk.CardStatuses
import uz.myid.android.sdk.CardUIState
import uz.myid.android.sdk.ClickRadarTransferData
import androidx.core.content.ContextCompat
import uz.myid.android.sdk.ContextColors
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import uz.myid.android.sdk.MoneyConstants
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import uz.myid.android.sdk.TransferViewModel
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import uz.myid.android.sdk.focusAndSetSystemBars
import uz.myid.android.sdk.formatDecimal
import androidx.compose.runtime.getValue
import com.app.basemodule.extensions.gone
import uz.myid.android.sdk.isPositive
import uz.myid.android.sdk.isZero
import androidx.compose.foundation.layout.padding
import kotlinx.collections.immutable.persistentListOf
import com.app.basemodule.extensions.show
import androidx.compose.ui.res.stringResource
import uz.myid.android.sdk.toBalanceAnnotatedString
import kotlinx.coroutines.flow.update

/**
 * Bottom sheet for a transfer that shows the receiver, an amount field, the paying card with a
 * card picker, cashback and commission lines and limit hints. Views and Compose content only
 * render LiveData and StateFlow values from the shared TransferViewModel, and user input goes back
 * through its setters.
 */
@AndroidEntryPoint
class ClickRadarTransferDetailBottomSheetDialog :
    Hilt_ClickRadarTransferDetailBottomSheetDialog<FragmentBottomSheetDetailTransferBinding>(
        FragmentBottomSheetDetailTransferBinding::inflate
    ) {

    /**
     * Scoped to the host activity, so the sheet reads and writes the same transfer state as the
     * activity and that state outlives the sheet itself.
     */
    override val viewModel: TransferViewModel by activityViewModels()
    /**
     * Becomes true only when finishLoading emits false, so that path of closing skips the
     * removeTransfer call in onDestroy.
     */
    private var dismissHandled = false

    @Inject
    lateinit var appThemeConfiguration: AppThemeConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the dialog is built for this fragment.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onDestroy() {
        // The transfer is removed when the sheet goes away by any other route, such as the close
        // icon or a swipe. A configuration change such as rotation is excluded because the
        // activity-scoped view model survives it and the recreated sheet still needs the transfer.
        if (!dismissHandled && activity?.isChangingConfigurations != true) {
            viewModel.removeTransfer()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The currency suffix gets a leading space so the field reads as the amount, then a space,
        // then the currency word.
        binding.etAmount.setCurrency(" " + getString(R.string.som))
        // The Double is converted through its string form, so an input of 0.1 becomes exactly 0.1
        // rather than the longer binary expansion that BigDecimal(Double) would give. A cleared
        // field passes null instead.
        binding.etAmount.setOnValueChangedListener { d1: Double?, _: String ->
            if (d1 != null) {
                viewModel.setAmountFromWithReset(BigDecimal(d1.toString()), true)
            } else {
                viewModel.setAmountFromWithReset(null, true)
            }
        }
        // Content is made INVISIBLE rather than GONE while loading, so it keeps its space in the
        // layout and the sheet does not change height when loading ends.
        viewModel.showBottomSheetLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.llContent.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        }
        viewModel.amountsHolder.observe(viewLifecycleOwner) { holder ->
            handleProcessingDetail(holder)
        }
        viewModel.receiverUser.observe(viewLifecycleOwner) { data ->
            val fullName = data.name.trim()
            binding.ivReceiverAvatar.setAvatar(
                if (fullName.isNullOrEmpty()) getString(
                    R.string.text_receiver_name_f_test
                ) else fullName, data.imageUrl, R.attr.click_blue
            )
            binding.tvReceiverName.text = if (fullName.isNullOrEmpty()) getString(
                R.string.text_receiver_name_f_test
            ) else fullName
        }
        // True only stops the button spinner. False marks the dismissal as handled before dismiss,
        // so onDestroy then leaves the transfer in place.
        viewModel.finishLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnTransfer.hideLoading()
            } else {
                dismissHandled = true
                dismiss()
            }
        }
        // The emitted value is ignored, and every emission just recomputes the limit text from the
        // current view model state.
        viewModel.maxLimitError.observe(this) {
            calcLimit()
        }
        viewModel.isAmountError.observe(this) {
            if (it) {
                binding.etAmount.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_amount_error)
            } else {
                binding.etAmount.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_amount_default)
            }
        }
        // A null value hides the premium hint and a non-null value shows it.
        viewModel.premiumLimitLeft.observe(this) {
            showPremiumLimitLeft(it)
        }
        viewModel.amountValidated.observe(viewLifecycleOwner) {
            binding.btnTransfer.setEnabledState(it)
        }
        binding.btnTransfer.setOnClickListener {
            viewModel.makeRequest()
        }
        // Pre-fills the field with the amount truncated to whole units, so 1500.75 shows as
        // "1500". A null amount gives an empty field.
        binding.etAmount.setText(
            viewModel.getAmountFrom()?.setScale(
                0, RoundingMode.DOWN
            )?.toString() ?: ""
        )
        // Waits 100 ms and then posts to the field's queue before focusing it, so focus and system
        // bars are applied once the view and the dialog window exist. If the dialog has no window
        // yet, nothing happens.
        lifecycleScope.launch {
            delay(100L)
            binding.etAmount.post {
                val decorView: View = binding.etAmount
                dialog?.window?.apply {
                    focusAndSetSystemBars(decorView, this)
                }

            }

        }

        initializeComposeCardView()
    }

    /**
     * The bold and colour spans cover only the value part, found from the end: with a 10-character
     * hint and an 8-character value, the text is 18 long and the spans run from 10 to 18. On null
     * the text is cleared and the view hidden, so a stale value can't reappear.
     */
    fun showPremiumLimitLeft(premiumLimitLeft: BigDecimal?) {
        if (premiumLimitLeft != null) {
            val hint = getString(R.string.label_more_at_your) + ": "
            val premLabel =
                premiumLimitLeft.formatDecimal() + " " + getString(R.string.sum)
            val allInfo = SpannableString(hint + premLabel)
            allInfo.setSpan(
                StyleSpan(Typeface.BOLD),
                allInfo.length - premLabel.length,
                allInfo.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            allInfo.setSpan(
                ForegroundColorSpan(
                    ContextColors.getThemeColor(
                        this@ClickRadarTransferDetailBottomSheetDialog,
                        R.attr.tm_svuga_statusg3
                    )
                ),
                allInfo.length - premLabel.length,
                allInfo.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvPremiumLimit.text = allInfo
            binding.tvPremiumLimit.show()
        } else {
            binding.tvPremiumLimit.text = ""
            binding.tvPremiumLimit.gone()
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    fun initializeComposeCardView() {
        binding.cardComposeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // when the view is detached, which matches the binding's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeUI(
                    themeMode = appThemeConfiguration.getMode(),
                    windowSizeClass = calculateWindowSizeClass(requireActivity()),
                ) {
                    // Both flows are collected as lifecycle-aware state, so any card change or
                    // picker toggle recomposes this content.
                    val selectedCard by viewModel.selectedCard.collectAsStateWithLifecycle()
                    val showCardPicker by viewModel.showCardPicker.collectAsStateWithLifecycle()

                    val mod = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 8.dp,
                            bottom = 16.dp
                        )

                    // Formatted balance, or a fallback text while no balance is known
                    val leadingTitle = @Composable {
                        val text = selectedCard?.balance?.toBalanceAnnotatedString(
                            AppTheme.typography.forBalanceSemiBold,
                            AppTheme.typography.head2Semibold,
                            stringResource(R.string.currency_sum)
                        ) ?: buildAnnotatedString {
                            append(stringResource(R.string.end_4))
                        }
                        Text(
                            text = text, modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.text.Secondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // A null card is treated as active, so the cell is disabled only when a known
                    // card is inactive. Clicking only raises the picker flag, and the picker below
                    // reacts to it.
                    BankCardCell(
                        modifier = mod,
                        leadingTitle = leadingTitle,
                        subtitle = {
                            Text(text = selectedCard?.cardStatusText ?: "")
                        },
                        cardNumber = selectedCard?.cardNumber ?: "",
                        titleTrailing = selectedCard?.cardCurrency?.name,
                        logoUrl = selectedCard?.miniLogoUrl,
                        title = selectedCard?.cardName,
                        trailing = { ArrowDownIcon() },
                        isDisabled = !(selectedCard?.isActive ?: true),
                        onClick = {
                            viewModel.showCardPicker.update { true }
                        },
                    )
                    // The picker is in the composition only while the flag is true. Dismissing it
                    // goes through hideCardPicker, and choosing a card goes through
                    // setSelectedCard, so the view model keeps ownership of both states.
                    if (showCardPicker) {
                        val selectCard = { it: CardUIState ->
                            viewModel.setSelectedCard(it)
                        }
                        // Active cards are collected only while the picker is shown.
                        val cards by viewModel.activeCards.collectAsStateWithLifecycle()
                        CardPickerBottomSheet(
                            cards = cards,
                            cardStatuses = persistentListOf(
                                CardStatuses.blocked,
                                CardStatuses.expired,
                                CardStatuses.closed
                            ),
                            onCardSelection = selectCard,
                            onDismissRequest = {
                                viewModel.hideCardPicker()
                            },
                            isCardSelectionOnly = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * Fills in the receiver card number and decides whether the cashback and commission lines
     * apply. With no bottom-sheet details it returns early and leaves the views untouched.
     */
    fun handleProcessingDetail(
        amounts: Breakdown
    ) {
        val receiverCard = viewModel.getBottomSheetDetails()

        if (receiverCard == null) return

        binding.tvReceiverCardNumber.text = receiverCard.receiveCardNumber

        // Cashback and commission show only for a non-null, non-zero amount while
        // isProcessingAmount is true. calcLimit uses the same amount test with isProcessingAmount
        // false, so for a given amount at most one of the two blocks is filled.
        if (viewModel.getAmountFrom() != null && viewModel.getAmountFrom()?.isZero() != true && viewModel.isProcessingAmount) {
            showCashbackAndCommission(
                receiverCard, amounts
            )
        } else {
            // Hidden and cleared together, so an old value is not shown when the condition holds
            // again before new text is set.
            binding.tvCommission.gone()
            binding.tvCashback.gone()

            binding.tvCashback.text = ""
            binding.tvCommission.text = ""

        }
    }

    /**
     * Chooses the percent only to decide whether cashback is shown. The cashback amount itself
     * comes from amounts.cashback.
     */
    fun showCashbackAndCommission(tData: ClickRadarTransferData, amounts: Breakdown) {
        val amount = viewModel.getAmountFrom() ?: BigDecimal.ZERO
        val premiumLimit = tData.premiumLimit ?: BigDecimal.ZERO
        // Premium users get the premium percent while the amount stays within the premium limit
        val premiumPercent = if (viewModel.isPremium) {
            // Example: a premium user with limit 500000 gets premiumPercent for 300000 and
            // cashbackPercent for 600000. A null premiumLimit counts as zero, so any positive
            // amount falls to cashbackPercent.
            if (amount <= premiumLimit) {
                tData.premiumPercent ?: BigDecimal.ZERO
            } else {
                tData.cashbackPercent ?: BigDecimal.ZERO
            }
        } else {
            tData.cashbackPercent ?: BigDecimal.ZERO
        }
        // The text is label, colon, value, so the spans start just after the colon at label.length
        // + 1. For an 8-character label and a 6-character value the text is 15 long and the spans
        // run from 9 to 15.
        if (premiumPercent > BigDecimal.ZERO) {
            val label = getString(R.string.cashback)
            val value = " " + amounts.cashback.formatDecimal() + " " + getString(R.string.som)
            val text = SpannableString("$label:$value")
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                label.length + 1,
                label.length + value.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                ForegroundColorSpan(ContextColors.getThemeColor(this, R.attr.tm_text_primary)),
                label.length + 1,
                label.length + value.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvCashback.text = text
            binding.tvCashback.show()
        } else {
            binding.tvCashback.text = ""
            binding.tvCashback.gone()
        }
        // The commission line is always shown. A positive commission shows its amount; otherwise a
        // literal zero is shown.
        if (amounts.commission.isPositive()) {
            val label = getString(R.string.commission)
            val value = " " + amounts.commission.formatDecimal() + " " + getString(R.string.som)
            val text = SpannableString("$label:$value")
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                label.length + 1,
                label.length + value.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                ForegroundColorSpan(ContextColors.getThemeColor(this, R.attr.tm_text_primary)),
                label.length + 1,
                label.length + value.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvCommission.text = text
        } else {
            val label = getString(R.string.commission)
            val value = " 0 " + getString(R.string.som)
            val text = SpannableString("$label:$value")
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                label.length + 1,
                label.length + value.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // For premium users a zero commission is coloured with the same status colour used for
            // the premium limit hint.
            if (viewModel.isPremium) {
                text.setSpan(
                    ForegroundColorSpan(ContextColors.getThemeColor(this, R.attr.tm_svuga_statusg3)),
                    label.length + 1,
                    label.length + value.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                text.setSpan(
                    ForegroundColorSpan(ContextColors.getThemeColor(this, R.attr.tm_text_primary)),
                    label.length + 1,
                    label.length + value.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvCommission.text = text
        }
        binding.tvCommission.show()
    }

    /**
     * Shows or hides the limit hint for the current amount and selected card.
     */
    fun calcLimit() {

        // With no known card balance, MoneyConstants.MAX_DOUBLE stands in for it.
        val amountFrom = viewModel.selectedCard.value?.balance ?: MoneyConstants.MAX_DOUBLE

        // Hides the hint for a null or zero amount and while isProcessingAmount is true, where the
        // cashback and commission lines are used instead.
        if (viewModel.getAmountFrom() != null && viewModel.getAmountFrom()?.isZero() != true
            && !viewModel.isProcessingAmount
        ) {
            calcCardBalanceLeftAmount(cardBalance = amountFrom, transferInputAmount = viewModel.getAmountFrom())
        } else {
            binding.tvLimitInfo.gone()
        }
    }


    /**
     * When the card balance covers getTransferCardLimitLeft, builds the limit message: the max sum
     * text, an optional minimum, and the maximum transferable amount. Otherwise it asks the user
     * to top up by the amount that getTransferCardLimitLeft returns.
     */
    fun calcCardBalanceLeftAmount(
        cardBalance: BigDecimal, transferInputAmount: BigDecimal?
    ) {
        if (cardBalance >= viewModel.getTransferCardLimitLeft()) {
            val res = buildString {
                append(
                    getString(R.string.max_sum_for_translation)
                )
                // The minimum part is added only when actualLimit has a non-null minLimit.
                if (viewModel.actualLimit?.minLimit != null) {
                    append(
                        " " + getString(
                            R.string.transaction_with_text,
                            viewModel.actualLimit?.minLimit?.formatDecimal() + " " + getString(R.string.som)
                        )
                    )
                }

                // Without limit data the maximum defaults to MoneyConstants.MAX_DOUBLE.
                var max = viewModel.actualLimit?.maxLimit ?: MoneyConstants.MAX_DOUBLE
                val amount = transferInputAmount ?: BigDecimal.ZERO
                val isSelectedCard = viewModel.selectedCard.value?.isActive ?: false
                // The percent comes from actualLimit for this amount, premium status and balance.
                // It is null when there is no actualLimit.
                val commissionPercent = viewModel.actualLimit
                    ?.getActualLimit(amount, viewModel.isPremium, cardBalance)

                // For an inactive or unknown card the maximum stays maxLimit, or the MAX_DOUBLE
                // default.
                if (isSelectedCard) {
                    // Keep the amount together with its commission within the card balance
                    max = if (commissionPercent != null) {
                        // The maximum keeps the amount plus its commission within the balance:
                        // balance / (1 + percent / 100). With a balance of 101000 and 1 percent
                        // that gives 101000 / 1.01 = 100000, which is then capped at maxLimit;
                        // with maxLimit 50000 the result is 50000.
                        val divide = BigDecimal.ONE.add(
                            commissionPercent.divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)
                        )
                        // Division uses 100 decimal places with HALF_EVEN rounding, so
                        // BigDecimal.divide does not throw on a non-terminating quotient.
                        cardBalance.divide(divide, 100, RoundingMode.HALF_EVEN).coerceAtMost(max)
                    } else {
                        cardBalance.coerceAtMost(max)
                    }
                }

                val maxTransfer = max.formatDecimal() + " " + getString(R.string.som)
                append(" " + getString(R.string.max_transfer_amount, maxTransfer))
            }
            binding.tvLimitInfo.text = res
        } else {
            binding.tvLimitInfo.text = getString(
                R.string.please_top_up_your_account_in_order_to_make_a_transfer,
                viewModel.getTransferCardLimitLeft()?.formatDecimal() + " " + getString(R.string.som)
            )
        }
        // Shown in both branches, because calcLimit may have hidden the view on an earlier call.
        binding.tvLimitInfo.show()
    }

    companion object
}
