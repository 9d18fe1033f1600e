/*
 * Runs a card-to-card transfer screen: two horizontal snapping card lists pick the sending and
 * receiving card, an amount field feeds the view model, and LiveData observers redraw limits,
 * commission, currency labels and status dialogs. Data goes one way: UI events call view model
 * methods (selectFromCard, selectToCard, onAmountChanged, setAbsMode, transfer), and the view
 * model answers through streams observed once in initContent. Every status dialog is shown under
 * one fragment tag, the dialog class name, so the helpers that update, dismiss or query a dialog
 * find whichever one is on screen. The private helpers after the class map this screen's call
 * names onto the app's views, adapter and dialog.
 */
package uz.click.evo.ui.transfer

import android.app.Activity
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearSnapHelper as CenterSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import air.com.ssdsoftwaresolutions.clickuz.R

import uz.myid.android.sdk.FragmentHelper

import uz.click.evo.databinding.ActivityTransferBinding

import uz.click.evo.utils.dialogs.PaymentStatusDialog

import com.app.basemodule.extensions.gone
import uz.myid.android.sdk.fadeIn
import uz.myid.android.sdk.formatAmount
import uz.myid.android.sdk.hideKeyboard
import uz.myid.android.sdk.isNonZero
import uz.myid.android.sdk.showMessage
import uz.myid.android.sdk.showToast
import uz.myid.android.sdk.slideIn

import java.math.BigDecimal
import java.math.RoundingMode

import uz.click.evo.data.enums.CardCurrency as CurrencyType
import uz.myid.android.sdk.UiState as PaymentStatus

import uz.myid.android.sdk.ActivityRouter

import uz.myid.android.sdk.PaymentNotification as PaymentNotifyItem

import uz.myid.android.sdk.PaymentButton
import uz.myid.android.sdk.PaymentButton2 as PaymentDialogAction

import uz.myid.android.sdk.SnapHelperUtils
import uz.myid.android.sdk.SnapPositionListener as OnSnapListener
import uz.myid.android.sdk.SupportTopic

import uz.myid.android.sdk.ItemActionBinding

import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.click.evo.utils.AmountABSSwitch
import uz.click.evo.utils.CenterLayoutManager
import uz.click.evo.utils.views.CardView

/**
 * Views are reached through binding, built by the ActivityTransferBinding::inflate passed to the
 * base class; bindingOrNull is used in posted and observer callbacks instead, so those calls do
 * nothing when the binding is gone.
 */
class TransferActivity :
    Hilt_TransferActivity<ActivityTransferBinding, TransferViewModel>(ActivityTransferBinding::inflate) {

    /**
     * viewModels() creates the view model lazily on first access, scoped to this activity, so it
     * outlives configuration changes while the observers below are registered again.
     */
    override val viewModel: TransferViewModel by viewModels()

    fun hasCustomBack() = false

    /**
     * Two adapters over the same card list, so each list keeps its own bound views; only
     * cardsFromAdapter receives the role map from updateFromCards.
     */
    private lateinit var cardsFromAdapter: CardsAdapter
    private lateinit var cardsToAdapter: CardsAdapter

    /**
     * Kept as a field because snapToPosition needs the receiving list's snap helper to measure the
     * distance to the centered spot.
     */
    private lateinit var snapToHelper: CenterSnapHelper

    /**
     * Read only by the unknown-status dialog's action; as a lateinit, reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var routeSpecificallyActivity: ActivityRouter

    /**
     * Steps run in a fixed order: adapters and lists are set up first, then the observers, so the
     * first values the observers deliver find adapters and views ready.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.transfer_background)

        // cardsConfig goes in as cardBalancesDisabled, so both lists hide or show balances the
        // same way.
        cardsFromAdapter = CardsAdapter(viewModel.cardsConfig)
        cardsToAdapter = CardsAdapter(viewModel.cardsConfig)

        // Starts with the send button out of its loading state until buttonLoading says otherwise.
        binding.loadingButton.hideLoading()
        binding.amountButton.setOnClickListener { onClearAmountClick(it) }
        binding.back.setOnClickListener { onBackClick(it) }

        // The account id is passed on only when the extra exists; Bundle.getLong yields 0 if the
        // key holds something other than a Long.
        if (intent.hasExtra("ACCOUNT_ID"))
            viewModel.setAccountId(intent.extras?.getLong("ACCOUNT_ID"))

        // A missing or non-Boolean IS_WALLET_MAIN extra becomes false; newIntent is where this
        // extra gets written.
        val isWalletMain: Boolean? = lazy { intent.extras?.get("IS_WALLET_MAIN") as? Boolean ?: false }.value
        viewModel.setWalletMain(isWalletMain ?: false)

        // Sending list: horizontal centering layout, 8dp gap on each side of a card, and a snap
        // helper whose changes reach fromCardsCallback, which selects the sending card in the view
        // model.
        binding.rvCardsFrom.apply {
            adapter = cardsFromAdapter
            layoutManager = CenterLayoutManager(this@TransferActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(CardSpacingDecoration(this@TransferActivity))
            attachSnapHelperWithListener(CenterSnapHelper(), fromCardsCallback)
        }

        // Receiving list: same setup, but its snap helper is kept in snapToHelper and its changes
        // reach toCardsCallback.
        binding.rvCardsTo.apply {
            adapter = cardsToAdapter
            layoutManager = CenterLayoutManager(this@TransferActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(CardSpacingDecoration(this@TransferActivity))
            snapToHelper = CenterSnapHelper()
            attachSnapHelperWithListener(snapToHelper, toCardsCallback)
        }

        // Smooth scrollbar is turned on only for the list the view model marks as primary.
        if (viewModel.isFromCardsPrimary)
            (binding.rvCardsFrom.layoutManager as CenterLayoutManager).setSmoothScrollbarEnabled(true)
        else
            (binding.rvCardsTo.layoutManager as CenterLayoutManager).setSmoothScrollbarEnabled(true)


        // UZS label until currencyUpdate sets the label of the currency the amount is typed in.
        binding.etAmount.setCurrency(" ${getString(R.string.currency_uzs)}")
        // The value is turned into a string and then a BigDecimal; a null value reaches the view
        // model as null.
        binding.etAmount.setOnValueChangedListener { value, text ->
            viewModel.onAmountChanged(value?.toString()?.toBigDecimal())
        }
        
        // Focus drives the underline's pressed state via setFocusHighlight.
        binding.etAmount.setOnFocusChangeListener { v, hasFocus ->
            setFocusHighlight(v, hasFocus)
        }

        // Posted so the amount is written once the field is attached; restoreAmountCursor fills it
        // from the AMOUNT extra and puts the cursor at the end.
        if (intent.hasExtra("AMOUNT")) {
            binding.etAmount.post {
                restoreAmountCursor()
            }
        }

        // Guards against a second toast and finish() when the card list arrives again with one
        // card or none.
        var finished = false

        // A null list is ignored; one card or none cannot make a transfer, so the screen tells the
        // user and closes.
        viewModel.cards.observe(this) { cards ->
            if (cards == null) {
                return@observe
            }
            if (cards.size <= 1) {
                if (!finished) {
                    showToast(getString(R.string.not_enough_cards))
                    finish()
                }
                finished = true
                return@observe
            }

            // Read before submitItems fills the adapter, so it is true only on the first real list
            // and the entry animations run once.
            val isItemsEmpty = cardsToAdapter.items.isEmpty()

            // Selection is set before the items so the rebind triggered by submitItems already
            // marks the selected card.
            cardsToAdapter.setSelection(viewModel.cardsSelection)
            cardsFromAdapter.setSelection(viewModel.cardsSelection)

            cardsToAdapter.submitItems(cards)
            cardsFromAdapter.submitItems(cards)

            // First fill only: the sending list fades in, the receiving list slides in and is then
            // made visible.
            if (isItemsEmpty) {
                binding.rvCardsFrom.fadeInView { }
                binding.rvCardsTo.slideInView { bindingOrNull?.rvCardsTo?.visible() }
            }
        }

        // scrollToPosition brings the card into the layout; the posted snapToPosition then runs
        // after layout, when findViewByPosition can return the view, and nudges the card to the
        // snapped center.
        viewModel.scrollToCardPosition.observe(this) { position ->
            bindingOrNull?.rvCardsTo?.scrollToPosition(position)
            bindingOrNull?.rvCardsTo?.post { snapToPosition(position) }
        }

        // Empty messages are skipped by showNonEmptyToast.
        viewModel.toastMessage.observe(this) { message ->
            showNonEmptyToast(message)
        }

        // The role map goes to the sending list, where the card that is receiving gets dimmed.
        viewModel.cardsInfo.observe(this) { cardItems ->
            updateFromCards(cardItems)
        }

        // buttonLoading switches the button's own loading state; transferLoading below only
        // disables or enables it.
        viewModel.buttonLoading.observe(this) { isLoading ->
            setButtonLoading(isLoading)
        }
        // Each of these three events shows a fixed string resource, whatever the Boolean carried.
        viewModel.warningEvent.observe(this) { show ->
            showFirstMessage(show)
        }
        viewModel.alertEvent.observe(this) { show ->
            showSecondMessage(show)
        }
        viewModel.errorEvent.observe(this) { show ->
            showThirdMessage(show)
        }
        viewModel.transferLoading.observe(this) { isLoading ->
            showLoadingIndicator(isLoading)
        }
        // Shows or hides progress in the status dialog if one is on screen.
        viewModel.dialogLoading.observe(this) { isLoading ->
            updatePaymentDialogLoading(isLoading)
        }
        
        // The dialog is looked up by its class name, the same tag every show call here uses. When
        // receipt loading ends, the dialog is set back to not done.
        viewModel.receiptLoading.observe(this) { visible ->
            val fragment = FragmentHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name) ?: return@observe
            // A dialog that is tagged but not added or not visible is left untouched.
            if (fragment.isAdded && fragment.isVisible) {
                val dialog = fragment as PaymentStatusDialog
                // Loading true hides the fiscal receipt button; false shows it again.
                dialog.setReceiptLoading(visible)
                if (!visible) {
                    dialog.setDone(false)
                }
            }
        }
        // The payload is used as a URI string; an empty value means there is nothing to open.
        viewModel.openUrlEvent.observe(this) { lastPaymentId ->
            if (lastPaymentId.isEmpty()) {
                return@observe
            }
            val paymentInfoIntent = Intent(Intent.ACTION_VIEW, Uri.parse(lastPaymentId))
            startActivity(paymentInfoIntent)
        }
        // Same pattern as receipt loading, for the payment details button.
        viewModel.detailsLoading.observe(this) { visible ->
            val fragment = FragmentHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name) ?: return@observe
            if (fragment.isAdded && fragment.isVisible) {
                val dialog = fragment as PaymentStatusDialog
                dialog.setDetailsLoading(visible)
                if (!visible) {
                    dialog.setDone(false)
                }
            }
        }
        // Dismisses whichever status dialog holds the shared tag; with none found nothing happens.
        viewModel.dismissDialogEvent.observe(this) { visible ->
            val dialog = FragmentHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name)
                    as PaymentStatusDialog? ?: return@observe
            dialog.dismiss()
        }
        // Marks a visible dialog as done, opens report details over the navigator, then closes
        // this screen.
        viewModel.openPaymentDetailsEvent.observe(this) { paymentItem ->
            val fragment = FragmentHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name)
            if (fragment != null && fragment.isAdded && fragment.isVisible) {
                (fragment as PaymentStatusDialog).setDone(true)
            }
            val navigationIntent =
                Intent(this@TransferActivity, NavigatorActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP brings back an existing navigator in the task
                    // instead of stacking a new one.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
            // Built as a stack so Back from report details lands on the navigator rather than on
            // this finished screen.
            TaskStackBuilder.create(this@TransferActivity)
                .addNextIntent(navigationIntent)
                .addNextIntentWithParentStack(
                    ReportDetailsActivity.newIntent(
                        this@TransferActivity,
                        paymentItem,
                    ),
                ).startActivities()
            // Finishing keeps this transfer screen out of the new back stack.
            finish()
        }
        // Each transfer outcome gets its own dialog: success, unknown status, still processing,
        // failed with a response, and failed with only a message.
        viewModel.transferSuccess.observe(this) { result ->
            showSuccessDialog(result)
        }
        viewModel.transferUnknownStatus.observe(this) { result ->
            showUnknownStatusDialog(result)
        }

        viewModel.transferProcessing.observe(this) { result ->
            showLoadingDialog(result)
        }

        viewModel.transferFailed.observe(this) { result ->
            showErrorDialog(result)
        }

        viewModel.transferError.observe(this) { result ->
            showErrorMessage(result)
        }
        // The send button starts a transfer; whether it is allowed is decided in the view model.
        binding.loadingButton.setOnClickListener { onSubmitClick(it) }
        // summaryUpdate redraws with updateTransferInfo; summaryRefresh at the end of this method
        // uses the shorter refreshTransferInfo.
        viewModel.summaryUpdate.observe(this) { result ->
            updateTransferInfo(result)
        }
        // With different currencies the switch shows receive first and send second, and isAbsMode
        // selects the first; e.g. USD card to UZS card with abs mode on gives labels UZS and USD
        // with UZS selected, and the amount labelled UZS.
        viewModel.currencyUpdate.observe(this) { result ->
            if (viewModel.sendCurrency != viewModel.receiveCurrency) {
                binding.swCurrency.setCurrencies(viewModel.receiveCurrency.code, viewModel.sendCurrency.code)
                binding.swCurrency.setState(viewModel.isAbsMode)

                if (viewModel.isAbsMode)
                    binding.etAmount.setCurrency(" ${getCurrencyLabel(viewModel.receiveCurrency)}")
                else
                    binding.etAmount.setCurrency(" ${getCurrencyLabel(viewModel.sendCurrency)}")

                binding.swCurrency.visible()
            } else {
                // Same currencies: default currency label, no switch
                binding.etAmount.setCurrency(" ${getCurrencyLabel(viewModel.receiveCurrency)}")
                binding.swCurrency.gone()
            }
        }
        // The mode is stored before relabelling because getCurrencyLabel and the branch below read
        // viewModel.isAbsMode.
        binding.swCurrency.absSwitchChangeListener = (object : AmountABSSwitch.OnCurrencyChangeListener {
            override fun onCurrencyChanged(isAbsSwitchToggle: Boolean) {
                viewModel.setAbsMode(isAbsSwitchToggle)
                if (viewModel.isAbsMode)
                    binding.etAmount.setCurrency(" ${getCurrencyLabel(viewModel.receiveCurrency)}")
                else
                    binding.etAmount.setCurrency(" ${getCurrencyLabel(viewModel.sendCurrency)}")
            }
        })
        viewModel.summaryRefresh.observe(this) { result ->
            refreshTransferInfo(result)
        }
    }

    /**
     * Cap for the amount field: the limit's max, or 100,000,000,000.00 when limits are not loaded;
     * a card with isUpdated set is further capped so balance covers amount plus commission, e.g.
     * balance 1,010,000 at 1% gives 1,010,000 / 1.01 = 1,000,000.00.
     */
    private fun calculateMaxAmount(): BigDecimal {
        val totalLimit = viewModel.limits.value
        var maxAmount = totalLimit?.maxAmount ?: AmountConstants.defaultMaxAmount
        
        // The card at the selected sending position; null while the list is not loaded, which
        // leads to a zero balance.
        val card = viewModel.cards.value?.get(viewModel.fromCardPosition)
        val isNoFeeCard = card?.isUpdated ?: false
        
        // When the card's currency differs from the send currency, the balance is multiplied by
        // the receive rate, e.g. 100 at rate 12,500 gives 1,250,000; with no rate the balance
        // counts as zero.
        val availableBalance = if (viewModel.fromCardCurrency != viewModel.transferData?.sendCurrency) {
            val rate = viewModel.transferData?.getReceiveCurrencyRate() ?: BigDecimal.ZERO
            (card?.balance ?: BigDecimal.ZERO).multiply(rate)
        } else {
            card?.balance ?: BigDecimal.ZERO
        }

        // A fixed commission uses one percent; otherwise the limit picks it from amount, premium
        // flag and balance.
        val commissionPercent = if (viewModel.isFixedCommission) {
            totalLimit?.fixedCommissionPercent
        } else {
            totalLimit?.getCommissionPercentForBalance(
                viewModel.inputAmount ?: BigDecimal.ZERO,
                viewModel.isPremium,
                availableBalance
            )
        }

        // Cards without isUpdated keep the plain limit max.
        if (isNoFeeCard && availableBalance != null) {
            maxAmount = if (commissionPercent != null) {
                // Division at scale 100 with HALF_EVEN avoids the ArithmeticException BigDecimal
                // throws on non-terminating results such as dividing by 3.
                val feePercentMultiplier = BigDecimal.ONE.add(
                    commissionPercent.divide(AmountConstants.percentBase, 100, RoundingMode.HALF_EVEN)
                )
                availableBalance.divide(feePercentMultiplier, 100, RoundingMode.HALF_EVEN).coerceAtMost(maxAmount)
            } else {
                // With no commission percent the balance itself is the cap, still bounded by the
                // limit max.
                availableBalance.coerceAtMost(maxAmount)
            }
        }
        // Rounding down to cents keeps the cap from rising above the computed value.
        return maxAmount.setScale(2, RoundingMode.DOWN)
    }

    /**
     * An explicit currency wins; otherwise the label is for the currency being typed, receive in
     * abs mode and send otherwise; currencies other than UZS and USD show their raw code.
     */
    fun getCurrencyLabel(currency: CurrencyType? = null): String {
        val actualCurrency = currency ?: if (viewModel.isAbsMode) viewModel.receiveCurrency else viewModel.sendCurrency
        return when (actualCurrency) {
            CurrencyType.UZS -> getString(R.string.currency_uzs)
            CurrencyType.USD -> getString(R.string.currency_usd)
            else -> actualCurrency.code
        }
    }

    /**
     * Hides the keyboard first so it does not stay up after the back dispatch.
     */
    private fun onClearAmountClick(it: View) {
        binding.etAmount.hideKeyboard()
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onBackClick(it: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun showFirstMessage(show: Boolean) {
        showMessage(this.getString(R.string.transfer_warning))
    }

    private fun showSecondMessage(show: Boolean) {
        showMessage(this.getString(R.string.transfer_alert))
    }

    private fun showThirdMessage(show: Boolean) {
        showMessage(this.getString(R.string.transfer_failed_message))
    }

    /**
     * Driven by transferLoading; showProgress and hideProgress only disable and enable the button
     * (helpers at the end).
     */
    private fun showLoadingIndicator(isLoading: Boolean) {
        if (isLoading) binding.loadingButton.showProgress()
        else binding.loadingButton.hideProgress()
    }

    /**
     * Updates progress only in a dialog that is added and visible.
     */
    private fun updatePaymentDialogLoading(isLoading: Boolean) {
        val fragment = FragmentHelper.findFragmentByTag(this, PaymentStatusDialog::class.java.name) ?: return
        if (fragment.isAdded && fragment.isVisible) {
            (fragment as PaymentStatusDialog).setProgressVisible(isLoading)
        }
    }

    /**
     * The amount line is sendAmount with the label of the currency being typed.
     */
    private fun showSuccessDialog(response: TransferBetweenCardsResponse) {
        val fields = ArrayList<PaymentDialogAction>()

        // The fiscal receipt action is offered only when the response says ofdAvailable.
        if (response.ofdAvailable) {
            fields.add(PaymentDialogActions.ofdReceipt())
        }

        // Payment details are offered only when the server returned a payment id; the dialog's
        // own close button (absCloseTitle) closes it in every case.
        if (response.paymentId != null) {
            fields.add(PaymentDialogActions.paymentDetails())
        }

        // The main button is shown with the success title, and the close title labels the dismiss
        // button.
        val paymentDialog = PaymentStatusDialog.newInstance(
            state = PaymentStatus.SUCCESS,
            valueAmount = "${viewModel.sendAmount.formatAmount()} ${getCurrencyLabel()}",
            oliveFields = fields,
            isAbsOrderVisible = true,
            absOrderTitle = getString(R.string.success_action),
            absCloseTitle = getString(R.string.close)
        )

        // Action buttons go to the view model together with this response; close dismisses and
        // leaves the screen.
        paymentDialog.setOnActionListener(object : OnActionListener {
            override fun onActionClick(action: PaymentDialogAction) {
                viewModel.onDialogAction(action, response)
            }

            override fun onCloseClick() {
                paymentDialog.dismiss()
                finish()
            }
        })
        // Shown under the class-name tag so the observers above can find it.
        paymentDialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * The action opens support.
     */
    private fun showUnknownStatusDialog(response: Boolean) {
        // Holds one support button, built with the premium flag.
        val fields = ArrayList<PaymentDialogAction>()
        fields.add(PaymentDialogActions.statusInfo(viewModel.isPremium))

        val paymentDialog = PaymentStatusDialog.newInstance(
            state = PaymentStatus.UNKNOWN_STATUS,
            title = getString(R.string.unknown_status_message),
            oliveFields = fields,
            isAbsOrderVisible = true,
            absOrderTitle = getString(R.string.unknown_status_action),
            absCloseTitle = getString(R.string.close)
        )

        // Close goes through the back dispatcher, so any registered back callbacks apply before
        // the activity itself.
        paymentDialog.setOnActionListener(object : OnActionListener {
            override fun onActionClick(action: PaymentDialogAction) {
                // The support topic travels as the enum's ordinal.
                routeSpecificallyActivity.openSupport(this@TransferActivity, SupportTopic.OTHER.ordinal)
            }

            override fun onCloseClick() {
                onBackPressedDispatcher.onBackPressed()
            }
        })
        paymentDialog.show(
            supportFragmentManager,
            PaymentStatusDialog::class.java.name
        )
    }

    /**
     * Processing dialog: the main button is hidden (btnText becomes null) and no close title is
     * given; support and check-payment buttons reach the view model.
     */
    private fun showLoadingDialog(response: TransferBetweenCardsResponse) {
        val fields = ArrayList<PaymentDialogAction>()
        fields.add(PaymentDialogActions.statusInfo(viewModel.isPremium))
        fields.add(PaymentDialogActions.pending())

        val paymentDialog = PaymentStatusDialog.newInstance(
            state = PaymentStatus.LOADING,
            title = getString(R.string.processing_message),
            oliveFields = fields,
            isAbsOrderVisible = false,
            absOrderTitle = getString(R.string.processing_action)
        )

        paymentDialog.setOnActionListener(object : OnActionListener {
            override fun onActionClick(action: PaymentDialogAction) {
                viewModel.onDialogAction(action, response)
            }

            override fun onCloseClick() {
                finish()
            }
        })
        paymentDialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * Title comes from the server's paymentStatusDescription for this response.
     */
    private fun showErrorDialog(response: TransferBetweenCardsResponse) {
        val fields = ArrayList<PaymentDialogAction>()
        fields.add(PaymentDialogActions.statusInfo(viewModel.isPremium))

        val paymentDialog = PaymentStatusDialog.newInstance(
            state = PaymentStatus.ERROR,
            title = response.paymentStatusDescription,
            oliveFields = fields,
            isAbsOrderVisible = true,
            absOrderTitle = getString(R.string.error_action),
            absCloseTitle = getString(R.string.close)
        )

        paymentDialog.setOnActionListener(object : OnActionListener {
            override fun onActionClick(action: PaymentDialogAction) {
                viewModel.onDialogAction(action, response)
            }

            override fun onCloseClick() {
                paymentDialog.dismiss()
                finish()
            }
        })
        paymentDialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * Message-only error: the main action starts the transfer again through viewModel.transfer().
     */
    private fun showErrorMessage(response: String) {
        val fields = ArrayList<PaymentDialogAction>()
        fields.add(PaymentDialogActions.statusInfo(viewModel.isPremium))

        val paymentDialog = PaymentStatusDialog.newInstance(
            state = PaymentStatus.ERROR,
            title = response,
            oliveFields = fields,
            isAbsOrderVisible = true,
            absOrderTitle = getString(R.string.error_action),
            absCloseTitle = getString(R.string.close)
        )

        paymentDialog.setOnActionListener(object : OnActionListener {
            override fun onActionClick(action: PaymentDialogAction) {
                viewModel.transfer()
            }

            override fun onCloseClick() {
                finish()
            }
        })
        paymentDialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }


    private fun onSubmitClick(it: View) {
        viewModel.transfer()
    }

    /**
     * Each call first hides the four info views so values from an earlier amount or card pair
     * never linger, then shows only what still applies.
     */
    private fun updateTransferInfo(it: Boolean) {
        binding.tvTitleFromValue.gone()
        binding.tvTitleToValue.gone()
        binding.tvCurrencyInfo.gone()
        binding.tvCashbackInfo.gone()
        val tc = viewModel.transferData
        if (tc != null) {
            // Conversion lines appear only without an error and with different currencies; the
            // debit adds commission converted by toSendCurrency to sendAmount.
            if (!viewModel.hasError && tc.sendCurrency != tc.receiveCurrency) {
                if (!binding.etAmount.text.isNullOrEmpty()) {
                    val amount = viewModel.commission.value ?: BigDecimal.ZERO
                    val currentAmountInSendCurrency = toSendCurrency(amount)
                    binding.tvTitleFromValue.text =
                        "-${(viewModel.sendAmount ?: BigDecimal.ZERO).add(currentAmountInSendCurrency).formatAmount()} ${tc.sendCurrency}"
                    binding.tvTitleToValue.text =
                        "+${(viewModel.receiveAmount ?: BigDecimal.ZERO).formatAmount()} ${tc.receiveCurrency}"
                    binding.tvTitleFromValue.visible()
                    binding.tvTitleToValue.visible()
                }
                // Rate text is shown whenever present, even with an empty amount field.
                tc.currencyRateText?.let {
                    binding.tvCurrencyInfo.text = it
                    binding.tvCurrencyInfo.visible()
                }
            }
            if (viewModel.isPremium) {
                // Premium users at or under premiumLimit (null counts as 0) see premiumPercent,
                // above it cashbackPercent; e.g. limit 5,000,000 and 3,000,000 sent shows
                // premiumPercent; percents of zero or less are hidden.
                if ((viewModel.sendAmount ?: BigDecimal.ZERO) <= (tc.premiumLimit ?: BigDecimal.ZERO)) {
                    val premiumPercent = tc.premiumPercent
                    if (premiumPercent != null && premiumPercent > BigDecimal.ZERO) {
                        binding.tvCashbackInfo.text = "${getString(R.string.cashback)}: ${premiumPercent.formatAmount()}%"
                        binding.tvCashbackInfo.visible()
                    }
                } else {
                    val cashbackPercent = tc.cashbackPercent
                    if (cashbackPercent != null && cashbackPercent > BigDecimal.ZERO) {
                        binding.tvCashbackInfo.text = "${getString(R.string.cashback)}: ${cashbackPercent.formatAmount()}%"
                        binding.tvCashbackInfo.visible()
                    }
                }
            } else {
                val cashbackPercent = tc.cashbackPercent
                if (cashbackPercent != null && cashbackPercent > BigDecimal.ZERO) {
                    binding.tvCashbackInfo.text = "${getString(R.string.cashback)}: ${cashbackPercent.formatAmount()}%"
                    binding.tvCashbackInfo.visible()
                }
            }
        }
        // An error from the view model replaces the summary in red.
        if (viewModel.hasError) {
            binding.totalAmount.setTextColor(
                androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.error_text, null)
            )
            binding.totalAmount.text = viewModel.errorText
        } else {
            binding.totalAmount.setTextColor(
                androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.secondary_text, null)
            )
            // Empty field: shows the commission percent that applies at amount zero, or "0".
            if (binding.etAmount.text.isEmpty()) {
                binding.totalAmount.text = getString(R.string.commission_from) +
                    " ${viewModel.limits.value?.getCommissionPercent(BigDecimal.ZERO, viewModel.isPremium)?.formatAmount() ?: "0"}%"
            } else if (viewModel.commission.value == null) {
                binding.totalAmount.text = ""
            } else {
                val totalLimit = viewModel.limits.value
                val commissionPercent = if (viewModel.isFixedCommission) {
                    totalLimit?.fixedCommissionPercent ?: BigDecimal.ZERO
                } else {
                    totalLimit?.getCommissionPercent(
                        viewModel.inputAmount ?: BigDecimal.ZERO,
                        viewModel.isPremium
                    ) ?: BigDecimal.ZERO
                }

                val minAmount = totalLimit?.minAmount ?: BigDecimal.ZERO
                val limitMaxAmount = totalLimit?.maxAmount ?: BigDecimal.ZERO

                // The amount in the currency being typed: sendAmount normally, receiveAmount in
                // abs mode.
                val amount = if (!viewModel.isAbsMode) {
                    viewModel.sendAmount
                } else {
                    viewModel.receiveAmount
                }
                // What leaves the card: amount plus commission, in the typed currency.
                val totalCharged = amount.add(viewModel.commission.value ?: BigDecimal.ZERO)

                val maxAmount = calculateMaxAmount()

                val card = viewModel.cards.value?.get(viewModel.fromCardPosition)

                val isNoFeeCard = card?.isUpdated ?: false
                
                val availableBalance = if (viewModel.fromCardCurrency != viewModel.transferData?.sendCurrency) {
                    val rate = viewModel.transferData?.getReceiveCurrencyRate() ?: BigDecimal.ZERO
                    (card?.balance ?: BigDecimal.ZERO).multiply(rate)
                } else {
                    card?.balance ?: BigDecimal.ZERO
                }

                // Balance checks run only for cards with isUpdated; other cards go straight to the
                // total line.
                if (isNoFeeCard) {
                    // Balance too low even for the minimum: shows minimum plus commission, e.g.
                    // 1,000 at 1% gives 1,010.
                    if (maxAmount < minAmount) {
                        binding.totalAmount.setTextColor(
                            androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.error_text, null)
                        )
                        val minWithCommission = minAmount.add(
                            minAmount.multiply(
                                commissionPercent.divide(AmountConstants.percentBase, 100, RoundingMode.HALF_EVEN)
                            )
                        )
                        binding.totalAmount.text = getString(
                            R.string.min_amount_exceeds_max, "${minWithCommission.formatAmount()} ${getCurrencyLabel()}"
                        )
                        return
                    }
                    // Below the minimum: shows the minimum and stops.
                    if (amount < minAmount) {
                        binding.totalAmount.setTextColor(
                            androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.error_text, null)
                        )
                        binding.totalAmount.text = getString(
                            R.string.min_transfer_amount, "${minAmount.formatAmount()} ${getCurrencyLabel()}"
                        )
                        return
                    }
                    // When balance pulls the cap below the limit max, out-of-range amounts show
                    // the capped max, e.g. limit 10,000,000, cap 500,000, amount 600,000 shows "to
                    // 500,000"; then amount plus commission is checked against balance.
                    if (limitMaxAmount > maxAmount) {
                        if (amount < minAmount || amount > maxAmount) {
                            binding.totalAmount.setTextColor(
                                androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.error_text, null)
                            )
                            binding.totalAmount.text = buildString {
                                append(getString(R.string.transfer_limits))
                                if (viewModel.limits.value?.minAmount != null) {
                                    append(" ${getString(R.string.limit_from)} ${minAmount.formatAmount()} ${getCurrencyLabel()}")
                                }
                                if (viewModel.limits.value?.maxAmount != null) {
                                    append(" ${getString(R.string.limit_to)} ${maxAmount.formatAmount()} ${getCurrencyLabel()}")
                                }
                            }
                            return
                        }
                        // The required amount is shown converted to the send currency.
                        if (totalCharged > availableBalance) {
                            binding.totalAmount.setTextColor(
                                androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.error_text, null)
                            )
                            binding.totalAmount.text =
                                "${getString(R.string.insufficient_funds)}. ${getString(R.string.required_amount)} ${toSendCurrency(totalCharged).formatAmount()} ${getCurrencyLabel(viewModel.sendCurrency)}"
                            return
                        }
                    } else {
                        // Cap equals the limit max: range check, then the amount alone against
                        // balance.
                        if (amount < minAmount || amount > maxAmount) {
                            binding.totalAmount.setTextColor(
                                androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.error_text, null)
                            )
                            binding.totalAmount.text = buildString {
                                append(getString(R.string.transfer_limits))
                                if (viewModel.limits.value?.minAmount != null) {
                                    append(" ${getString(R.string.limit_from)} ${minAmount.formatAmount()} ${getCurrencyLabel()}")
                                }
                                if (viewModel.limits.value?.maxAmount != null) {
                                    append(" ${getString(R.string.limit_to)} ${maxAmount.formatAmount()} ${getCurrencyLabel()}")
                                }
                            }
                            return
                        }
                        if (amount > availableBalance) {
                            binding.totalAmount.setTextColor(
                                androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.error_text, null)
                            )
                            binding.totalAmount.text =
                                "${getString(R.string.insufficient_funds)}. ${getString(R.string.required_amount)} ${toSendCurrency(amount).formatAmount()} ${getCurrencyLabel(viewModel.sendCurrency)}"
                            return
                        }
                    }
                }

                // Valid amount: total is commission plus amount converted to the send currency;
                // the commission line keeps a UZS label and is visible only when commission is
                // non-zero.
                val convertedTotal = getConvertedTotal(amount)
                binding.totalAmount.text =
                    "${getString(R.string.total_amount)} ${convertedTotal.formatAmount()} ${getCurrencyLabel(viewModel.sendCurrency)}"
                binding.tvCommissionValue.text = "${getString(R.string.commission)} (${
                    commissionPercent.formatAmount()
                }%):  ${(viewModel.commission.value?.formatAmount())} ${getString(R.string.currency_uzs)}"
                binding.tvCommissionValue.isVisible = viewModel.commission.value?.isNonZero() == true
            }
        }
    }

    /**
     * Shorter redraw used by summaryRefresh: the commission line is also hidden and comes back
     * only with a positive cashback percent, and the total label ends in a red limit message
     * unless the field is empty.
     */
    private fun refreshTransferInfo(it: Boolean) {
        binding.tvTitleFromValue.gone()
        binding.tvTitleToValue.gone()
        binding.tvCurrencyInfo.gone()
        binding.tvCashbackInfo.gone()
        binding.tvCommissionValue.gone()

        val tc = viewModel.transferData

        if (tc != null) {
            // Show currency
            if (!viewModel.hasError && tc.sendCurrency != tc.receiveCurrency) {
                if (!binding.etAmount.text.isNullOrEmpty()) {
                    val currentAmount = viewModel.commission.value ?: BigDecimal.ZERO
                    val currentAmountInSendCurrency = toSendCurrency(currentAmount)
                    binding.tvTitleFromValue.text =
                        "-${(viewModel.sendAmount ?: BigDecimal.ZERO).add(currentAmountInSendCurrency).formatAmount()} ${tc.sendCurrency}"
                    binding.tvTitleToValue.text =
                        "+${(viewModel.receiveAmount ?: BigDecimal.ZERO).formatAmount()} ${tc.receiveCurrency}"
                    binding.tvTitleFromValue.visible()
                    binding.tvTitleToValue.visible()
                }
                tc.currencyRateText?.let {
                    binding.tvCurrencyInfo.text = it
                    binding.tvCurrencyInfo.visible()
                }
            }

            // Show Cashback info
            if (viewModel.isPremium) {
                if ((viewModel.sendAmount ?: BigDecimal.ZERO) <= (tc.premiumLimit ?: BigDecimal.ZERO)) {
                    val premiumPercent = tc.premiumPercent
                    if (premiumPercent != null && premiumPercent > BigDecimal.ZERO) {
                        binding.tvCashbackInfo.text = "${getString(R.string.cashback)}: ${premiumPercent.formatAmount()}%"
                        binding.tvCashbackInfo.visible()
                        binding.tvCommissionValue.visible()
                    }
                } else {
                    val cashbackPercent = tc.cashbackPercent
                    if (cashbackPercent != null && cashbackPercent > BigDecimal.ZERO) {
                        binding.tvCashbackInfo.text = "${getString(R.string.cashback)}: ${cashbackPercent.formatAmount()}%"
                        binding.tvCashbackInfo.visible()
                        binding.tvCommissionValue.visible()
                    }
                }
            } else {
                val cashbackPercent = tc.cashbackPercent
                if (cashbackPercent != null && cashbackPercent > BigDecimal.ZERO) {
                    binding.tvCashbackInfo.text = "${getString(R.string.cashback)}: ${cashbackPercent.formatAmount()}%"
                    binding.tvCashbackInfo.visible()
                    binding.tvCommissionValue.visible()
                }
            }
        }

        // Update total amount label
        if (viewModel.hasError) {
            binding.totalAmount.setTextColor(
                androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.error_text, null)
            )
            binding.totalAmount.text = viewModel.errorText
        } else {
            // Empty field: neutral color, the commission-from text, and nothing further.
            if (binding.etAmount.text.isEmpty()) {
                binding.totalAmount.setTextColor(
                    androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.secondary_text, null)
                )
                binding.totalAmount.text = getString(R.string.commission_from) +
                    " ${viewModel.limits.value?.getCommissionPercent(BigDecimal.ZERO, viewModel.isPremium)?.formatAmount() ?: "0"}%"
                return
            }
            val totalLimit = viewModel.limits.value
            val totalCommission = if (viewModel.isFixedCommission) {
                totalLimit?.fixedCommissionPercent ?: BigDecimal.ZERO
            } else {
                totalLimit?.getCommissionPercent(
                    viewModel.inputAmount ?: BigDecimal.ZERO,
                    viewModel.isPremium
                ) ?: BigDecimal.ZERO
            }

            val minAmount = totalLimit?.minAmount ?: BigDecimal.ZERO
            val amount = if (!viewModel.isAbsMode) {
                viewModel.sendAmount
            } else {
                viewModel.receiveAmount
            }

            val maxAmount = calculateMaxAmount()
            // Every remaining path shows a limit message, so red is set once here.
            binding.totalAmount.setTextColor(
                androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.error_text, null)
            )

            // Cap under the minimum: minimum plus commission, as in updateTransferInfo.
            if (maxAmount < minAmount) {
                val minWithCommission = minAmount.add(
                    minAmount.multiply(
                        totalCommission.divide(AmountConstants.percentBase, 100, RoundingMode.HALF_EVEN)
                    )
                )
                binding.totalAmount.text = getString(
                    R.string.min_amount_exceeds_max, "${minWithCommission.formatAmount()} ${getCurrencyLabel()}"
                )
                return
            }
            // Past the check above maxAmount is at least minAmount, so this passes only when they
            // are equal and the amount reaches that value.
            if (amountIsInsufficient(maxAmount, minAmount) && amountIsSufficient(amount, maxAmount)) {
                binding.totalAmount.text = getString(
                    R.string.min_transfer_amount, "${minAmount.formatAmount()} ${getCurrencyLabel()}"
                )
                return
            }
            // Otherwise the allowed range, with each end shown only when the limit defines it.
            binding.totalAmount.text = buildString {
                append(getString(R.string.transfer_limits))
                if (viewModel.limits.value?.minAmount != null) {
                    append(" ${getString(R.string.limit_from)} ${minAmount.formatAmount()} ${getCurrencyLabel()}")
                }
                if (viewModel.limits.value?.maxAmount != null) {
                    append(" ${getString(R.string.limit_to)} ${maxAmount.formatAmount()} ${getCurrencyLabel()}")
                }
            }
        }
    }

    /**
     * The pressed state lets the underline's drawable react to focus.
     */
    private fun setFocusHighlight(view: View, hasFocus: Boolean) {
        bindingOrNull?.underline?.isPressed = hasFocus
    }

    /**
     * AMOUNT is read as a BigDecimal; any other type leaves the field empty, and the cursor goes
     * to the end so typing continues after the restored amount.
     */
    private fun restoreAmountCursor() {
        bindingOrNull?.etAmount?.setText(
            lazy { intent.extras?.get("AMOUNT") as? BigDecimal }.value?.formatAmount()
        )
        bindingOrNull?.etAmount?.let { editText ->
            bindingOrNull?.etAmount?.text?.let { text ->
                editText.setSelection(text.length)
            }
        }
    }

    /**
     * Empty strings show nothing, which lets the view model clear the message without a blank
     * toast.
     */
    private fun showNonEmptyToast(message: String) {
        if (message.isEmpty()) {
            return
        }

        showMessage(message)
    }

    /**
     * A full rebind is needed because every card's dimming depends on its position in the new map.
     */
    private fun updateFromCards(cardItems: HashMap<Int, Int>) {
        cardsFromAdapter.setCardsInfo(cardItems)
        cardsFromAdapter.notifyDataSetChanged()
    }

    /**
     * Driven by buttonLoading, separate from the enable state that transferLoading sets.
     */
    private fun setButtonLoading(isLoading: Boolean) {
        if (isLoading) binding.loadingButton.showLoading()
        else binding.loadingButton.hideLoading()
    }

    /**
     * The sending list's snap callback; the position it sends is the first fully visible item.
     */
    private val fromCardsCallback = object : OnSnapListener() {

        // Holds the card behind the last snapped view.
        private var selectedCard: CardDto? = null

        override fun onSnapPositionChanged() {
            val pos = (binding.rvCardsFrom.layoutManager as CenterLayoutManager).findFirstCompletelyVisibleItemPosition()
            viewModel.selectFromCard(pos)
        }

        override fun onSnapViewChanged(view: View) {
            view?.let {
                // The card is read back from the tag onBindViewHolder set on the card view.
                val cardView = it.findViewById<View>(R.id.cardView) as CardView
                selectedCard = cardView.getCardEntity()

                // A haptic tick on every snap.
                this@TransferActivity.hapticFeedback()
            }
        }
    }

    /**
     * Stops quietly when the list, the view at that position, or the snap distance is missing;
     * otherwise scrolls at once by the offset that centers the card.
     */
    private fun snapToPosition(position: Int) {
        val layoutManager = bindingOrNull?.rvCardsTo?.layoutManager ?: return
        val snapView = layoutManager.findViewByPosition(position) ?: return
        val snapDistances = snapToHelper.calculateDistanceToFinalSnap(layoutManager, snapView) ?: return
        // SnapHelper gives the horizontal distance at index 0 and the vertical at index 1.
        val dx = snapDistances[0]
        val dy = snapDistances[1]

        // Already centered: no scroll, so no extra snap event.
        if (dx != 0 || dy != 0) {
            bindingOrNull?.rvCardsTo?.scrollBy(dx, dy)
        }
    }

    /**
     * Receiving list's snap callback; same logic, selecting the receiving card.
     */
    private val toCardsCallback = object : OnSnapListener() {

        private var selectedCard: CardDto? = null

        override fun onSnapPositionChanged() {
            val pos = (binding.rvCardsTo.layoutManager as CenterLayoutManager).findFirstCompletelyVisibleItemPosition()
            viewModel.selectToCard(pos)
        }

        override fun onSnapViewChanged(view: View) {
            view?.let {
                val cardView = it.findViewById<View>(R.id.cardView) as CardView
                selectedCard = cardView.getCardEntity()

                this@TransferActivity.hapticFeedback()
            }
        }
    }


    /**
     * Multiplies the amount by the send currency rate while the ABS switch
     * is on; otherwise returns the amount unchanged.
     */
    fun toSendCurrency(amount: BigDecimal): BigDecimal = if (viewModel.isAbsMode)
        /**
         * A missing send rate gives zero, e.g. 100 × 12,500 = 1,250,000 with a rate, 0 without.
         */
        amount.multiply(
            viewModel.transferData?.getSendCurrencyRate() ?: BigDecimal.ZERO
        ) else amount

    /**
     * Adds the commission to the transaction amount and converts the sum
     * to the send currency.
     */
    fun getConvertedTotal(
        transactionAmount: BigDecimal
    ): BigDecimal = (viewModel.commission.value ?: BigDecimal.ZERO)
        .add(transactionAmount)
        .let(::toSendCurrency)

    /**
     * With a status dialog on screen, a payment notification's body replaces the dialog text and
     * the method returns false; with no dialog it returns true.
     */
    fun onPushReceived(body: String, notifyItem: Any): Boolean {
        if (isPaymentDialogShown()) {
            if (notifyItem is PaymentNotifyItem) {
                updatePaymentDialogText(body)
            }
            return false
        }
        return true
    }

    /**
     * Runs on every start, including the return from another screen, so cards and limits are
     * reloaded.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    /**
     * True only for a dialog under the shared tag that is both added and visible.
     */
    fun isPaymentDialogShown(): Boolean {
        val fragment = supportFragmentManager
            .findFragmentByTag(PaymentStatusDialog::class.java.name) ?: return false
        return fragment.isAdded && fragment.isVisible
    }

    /**
     * Ignored when no dialog is added and visible.
     */
    fun updatePaymentDialogText(textNotification: String) {
        val fragment = supportFragmentManager
            .findFragmentByTag(PaymentStatusDialog::class.java.name)
        if (fragment != null && fragment.isAdded && fragment.isVisible) {
            (fragment as PaymentStatusDialog).updateStatusText(textNotification)
        }
    }


    companion object {

        /**
         * Log tag for this screen.
         */
        private const val TAG = "TransferActivity"
        /**
         * Sets only IS_WALLET_MAIN; ACCOUNT_ID and AMOUNT are read in initContent only if a caller
         * adds them.
         */
        fun newIntent(activity: Activity, isWalletMain: Boolean): Intent =
            Intent(activity, TransferActivity::class.java)
                .apply {
                    putExtra("IS_WALLET_MAIN", isWalletMain)
                }
    }
}

// Bridges from the names this screen calls to the app's classes.

private val CurrencyType.code: String get() = currency

/**
 * Fallback cap when limits are missing, and the divisor turning a percent into a fraction.
 */
private object AmountConstants {
    val defaultMaxAmount = BigDecimal("100000000000.00")
    val percentBase = BigDecimal(100)
}

/** The first amount does not exceed the second. */
private fun amountIsInsufficient(amount: BigDecimal, limit: BigDecimal) = amount <= limit

/** The first amount reaches the second. */
private fun amountIsSufficient(amount: BigDecimal, limit: BigDecimal) = amount >= limit

/**
 * Shared by the info labels, the switch and the receiving list.
 */
private fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * onEnd runs right after fadeIn returns.
 */
private fun View.fadeInView(onEnd: () -> Unit) {
    fadeIn()
    onEnd()
}

/**
 * onEnd runs right after slideIn returns; initContent uses it to make the receiving list visible.
 */
private fun View.slideInView(onEnd: () -> Unit) {
    slideIn()
    onEnd()
}

/**
 * Haptic through the window's decor view, so it does not depend on which card view was snapped.
 */
private fun Activity.hapticFeedback() {
    window.decorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

/**
 * Connects the snap helper to the list and routes snap changes to the listener.
 */
private fun RecyclerView.attachSnapHelperWithListener(snapHelper: SnapHelper, listener: OnSnapListener) =
    SnapHelperUtils.attachSnapHelperWithListener(this, snapHelper, listener)

/** The list sets each card view's stored card as its tag. */
private fun CardView.getCardEntity(): CardDto = tag as CardDto

/**
 * First label is the receive currency, second the send currency, as currencyUpdate passes them.
 */
private fun AmountABSSwitch.setCurrencies(first: String, second: String) = setLabels(first, second)

/**
 * True selects the first label, matching abs mode.
 */
private fun AmountABSSwitch.setState(isFirstSelected: Boolean) = setFirstSelected(isFirstSelected)

/** The tariff's loading keeps the send button from being pressed. */
private fun uz.click.evo.utils.views.EvoButton.showProgress() = disableButton()

/**
 * Counterpart of showProgress: re-enables the send button.
 */
private fun uz.click.evo.utils.views.EvoButton.hideProgress() = enableButton()

/**
 * 8dp on the left and right of each card, so neighbours sit 16dp apart; e.g. density 2.75 gives
 * 22px after toInt truncates.
 */
private class CardSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
    }
}

/** The cards of one list; [cardBalancesDisabled] hides their balances, the selection marks a card. */
private class CardsAdapter(private val cardBalancesDisabled: Boolean) : RecyclerView.Adapter<CardsAdapter.Holder>() {
    /**
     * Public so the activity can tell whether this is the first fill.
     */
    val items = ArrayList<CardDto>()
    /**
     * Matched against each card's accountId while binding.
     */
    private var selection: Long? = null
    /**
     * Empty until updateFromCards, so no card is dimmed at first.
     */
    private var cardsInfo: Map<Int, Int> = emptyMap()

    class Holder(val binding: ItemActionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Takes effect at the next bind; the activity calls it just before submitItems.
     */
    fun setSelection(accountId: Long?) {
        selection = accountId
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    fun submitItems(cards: List<CardDto>) {
        items.clear()
        items.addAll(cards)
        notifyDataSetChanged()
    }

    /** Position to role (1 sending, 2 receiving): the receiving card is dimmed in the list. */
    fun setCardsInfo(info: Map<Int, Int>) {
        // Takes effect at the next bind; updateFromCards notifies right after.
        cardsInfo = info
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The tag is set before binding so the snap callbacks can read the card; card fields are
     * copied into the view's own card type.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = items[position]
        holder.binding.cardView.tag = card
        holder.binding.cardView.bind(
            uz.myid.android.sdk.CardDto(
                accountId = card.accountId, cardName = card.cardName, bankShortName = card.bankShortName,
                balance = card.balance, cardNumber = card.cardNumber, cardStatus = card.cardStatus,
                miniLogoUrl = card.miniLogoUrl, cardType = card.cardType,
            ),
            cardBalancesDisabled = cardBalancesDisabled,
        )
        // Selected when the card's accountId equals the stored selection; a null selection matches
        // only a null accountId.
        holder.binding.cardView.isSelected = card.accountId == selection
        // Role 2 marks the receiving card, drawn at half opacity; missing or other roles stay
        // opaque.
        holder.binding.root.alpha = if (cardsInfo[position] == 2) 0.5f else 1f
    }
}

/**
 * Each dialog action maps to one button type.
 */
private object PaymentDialogActions {
    fun ofdReceipt(): PaymentDialogAction = PaymentDialogAction.FiscalReceiptButton()
    fun paymentDetails(): PaymentDialogAction = PaymentDialogAction.PaymentDetailsButton()
    fun statusInfo(isPremium: Boolean): PaymentDialogAction = PaymentDialogAction.SupportButton(isPremium)
    fun pending(): PaymentDialogAction = PaymentDialogAction.CheckPaymentButton()
}

/**
 * Receives a pressed dialog button as its action; onCloseClick is reached through the dialog's
 * cancel callback.
 */
private interface OnActionListener {
    fun onActionClick(action: PaymentDialogAction)
    fun onCloseClick()
}

/**
 * Maps this screen's argument names to the dialog's; the main button text becomes null when
 * isAbsOrderVisible is false, e.g. in the processing dialog.
 */
private fun PaymentStatusDialog.Companion.newInstance(
    state: PaymentStatus,
    valueAmount: String = "",
    title: String? = null,
    oliveFields: ArrayList<PaymentDialogAction>,
    isAbsOrderVisible: Boolean,
    absOrderTitle: String,
    absCloseTitle: String? = null,
): PaymentStatusDialog = newInstance(
    mode = state,
    subAmountText = valueAmount,
    buttons = oliveFields,
    title = title,
    btnText = absOrderTitle.takeIf { isAbsOrderVisible },
    doneButtonText = absCloseTitle,
)

/** A button of the dialog reaches the listener as the action it was built from. */
private fun PaymentStatusDialog.setOnActionListener(actionListener: OnActionListener) {
    listener = object : PaymentStatusDialog.PaymentStatusDialogListener {
        override fun onPaymentResult(paymentEvent: PaymentButton) {
            // The pressed event is matched against the BUTTONS array in the dialog's arguments;
            // with no match no action is sent.
            BundleCompat.getParcelableArrayList(requireArguments(), "BUTTONS", PaymentDialogAction::class.java)
                ?.firstOrNull { it.clickEvent == paymentEvent }?.let(actionListener::onActionClick)
        }

        // Cancelling counts as close; dismissal has no handler.
        override fun onCancel() = actionListener.onCloseClick()

        override fun onDismiss() {}
    }
}

/**
 * Stores done into the dialog's actionTaken flag.
 */
private fun PaymentStatusDialog.setDone(done: Boolean) {
    actionTaken = done
}

/**
 * Loading true hides the fiscal receipt button.
 */
private fun PaymentStatusDialog.setReceiptLoading(loading: Boolean) = setFiscalReceiptButtonShown(!loading)

/**
 * Loading true hides the payment details button.
 */
private fun PaymentStatusDialog.setDetailsLoading(loading: Boolean) = setPaymentDetailsButtonShown(!loading)

/**
 * Maps progress visibility to the dialog's loading state.
 */
private fun PaymentStatusDialog.setProgressVisible(visible: Boolean) = setLoading(visible)

/**
 * Shows a push notification's body as the dialog's status message.
 */
private fun PaymentStatusDialog.updateStatusText(text: String) = showStatusMessage(text)
