/*
 * Runs the screen for moving money between the user's own cards. Two horizontal card pagers pick
 * the sender and the receiver, an amount field with an optional currency switch sets the sum, and
 * a send button starts the transfer. User input goes one way into the view model, through calls
 * such as setAmount, onFromCardSelected and transfer. Results come back on two flows: uiState,
 * which is reapplied in full to the views on each emission, and events, which trigger one-off
 * actions such as scrolling pagers or opening status dialogs. Every status dialog is shown with
 * the PaymentStatusDialog class name as its tag, so the helpers that update, load or dismiss it
 * all find the current one by that one tag.
 */
package uz.click.evo.ui.transfer.transfermycards

import androidx.core.view.isVisible

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.databinding.ActivityBetweenMyCardTransferBinding
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.click.evo.ui.transfer.transfermycards.dialog.InfoBetweenMyCardTransferDialog
import uz.click.evo.ui.transfer.transfermycards.dialog.InfoTransferMyCardsBottomSheetDialog
import uz.click.evo.utils.AmountABSSwitch
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.myid.android.sdk.ActivityRouter
import uz.myid.android.sdk.AnalyticsEvents
import uz.myid.android.sdk.BetweenMyCardTransferViewModel
import uz.myid.android.sdk.MyCardTransferUIState
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.LocaleConfiguration
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.CurrencyCode
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.ExchangeState
import uz.myid.android.sdk.ExtraChecks
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.PaymentButton
import uz.myid.android.sdk.PaymentButton2
import uz.myid.android.sdk.PaymentNotification
import uz.myid.android.sdk.PaymentScreenEvent
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.SupportTopic
import uz.myid.android.sdk.TransferCardsAdapter
import uz.myid.android.sdk.TransferUserAction
import uz.myid.android.sdk.UiState
import uz.myid.android.sdk.ViewSpacing
import uz.myid.android.sdk.ViewVisibility
import uz.myid.android.sdk.addParametersFromReturnUrl
import uz.myid.android.sdk.addQueryParams
import uz.myid.android.sdk.formatDecimal
import uz.myid.android.sdk.indexesOf
import uz.myid.android.sdk.isZero
import uz.myid.android.sdk.startActivityWithBack
import uz.myid.android.sdk.toAnalyticsParam

/**
 * Binds the inflated layout through the generated base class. Views are reached through binding,
 * and callbacks that run after a post go through bindingOrNull, so a null result skips the work.
 */
class BetweenMyCardTransferActivity :
    Hilt_BetweenMyCardTransferActivity<ActivityBetweenMyCardTransferBinding>(ActivityBetweenMyCardTransferBinding::inflate) {

    /**
     * Adapter for the sender pager. It is lateinit, so initCardPagers must assign it before any
     * uiState emission reaches updateCardLists or updateExchangeAmounts; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardFromAdapter: TransferCardsAdapter
    /**
     * Adapter for the receiver pager. Both adapters get the same card list in updateCardLists and
     * differ only in the isFrom flag and in which side of the add-card link they fill.
     */
    private lateinit var cardToAdapter: TransferCardsAdapter

    /**
     * Injected navigator used to leave the screen: to reports, to support with the OTHER topic
     * ordinal, and to the main screen when a status dialog is dismissed or cancelled.
     */
    @Inject
    lateinit var routeSpecificallyActivity: ActivityRouter

    /**
     * Supplies the locale key that goes into the tariffs page link and the public offer link.
     */
    @Inject
    lateinit var localeConfiguration: LocaleConfiguration

    /**
     * Activity-scoped view model from viewModels(). It holds card selection, amount and transfer
     * state, and the views are rebuilt from its uiState.
     */
    override val viewModel: BetweenMyCardTransferViewModel by viewModels()

    /**
     * True only when a fragment is found under the status dialog tag and is both added and
     * visible; a dialog that is still in the fragment manager but hidden counts as not shown.
     */
    private fun isStatusDialogShown(): Boolean {
        val dialog = supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name)
        return dialog != null && dialog.isAdded && dialog.isVisible
    }

    /**
     * Handles the payment-detail event. A null item is ignored; otherwise a visible status dialog
     * gets actionTaken set to true and is dismissed, and then the report details screen is
     * started.
     */
    private fun openPaymentDetails(item: PaymentItem?) {
        if (item == null) return

        val dialog = FragmentHelper.findFragmentByTag(
            this,
            PaymentStatusDialog::class.java.name
        ) as? PaymentStatusDialog

        if (
            dialog != null &&
            dialog.isAdded && dialog.isVisible
        ) {
            dialog.actionTaken = true
            dialog.dismiss()
        }

        startActivityWithBack(
            ReportDetailsActivity.createIntent(
                this,
                item,
            )
        )
    }

    /**
     * Setup runs in a fixed order. Intent extras are pushed into the view model before start(),
     * and the pagers with their lateinit adapters are built before the flows are observed, because
     * each uiState emission calls into those adapters.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.statusBar)
        applyInsets()
        readIntentExtras()
        initCardPagers()
        initAmountInput()
        initClickListeners()
        observeUiState()
        observeEvents()
        // start() and checkInfoShown() are called only after both observers have been registered.
        viewModel.start()
        viewModel.checkInfoShown()
        sendEvent(AnalyticsEvents.ScreenOpened)
    }

    /**
     * Decides whether the base class shows its own error. While a status dialog is visible, errors
     * stay out of the default display: a PaymentNotification's text replaces the dialog's status
     * message, content with any other notifyItem is dropped, and false is returned in both cases.
     * With no visible dialog the result is true.
     */
    override fun shouldShowError(
        content: String,
        notifyItem: Any?
    ): Boolean {
        if (isStatusDialogShown()) {
            when (notifyItem) {
                is PaymentNotification -> updateStatusDialogDescription(content)
            }
            return false
        }

        return true
    }

    /**
     * Info line for a non-premium user when nothing has been calculated yet: the default
     * commission text and the tariffs button, with the secondary line emptied and hidden.
     */
    fun showDefaultNotPremiumInfo() {
        resetInfoStyle()
        binding.infoText.text = getString(StringRes.defaultCommissionInfo)
        ViewVisibility.show(binding.tariffsButton)
        binding.infoSecondaryText.text = ""
        ViewVisibility.hideAndReturn(binding.infoSecondaryText)
    }

    /**
     * Puts both info lines back to the default text color and clears the activated state of the
     * amount container, undoing setErrorInfoStyle. The info-line renderers call this or
     * setErrorInfoStyle first, so colors from an earlier state do not carry over.
     */
    fun resetInfoStyle() {
        this.binding.infoSecondaryText.setTextColor(
            ContextColors.getColor(
                this,
                ColorRes.infoTextDefault
            )
        )
        this.binding.infoText.setTextColor(
            ContextColors.getColor(
                this,
                ColorRes.infoTextDefault
            )
        )
        binding.amountContainer.isActivated = false
    }

    /**
     * For premium users, a null limitLeft falls back to the default commission text with the
     * tariffs button. Otherwise the remaining limit is shown with the premium badge. The value
     * starts with three spaces because buildInfoSpan puts the icon over the second of them, which
     * leaves one space on each side of the badge.
     */
    fun showDefaultPremiumInfo(limitLeft: BigDecimal?) {
        resetInfoStyle()
        if (limitLeft == null) {
            binding.infoText.text = getString(StringRes.defaultCommissionInfo)
            ViewVisibility.show(binding.tariffsButton)
        } else {
            binding.infoText.text = buildInfoSpan(
                key = getString(StringRes.limitLeftLabel),
                value = "   ${limitLeft.formatDecimal()} ${getString(StringRes.currencyUzs)}",
                isPremium = true,
                icon = DrawableRes.premiumBadge,
            )
            ViewVisibility.hideAndReturn(binding.tariffsButton)
        }
        ViewVisibility.hideAndReturn(binding.infoSecondaryText)
        binding.infoSecondaryText.text = ""
    }

    /**
     * Marks the amount container activated, paints infoText in the error color, and hides the
     * tariffs button and the secondary line. Callers set the text of infoText afterwards.
     */
    fun setErrorInfoStyle() {
        binding.amountContainer.isActivated = true
        binding.infoText.setTextColor(
            ContextColors.getColor(
                this,
                ColorRes.infoTextError
            )
        )
        binding.infoSecondaryText.text = ""
        ViewVisibility.hideAndReturn(binding.tariffsButton)
        ViewVisibility.hideAndReturn(binding.infoSecondaryText)
    }

    /**
     * Used when there are no cards: default colors are restored, both lines are emptied, and the
     * tariffs button and secondary line are hidden.
     */
    fun showWithoutCardsInfo() {
        resetInfoStyle()
        binding.infoText.text = ""
        ViewVisibility.hideAndReturn(binding.tariffsButton)
        binding.infoSecondaryText.text = ""
        ViewVisibility.hideAndReturn(binding.infoSecondaryText)
    }

    /**
     * Replaces the message of the visible status dialog. Nothing happens when no dialog is visible
     * or text is null. The cast holds because every fragment this class shows under that tag is a
     * PaymentStatusDialog.
     */
    fun updateStatusDialogDescription(text: String?) {
        val dialog = supportFragmentManager.findFragmentByTag(PaymentStatusDialog::class.java.name)
        if (dialog != null && dialog.isAdded && dialog.isVisible) {
            val newInfoDescription = text
            newInfoDescription?.let { (dialog as PaymentStatusDialog).showStatusMessage(it) }
        }
    }

    /**
     * Shows a message from the view model in the error style; a null message leaves infoText
     * empty.
     */
    fun showErrorMessage(
        message: String?
    ) {
        setErrorInfoStyle()
        binding.infoText.text = message
    }

    fun showTransferDataLoading(
        isLoading: Boolean
    ) {
        // Reflects transferDataLoading from uiState. It is separate from the send button's
        // progress, which showTransferLoading drives.
        binding.transferDataProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Builds one error line from three parts, and each amount part starts with a space. With title
     * "Limit.", min text "from 1 000 UZS" and max text "up to 5 000 UZS", infoText reads "Limit.
     * from 1 000 UZS up to 5 000 UZS". Currency codes other than UZS and USD pass through
     * currencyLabel unchanged.
     */
    fun showLimitError(
        minLimit: BigDecimal?,
        maxLimit: BigDecimal?,
        currency: String?
    ) {
        val title = getString(StringRes.limitErrorTitle)
        val minAmount = " ${getString(
            StringRes.minLimitFormat,
            minLimit.formatDecimal(),
            currencyLabel(currency)
        )}"
        val maxAmount = " ${getString(
            StringRes.maxLimitFormat,
            maxLimit.formatDecimal(),
            currencyLabel(currency)
        )}"
        setErrorInfoStyle()
        binding.infoText.text = title + minAmount + maxAmount
    }

    /**
     * Error dialog for failures that carry only a message. It uses the default support and reports
     * buttons and the shared listener, so closing it leads to the main screen.
     */
    fun showTransferErrorOther(
        event: PaymentScreenEvent.TransferErrorOther
    ) {
        PaymentStatusDialog
            .newInstance(
                mode = UiState.ERROR,
                subText = event.message,
                buttons = defaultStatusButtons(),
                title = getString(StringRes.transferErrorTitle),
                doneButtonText = getString(StringRes.statusDialogClose),
            )
            .also {
                it.listener = defaultStatusListener()
            }
            .show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    fun applyInsets() {
        ViewSpacing.applyAnimatedMargin(binding.topBar)
    }

    /**
     * Error dialog for a failed transfer that carries payment data. The service name, logo,
     * parameters and date are shown with the status description.
     */
    fun showTransferError(
        event: PaymentScreenEvent.TransferError
    ) {
        PaymentStatusDialog
            .newInstance(
                mode = UiState.ERROR,
                subText = event.paymentStatusDescription,
                buttons = defaultStatusButtons(),
                title = getString(StringRes.transferErrorTitle),
                doneButtonText = getString(StringRes.statusDialogClose),
                serviceName = event.serviceName,
                serviceLogo = event.image,
                serviceParams = event.parameterValue,
                dateTimeSeconds = event.date,
            )
            .also { dialog ->
                dialog.listener = object : PaymentStatusDialog.PaymentStatusDialogListener {
                    override fun onPaymentResult(positiveButton: PaymentButton) {
                        when (positiveButton) {
                            // Payment details are loaded only when the event has a paymentId, and
                            // actionTaken is reset to false right after the load is requested. The
                            // button's busy state then comes from setPaymentDetailsLoading.
                            PaymentButton.PaymentDetailsButton -> event.paymentId
                                ?.let { id ->
                                    viewModel.loadPaymentDetails(id)
                                    dialog.actionTaken = false
                                }

                            PaymentButton.ReportsButton ->
                                routeSpecificallyActivity.openReports(this@BetweenMyCardTransferActivity)

                            PaymentButton.SupportButton ->
                                routeSpecificallyActivity.openSupport(
                                    this@BetweenMyCardTransferActivity,
                                    SupportTopic.OTHER.ordinal
                                )

                            else -> Unit
                        }
                    }

                    // Dismissing and cancelling both open the main screen, so this dialog ends the
                    // transfer flow either way.
                    override fun onDismiss() {
                        routeSpecificallyActivity.openMain(this@BetweenMyCardTransferActivity)
                    }

                    override fun onCancel() {

                        routeSpecificallyActivity.openMain(this@BetweenMyCardTransferActivity)
                    }
                }

            }
            .show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * Non-premium result: commission on the first line and cashback on the second, both in the
     * regular color. Null amounts are passed to formatDecimal as they are.
     */
    fun showNotPremiumCommission(commission: BigDecimal?, cashback: BigDecimal?) {
        resetInfoStyle()
        binding.infoText.text = buildInfoSpan(
            key = getString(StringRes.commissionLabel),
            value = " ${commission.formatDecimal()} ${getString(StringRes.currencyUzs)}",
            isPremium = false,
        )
        ViewVisibility.hideAndReturn(binding.tariffsButton)
        binding.infoSecondaryText.text = buildInfoSpan(
            key = getString(StringRes.cashbackLabel),
            value = " ${cashback.formatDecimal()} ${getString(StringRes.currencyUzs)}",
            isPremium = false,
        )
        ViewVisibility.show(binding.infoSecondaryText)
    }

    /**
     * While a transfer runs, the send button stops taking clicks and its label is swapped for a
     * progress indicator. isEnabled is left to setSendEnabled, so the two states are set
     * independently.
     */
    fun showTransferLoading(
        isLoading: Boolean
    ) {
        binding.sendButton.isClickable = !isLoading
        binding.sendProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.sendText.visibility = if (!isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Premium result: commission on the first line and the remaining premium limit on the second,
     * both in the premium color, with the tariffs button hidden.
     */
    fun showPremiumCommission(commission: BigDecimal?, limitLeft: BigDecimal?) {
        resetInfoStyle()
        binding.infoText.text = buildInfoSpan(
            key = getString(StringRes.commissionLabel),
            value = " ${commission.formatDecimal()} ${getString(StringRes.currencyUzs)}",
            isPremium = true,
        )
        ViewVisibility.hideAndReturn(binding.tariffsButton)
        binding.infoSecondaryText.text = buildInfoSpan(
            key = getString(StringRes.premiumLimitLeftLabel),
            value = " ${limitLeft.formatDecimal()} ${getString(StringRes.limitLeftCurrency)}",
            isPremium = true,
        )
        ViewVisibility.show(binding.infoSecondaryText)
        ViewVisibility.hideAndReturn(binding.tariffsButton)
    }

    /**
     * Success dialog. The button list is built from the event: a fiscal receipt button when
     * ofdAvailable is true, then transfer details when a paymentId exists, otherwise reports. For
     * example, ofdAvailable true with a null paymentId gives receipt and reports.
     */
    fun showTransferSuccess(
        event: PaymentScreenEvent.TransferSuccess
    ) {
        val listOfPositiveButton = ArrayList<PaymentButton2>()
        if (event.ofdAvailable)
            listOfPositiveButton.add(PaymentButton2.FiscalReceiptButton())

        if (event.paymentId != null) {
            listOfPositiveButton.add(PaymentButton2.TransferDetailsButton())
        } else listOfPositiveButton.add(PaymentButton2.ReportsButton())

        // The amount is formatted here and its currency mapped to a label. A code other than UZS
        // or USD is shown as it is, and a null one becomes an empty string through orEmpty.
        val dialog = PaymentStatusDialog.newInstance(
            mode = UiState.SUCCESS,
            buttons = listOfPositiveButton,
            title = getString(
                StringRes.transferSuccessTitle
            ),
            subAmountText = event.amount.formatDecimal(),
            subAmountAbbrText = currencyLabel(event.currency).orEmpty(),
            doneButtonText = getString(StringRes.statusDialogClose),
            serviceName = event.serviceName,
            serviceLogo = event.image,
            serviceParams = event.parameterValue,
            dateTimeSeconds = event.date,
        )
        dialog.listener = object : PaymentStatusDialog.PaymentStatusDialogListener {
                override fun onPaymentResult(positiveButton: PaymentButton) {
                    // Every button press is sent to analytics before it is handled.
                    sendEvent(AnalyticsEvents.StatusButtonClicked(positiveButton.toAnalyticsParam()))

                    if (positiveButton == PaymentButton.FiscalReceiptButton)
                        viewModel.loadFiscal(event.fiscalData)
                    else if (positiveButton == PaymentButton.TransferDetailsButton)
                        event.paymentId
                            ?.let { id ->
                                viewModel.loadPaymentDetails(id)
                                dialog.actionTaken = false
                            }
                    else if (positiveButton == PaymentButton.ReportsButton)
                        routeSpecificallyActivity.openReports(this@BetweenMyCardTransferActivity)
                }

                override fun onDismiss() {
                    routeSpecificallyActivity.openMain(this@BetweenMyCardTransferActivity)
                }

                // Cancel dismisses the dialog explicitly and records the close event, then opens
                // the main screen.
                override fun onCancel() {
                    dialog.dismiss()
                    sendEvent(AnalyticsEvents.SuccessDialogClosed)
                    routeSpecificallyActivity.openMain(this@BetweenMyCardTransferActivity)
                }
            }


        // DialogFragment.show commits a fragment transaction, and a commit after the state is
        // saved throws. The dialog is therefore skipped when the activity is finishing, destroyed
        // or has already saved its state.
        if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved) {
            dialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
        }
    }

    /**
     * Exchange result: commission on the first line and the exchange rate on the second. rate is
     * split on colons; the first part becomes the key and the second the bold value, so "1 USD:12
     * 000 UZS" shows key "1 USD" and value "12 000 UZS".
     */
    fun showExchangeCommission(commission: BigDecimal?, rate: String) {
        resetInfoStyle()
        binding.infoText.text = buildInfoSpan(
            key = getString(
                StringRes.commissionLabel
            ),
            value = " ${commission.formatDecimal()} ${getString(StringRes.currencyUzs)}",
            isPremium = false,
        )
        val list = rate.split(":")
        val rateSpan = buildInfoSpan(
            key = list[0],
            value = list[1],
            isPremium = false,
        )
        val span = SpannableString(
            list.toString()
        )
        binding.infoSecondaryText.text = rateSpan

        ViewVisibility.show(binding.infoSecondaryText)

        ViewVisibility.hideAndReturn(binding.tariffsButton)
    }

    /**
     * Pending-status dialog with two buttons: support, carrying the view model's contact, and
     * check payment.
     */
    fun showTransferWaiting(
        event: PaymentScreenEvent.TransferWaiting
    ) {
        val listOfPositiveButton = ArrayList<PaymentButton2>()
        listOfPositiveButton.add(
            PaymentButton2.SupportButton(
                viewModel.supportContact()
            )
        )
        listOfPositiveButton.add(
            PaymentButton2.CheckPaymentButton()
        )

        val dialog = PaymentStatusDialog.newInstance(
            mode = UiState.LOADING,
            buttons = listOfPositiveButton,
            title = getString(
                StringRes.transferWaitingTitle
            ),
            subText = getString(
                StringRes.transferWaitingMessage
            ),
            serviceParams = event.parameterValue,
            serviceLogo = event.image,
            serviceName = event.serviceName,
            dateTimeSeconds = event.date,
        )
        dialog.listener = object : PaymentStatusDialog.PaymentStatusDialogListener {
                override fun onPaymentResult(positiveButton: PaymentButton) {
                    // Check payment needs a paymentId. actionTaken is reset before checkPayment is
                    // called, and the button's busy state is then driven by setCheckPaymentLoading
                    // from uiState.
                    if (positiveButton == PaymentButton.CheckPaymentButton)
                        event.paymentId
                            ?.let { id ->
                                dialog.actionTaken = false
                                viewModel.checkPayment(id)
                            }
                    else if (positiveButton == PaymentButton.ReportsButton)
                        routeSpecificallyActivity.openReports(this@BetweenMyCardTransferActivity)
                    else if (positiveButton == PaymentButton.SupportButton)
                        routeSpecificallyActivity.openSupport(
                            this@BetweenMyCardTransferActivity,
                            SupportTopic.OTHER.ordinal
                        )
                }

                override fun onDismiss() {
                    routeSpecificallyActivity.openMain(this@BetweenMyCardTransferActivity)
                }

                override fun onCancel() {

                    routeSpecificallyActivity.openMain(this@BetweenMyCardTransferActivity)
                }
            }

        dialog.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * Both pagers use the same adapter type and the same setup. They differ in the isFrom flag,
     * the add-card link they build and their selection callback.
     */
    fun initCardPagers() {
        cardFromAdapter = TransferCardsAdapter(isFrom = true)
        cardToAdapter = TransferCardsAdapter(isFrom = false)
        cardFromAdapter.setOnCardClickListener(
            object : TransferCardsAdapter.OnCardClickListener {
                override fun onAddCardClicked() {
                    sendUserAction(TransferUserAction.AddCardClicked)
                    // Adding a card from the sender side keeps the current receiver id and puts
                    // the literal placeholder in the sender slot. If no receiver card is selected,
                    // toString() on the null accountId gives the text "null".
                    DeepLinkNavigator.openLink(
                        this@BetweenMyCardTransferActivity,
                        buildAddCardUrl(
                            toAccountId = viewModel.toCard()?.accountId.toString(),
                            fromAccountId = "={account_id}",
                        ),
                        false,
                    )
                }
            },
        )
        cardToAdapter.setOnCardClickListener(
            object : TransferCardsAdapter.OnCardClickListener {
                override fun onAddCardClicked() {
                    sendUserAction(TransferUserAction.AddCardClicked)
                    // Mirror of the sender case: the sender's current id is kept and the
                    // placeholder goes in the receiver slot.
                    DeepLinkNavigator.openLink(
                        this@BetweenMyCardTransferActivity,
                        buildAddCardUrl(
                            toAccountId = "={account_id}",
                            fromAccountId = viewModel.fromCard()?.accountId.toString(),
                        ),
                        false,
                    )
                }
            },
        )

        binding.fromCardsPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // ViewPager2 hosts its pages in an internal RecyclerView at child 0. The 40dp side
            // padding, together with clipToPadding turned off, lets the neighbouring cards show at
            // the edges.
            val rv = getChildAt(0) as RecyclerView
            val pad = ContextColors.dpToPx(rv.context, 40)

            rv.setPadding(
                pad,
                0,
                pad,
                0
            )

            rv.clipToPadding = false
            // Turns off the overscroll glow and the change animations of the item animator, so
            // item updates redraw without the default cross-fade.
            rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            (rv.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            adapter = cardFromAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Every selected page is passed to the view model by index. ViewPager2 also calls
                // this for setCurrentItem, so positions set from events reach the view model too.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewModel.onFromCardSelected(position)
                }
            })
        }

        binding.toCardsPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL

            val rv = getChildAt(0) as RecyclerView
            val pad = ContextColors.dpToPx(rv.context, 40)

            rv.setPadding(
                pad,
                0,
                pad,
                0
            )

            rv.clipToPadding = false
            rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            (rv.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            adapter = cardToAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Receiver selection is gated. When canSelectToCard rejects the position, the
                    // view model is not told, and the pager stays on that page until it is moved
                    // again.
                    if (!viewModel.canSelectToCard(position)) return

                    viewModel.onToCardSelected(position)
                }
            })
        }
    }

    /**
     * Jumps both pagers without animation. Unlike scrollToCards, it runs at once instead of after
     * a post.
     */
    fun setCardsPosition(from: Int, to: Int) {
        binding.fromCardsPager.setCurrentItem(
            from,
            false
        )
        binding.toCardsPager.setCurrentItem(
            to,
            false
        )
    }

    /**
     * Reads the launch extras by type. The two card ids arrive as strings and are parsed, so "42"
     * becomes 42, while a missing, non-string or non-numeric value becomes null. ACCOUNT_ID must
     * be a Long and IS_WALLET_MAIN a Boolean; any other type gives null and false.
     */
    fun readIntentExtras() {
        val toAccountId = lazy {
            val value = intent?.extras?.get("TO_ACCOUNT_ID")
            if (value is String) value else null
        }.value
        viewModel.setToAccountId(toAccountId?.toLongOrNull())
        val fromAccountId = lazy {
            val value = intent?.extras?.get("FROM_ACCOUNT_ID")
            if (value is String) value else null
        }.value
        viewModel.setFromAccountId(fromAccountId?.toLongOrNull())
        viewModel.setAccountId(
            lazy {
                val value = intent?.extras?.get("ACCOUNT_ID")
                if (value is Long) value else null
            }.value
        )
        val isWalletMain: Boolean? = lazy {
            val value = intent?.extras?.get("IS_WALLET_MAIN")
            if (value is Boolean) value else false
        }.value
        viewModel.setWalletMain(isWalletMain ?: false)
    }

    /**
     * Copies checkPaymentLoading onto the check button of the visible status dialog, and resets
     * actionTaken to false when loading ends. Without a visible dialog the state is ignored.
     */
    fun setCheckPaymentLoading(
        isLoading: Boolean
    ) {
        val dialog = FragmentHelper.findFragmentByTag(
            this,
            PaymentStatusDialog::class.java.name
        ) as? PaymentStatusDialog

        if (dialog != null && dialog.isAdded && dialog.isVisible) {
            dialog.setCheckPaymentButtonShown(isLoading)
            if (!isLoading) {
                dialog.actionTaken = false
            }
        }
    }

    /**
     * The fraud warning fades in when the flag is set and is removed from layout otherwise.
     */
    fun setFraudMode(isFraudMode: Boolean) {
        if (isFraudMode) {
            ViewVisibility.fadeIn(binding.fraudWarning)
        } else {
            ViewVisibility.goneAndReturn(
                binding.fraudWarning
            )
        }
    }

    /**
     * Default buttons for the error and unknown-status dialogs: support with the view model's
     * contact, then reports.
     */
    fun defaultStatusButtons(): ArrayList<PaymentButton2> =
        arrayListOf(
            PaymentButton2.SupportButton(
                this@BetweenMyCardTransferActivity.viewModel.supportContact()
            ),
            PaymentButton2.ReportsButton()
        )

    /**
     * Shared listener for those dialogs. The support and reports buttons navigate, any other
     * button does nothing, and dismiss or cancel opens the main screen.
     */
    fun defaultStatusListener(): PaymentStatusDialog.PaymentStatusDialogListener =
        object : PaymentStatusDialog.PaymentStatusDialogListener {
            override fun onPaymentResult(positiveButton: PaymentButton) {
                when (positiveButton) {
                    PaymentButton.SupportButton -> routeSpecificallyActivity.openSupport(
                        this@BetweenMyCardTransferActivity,
                        SupportTopic.OTHER.ordinal
                    )

                    PaymentButton.ReportsButton ->
                        routeSpecificallyActivity.openReports(this@BetweenMyCardTransferActivity)

                    else -> Unit
                }
            }

            override fun onDismiss() {
                routeSpecificallyActivity.openMain(this@BetweenMyCardTransferActivity)
            }

            override fun onCancel() {
                routeSpecificallyActivity.openMain(this@BetweenMyCardTransferActivity)
            }
        }

    /**
     * Closes the visible status dialog when the view model asks for it, setting actionTaken to
     * true before dismissing, as openPaymentDetails does.
     */
    fun dismissStatusDialog() {
        val dialog = FragmentHelper.findFragmentByTag(
            this,
            PaymentStatusDialog::class.java.name
        ) as? PaymentStatusDialog

        if (
            dialog != null &&
            dialog.isAdded && dialog.isVisible
        ) {
            dialog.actionTaken = true
            dialog.dismiss()
        }
    }

    fun setEmptyCards(
        isVisible: Boolean
    ) {
        binding.emptyCardsView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The enabled state and the icon change together, so the swap button's image always matches
     * whether it accepts clicks.
     */
    fun setSwapEnabled(
        isEnable: Boolean
    ) {
        binding.swapCardsButton.isEnabled = isEnable

        if (isEnable) {
            binding.swapCardsButton.setImageResource(
                DrawableRes.swapCardsEnabled
            )
        } else {
            binding.swapCardsButton.setImageResource(
                DrawableRes.swapCardsDisabled
            )
        }
    }

    /**
     * The max-amount control is a button plus a separate icon and text, and all three views are
     * toggled so their enabled styling stays in step.
     */
    fun setMaxAmountEnabled(isEnabled: Boolean) {
        binding.maxAmountButton.isEnabled = isEnabled
        binding.maxAmountIcon.isEnabled = isEnabled
        binding.maxAmountText.isEnabled = isEnabled
    }

    fun setSendEnabled(isEnabled: Boolean) {
        binding.sendButton.isEnabled = isEnabled
        binding.sendText.isEnabled = isEnabled
    }

    /**
     * Default info for an exchange pair. rateText must contain a colon; with fewer than two parts
     * the method returns right after resetting colors, and the earlier text stays. A zero percent
     * shows the default commission text with the tariffs button; a nonzero percent shows the
     * exchange commission text and hides the button.
     */
    fun showExchangeDefaultInfo(rateText: String, percent: BigDecimal?) {
        resetInfoStyle()
        val list = rateText.split(":")
        if (list.size < 2) return
        binding.infoSecondaryText.text = buildInfoSpan(
            key = list[0],
            value = list[1],
            isPremium = false,
        )
        binding.infoText.text = getString(
            if (percent.isZero()) {
                StringRes.defaultCommissionInfo
            } else {
                StringRes.exchangeCommissionInfo
            }
        )
        binding.tariffsButton.visibility = if (!percent.isZero()) View.GONE else View.VISIBLE
        ViewVisibility.show(binding.infoSecondaryText)
    }

    /**
     * Pushes per-card exchange amounts into both adapters as the first and second values of each
     * pair. When the state says not to show them in the cards, or either pair is null, both
     * adapters get -1 and null.
     */
    fun updateExchangeAmounts(transferUiState: MyCardTransferUIState) {
        val amountFromCard = transferUiState.transactionExchangeAmountFromCard
        val amountToCard = transferUiState.transactionExchangeAmountToCard
        if (!transferUiState.exchangeTransactionInfoShowInCard ||
            amountFromCard == null ||
            amountToCard == null
        ) {
            this.cardFromAdapter.updateExchangeAmount(
                -1,
                null,
            )
            this.cardToAdapter.updateExchangeAmount(
                -1,
                null,
            )
        } else {
            this.cardFromAdapter.updateExchangeAmount(
                amountFromCard.first,
                amountFromCard.second,
            )
            this.cardToAdapter.updateExchangeAmount(
                amountToCard.first,
                amountToCard.second,
            )
        }
    }

    /**
     * Builds "key:value" with the value part bold and colored. The colon sits at key.length, so
     * the value spans key.length + 1 to key.length + value.length + 1. For key "Fee" and value " 5
     * UZS", the text is "Fee: 5 UZS" and the span covers indices 4 to 10. isPremium picks the
     * premium color, otherwise the regular one.
     */
    fun buildInfoSpan(
        key: String,
        value: String,
        isPremium: Boolean,
        icon: Int? = null,
    ): Spannable {
        val color = if (isPremium) {
            ContextColors.getColor(
                this,
                ColorRes.premiumValue,
            )
        } else {
            ContextColors.getColor(
                this,
                ColorRes.regularValue,
            )
        }
        return SpannableString("$key:$value").apply {
            setSpan(
                /* what = */
                StyleSpan(
                    Typeface.BOLD
                ),
                /* start = */
                key.length + 1,
                /* end = */
                key.length + value.length + 1,
                /* flags = */
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                /* what = */
                ForegroundColorSpan(color),
                /* start = */
                key.length + 1,
                /* end = */
                key.length + value.length + 1,
                /* flags = */
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            // The icon replaces the single character at key.length + 2, which is the value's
            // second character. The only caller that passes an icon starts its value with three
            // spaces, so the badge covers the middle space.
            icon?.let {
                setSpan(
                    /* what = */
                    ImageSpan(this@BetweenMyCardTransferActivity, it, ImageSpan.ALIGN_BASELINE),
                    /* start = */
                    key.length + 2,
                    /* end = */
                    key.length + 3,
                    /* flags = */
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    /**
     * Builds the add-card link. The internal transfer link, with both ids as the query parameters
     * TO_ACCOUNT_ID and FROM_ACCOUNT_ID, is attached to it as the return_url parameter; these are
     * the same keys that readIntentExtras reads as strings.
     */
    fun buildAddCardUrl(
        toAccountId: String,
        fromAccountId: String,
    ): String {
        val returnUrlByAddCard = "https://my.wallet.example/app/transfer/internal".addQueryParams(
            mapOf(
                "TO_ACCOUNT_ID" to toAccountId,
                "FROM_ACCOUNT_ID" to fromAccountId,
            )
        )
        return "https://my.wallet.example/app/add-card".addParametersFromReturnUrl(
            "return_url",
            returnUrlByAddCard,
        )
    }

    /**
     * Maps the UZS and USD codes to localized labels. Any other code is returned unchanged, and
     * null stays null.
     */
    fun currencyLabel(currency: String?): String? {
        return when (currency) {
            CurrencyCode.UZS.currency -> {
                getString(
                    StringRes.currencyUzs
                )
            }
            CurrencyCode.USD.currency -> {
                getString(
                    StringRes.currencyUsd
                )
            }
            else -> currency
        }
    }

    /**
     * Dispatches the one-off events from the view model; each case calls a helper or opens a
     * dialog or screen.
     */
    fun handleEvent(event: PaymentScreenEvent) {
        when (event) {
            is PaymentScreenEvent.ToCardScroll -> scrollToCards(
                toCardPosition = event.toPosition,
                fromCardPosition = event.fromPosition,
            )
            is PaymentScreenEvent.SetCurrency -> showCurrencies(
                firstCurrency = event.firstCurrency,
                secondCurrency = event.secondCurrency,
                firstCurrencySelected = event.firstCurrencySelected,
            )
            is PaymentScreenEvent.SetAllMoneyForTransfer -> {
                // Fills the field with the full amount and moves the cursor to the end of the new
                // text.
                binding.amountInput.setText(
                    event.amount.formatDecimal(),
                )
                val input = binding.amountInput
                binding.amountInput.text?.let {
                    input.setSelection(it.length)
                }
            }
            is PaymentScreenEvent.ChangeCardsPosition -> setCardsPosition(
                from = event.fromCardPosition,
                to = event.toCardPosition,
            )
            is PaymentScreenEvent.ChangeInputAmountCurrency -> {
                // The leading space separates the currency label from the digits, as in
                // initAmountInput and showCurrencies.
                binding.amountInput.setCurrency(
                    " ${currencyLabel(event.currency)}",
                )
            }
            is PaymentScreenEvent.TransferSuccess -> showTransferSuccess(
                event = event,
            )
            is PaymentScreenEvent.TransferWaiting -> showTransferWaiting(
                event = event,
            )
            is PaymentScreenEvent.TransferError -> showTransferError(
                event = event,
            )
            is PaymentScreenEvent.TransferErrorOther -> showTransferErrorOther(
                event = event,
            )
            PaymentScreenEvent.InvalidStatusPayment -> showUnknownStatus()
            PaymentScreenEvent.DismissStatusDialog -> dismissStatusDialog()
            is PaymentScreenEvent.OpenFiscal -> openFiscal(event.value)
            is PaymentScreenEvent.OpenPaymentDetail -> openPaymentDetails(event.paymentItem)
            // First-open info sheet. Confirming is recorded in analytics, and dismissing is
            // reported to the view model through onInfoBottomSheetDismissed.
            PaymentScreenEvent.FirstTimeOpened -> {
                sendEvent(AnalyticsEvents.FirstTimeInfoShown)
                InfoTransferMyCardsBottomSheetDialog().also { dialog ->
                    dialog.setCallback(object : InfoTransferMyCardsBottomSheetDialog.Callback {
                        override fun onConfirm() {
                            sendEvent(AnalyticsEvents.InfoClosed)
                        }

                        override fun onDismiss() {
                            viewModel.onInfoBottomSheetDismissed()
                        }
                    })
                }.show(supportFragmentManager, InfoBetweenMyCardTransferDialog::class.java.name)
            }
            // Hides the keyboard before opening the promo page.
            PaymentScreenEvent.OpenPremiumScreen -> {
                LifecycleBinder.hideKeyboard(this)
                DeepLinkNavigator.openPromoPage(this)
            }
            PaymentScreenEvent.OpenKeyboard -> showKeyboard()
        }
    }

    /**
     * Sets up the amount field, starting with the UZS label. Each change is sent to analytics
     * (null as "0") and to the view model as a BigDecimal built from the value's text, or as null
     * when the value is null.
     */
    fun initAmountInput() {
        binding.amountInput.setCurrency(
            " ${getString(
                StringRes.currencyUzs
            )}"
        )
        binding.amountInput.setOnValueChangedListener { newValue, _ ->
            sendEvent(AnalyticsEvents.AmountChanged(newValue?.toString() ?: "0"))
            viewModel.setAmount(newValue?.let { BigDecimal(it.toString()) })
        }
        binding.amountInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            bindingOrNull()?.amountContainer?.isSelected = hasFocus
        }
        // The field starts without focus, so the container's selected state starts off.
        binding.amountInput.clearFocus()
        // A prefilled amount is applied inside a post, so it runs after work already queued on the
        // view; the binding is read again through bindingOrNull inside. If AMOUNT is present but
        // not a BigDecimal, or was stored as null, the missing extra is reported and null is
        // passed to formatDecimal.
        if (intent.hasExtra("AMOUNT")) {
            binding.amountInput.post {
                bindingOrNull()?.amountInput?.setText(
                    lazy {
                        val value = intent?.extras?.get("AMOUNT")
                        val amount = if (value is BigDecimal) value else null
                        // A missing amount extra is reported by key
                        if (amount == null) ExtraChecks.missingExtra("AMOUNT")
                        amount
                    }.value.formatDecimal()
                )
                bindingOrNull()?.amountInput?.let { input ->
                    bindingOrNull()?.amountInput?.text?.let {
                        input.setSelection(it.length)
                    }
                }
            }
        }
        // Forwards to the view model which of the two currencies is selected on the switch.
        binding.currencySwitch.absSwitchChangeListener = (object : AmountABSSwitch.OnCurrencyChangeListener {
            override fun onCurrencyChanged(isFirstCurrencySelected: Boolean) {
                viewModel.onCurrencySwitched(isFirstCurrencySelected)
            }
        })
    }

    /**
     * Status dialog for a payment whose state could not be determined, with the default buttons
     * and the shared listener.
     */
    fun showUnknownStatus() {
        PaymentStatusDialog.newInstance(
            mode = UiState.UNKNOWN_STATUS,
            subText = getString(
                StringRes.unknownStatusMessage
            ),
            buttons = defaultStatusButtons(),
            title = getString(
                StringRes.unknownStatusTitle
            ),
            doneButtonText = getString(
                StringRes.statusDialogClose
            ),
        ).also {
            it.listener = defaultStatusListener()
        }.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
    }

    /**
     * Collects events only while the activity is at least STARTED. flowWithLifecycle cancels
     * collection below that state and restarts it on return, so dialogs and fragment transactions
     * are not started from a stopped activity.
     */
    fun observeEvents() {
        viewModel
            .events
            .flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED,
            )
            .onEach {
                handleEvent(it)
            }.launchIn(lifecycleScope)
    }

    /**
     * Applies each uiState in full, so every helper must set all the views it owns on every call.
     * updateCardLists runs before updateExchangeAmounts, so lists are submitted before exchange
     * amounts are written into the same adapters.
     */
    fun observeUiState() {
        viewModel
            .uiState
            .flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED,
            )
            .onEach {
                updateCardLists(it)
                setEmptyCards(it.isEmptyCards)
                updateAmountControls(it)
                setSendEnabled(it.enableSendButton)
                setSwapEnabled(it.enableChangeCardButton)
                setMaxAmountEnabled(it.enableSelectMaxAmountButton)
                updateBanners(it)
                updateAgreementVisibility(it)
                updateExchangeAmounts(it)
                showAmountInfo(it.transferAmountInfoType)
                showTransferDataLoading(it.transferDataLoading)
                showTransferLoading(it.loading)
                setOpenFiscalLoading(it.openFiscalLoading)
                setCheckPaymentLoading(it.checkPaymentLoading)
                setPaymentDetailsLoading(it.paymentDetailsLoading)
                setFraudMode(it.isFraudMode)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * One of several fixed error lines. Each sets the error style first, then writes its message
     * into infoText.
     */
    fun showNotEnoughMoney() {
        setErrorInfoStyle()
        binding.infoText.text = getString(StringRes.notEnoughMoney)
    }

    fun showReceiverNotSelected() {
        setErrorInfoStyle()
        binding.infoText.text = getString(StringRes.receiverCardNotSelected)
    }

    fun showSenderNotSelected() {
        setErrorInfoStyle()
        binding.infoText.text = getString(StringRes.senderCardNotSelected)
    }

    /**
     * Opens the fiscal receipt address in an app that handles ACTION_VIEW. A null or empty value
     * is ignored, and runCatching swallows failures such as ActivityNotFoundException when no app
     * can open it.
     */
    fun openFiscal(value: String?) {
        if (value.isNullOrEmpty()) return

        runCatching {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(value),
                )
            )
        }
    }

    /**
     * Same pattern as setCheckPaymentLoading, applied to the fiscal receipt button.
     */
    fun setOpenFiscalLoading(isLoading: Boolean) {
        val dialog = FragmentHelper.findFragmentByTag(
            this,
            PaymentStatusDialog::class.java.name
        ) as? PaymentStatusDialog

        if (dialog != null && dialog.isAdded && dialog.isVisible) {
            dialog.setFiscalReceiptButtonShown(isLoading)
            if (!isLoading)
                dialog.actionTaken = false
        }
    }

    /**
     * The keyboard request is posted, so it runs after work already queued on the field, and it is
     * skipped if the binding is gone by then.
     */
    private fun showKeyboard() {
        binding.amountInput.post {
            bindingOrNull()?.amountInput?.let {
                ViewVisibility.showKeyboard(it)
            }
        }
    }

    /**
     * Same pattern as setCheckPaymentLoading, applied to the transfer details button.
     */
    fun setPaymentDetailsLoading(isLoading: Boolean) {
        val dialog = FragmentHelper.findFragmentByTag(
            this,
            PaymentStatusDialog::class.java.name,
        ) as? PaymentStatusDialog

        if (dialog != null && dialog.isAdded && dialog.isVisible) {
            dialog.setTransferDetailsButtonShown(isLoading)
            if (!isLoading)
                dialog.actionTaken = false
        }
    }

    /**
     * Chooses the banners. A non-premium exchange with no limit left shows the premium banner with
     * the no-limit text, hides the transfer options and the other-transfer button, and makes the
     * arrow invisible. Otherwise, a non-premium user with more than two cards, no exchange and a
     * banner not yet closed sees the cards banner. In the remaining cases the premium banner is
     * hidden.
     */
    fun updateBanners(transferUiState: MyCardTransferUIState) {
        if (!transferUiState.isPremium && transferUiState.isCurrencyExchange && transferUiState.noLimitLeft) {
            ViewVisibility.show(binding.premiumBanner)
            ViewVisibility.hideAndReturn(binding.transferOptions)
            ViewVisibility.hideAndReturn(binding.otherTransferButton)
            ViewVisibility.show(binding.limitBannerIcon)
            binding.premiumBannerText.text = getString(StringRes.noLimitLeftBanner)
            ViewVisibility.invisibleAndReturn(binding.premiumBannerArrow)

            return
        }
        if (
            !transferUiState.isPremium &&
            transferUiState.cardList.size > 2 &&
            !transferUiState.isCurrencyExchange &&
            !transferUiState.userClosedBanner
        ) {
            ViewVisibility.show(binding.cardsBanner)
            ViewVisibility.hideAndReturn(binding.premiumBanner)
            return
        }
        ViewVisibility.hideAndReturn(binding.premiumBanner)
    }

    /**
     * The agreement text is shown only to premium users.
     */
    fun updateAgreementVisibility(transferUiState: MyCardTransferUIState) {
        binding.agreementText.visibility = if (transferUiState.isPremium) View.VISIBLE else View.GONE
    }

    /**
     * Both moves are posted, so each runs after work already queued on its pager. The binding is
     * read again through bindingOrNull when each post runs.
     */
    fun scrollToCards(toCardPosition: Int, fromCardPosition: Int) {
        binding.toCardsPager.post {
            bindingOrNull()?.toCardsPager?.setCurrentItem(
                toCardPosition,
                false,
            )
        }
        binding.fromCardsPager.post {
            bindingOrNull()?.fromCardsPager?.setCurrentItem(
                fromCardPosition,
                false,
            )
        }
    }

    fun showSameCardsSelected() {
        setErrorInfoStyle()
        binding.infoText.text = getString(StringRes.sameCardsSelected)
    }

    /**
     * Maps each ExchangeState to exactly one renderer of the info lines.
     */
    fun showAmountInfo(infoAmountCommission: ExchangeState) {
        when (infoAmountCommission) {
            ExchangeState.DefaultStateNotPremium -> showDefaultNotPremiumInfo()
            is ExchangeState.DefaultStatePremium -> showDefaultPremiumInfo(infoAmountCommission.limitLeft)
            ExchangeState.DefaultStateWithoutCards -> showWithoutCardsInfo()
            is ExchangeState.DefaultStateExchange -> showExchangeDefaultInfo(
                rateText = infoAmountCommission.rateText,
                percent = infoAmountCommission.percent,
            )
            is ExchangeState.AvailableAmountExchangeCard -> showExchangeCommission(
                commission = infoAmountCommission.commission,
                rate = infoAmountCommission.rateText,
            )
            ExchangeState.NotEnoughMoneyError -> showNotEnoughMoney()
            is ExchangeState.LimitError -> showLimitError(
                minLimit = infoAmountCommission.minLimit,
                maxLimit = infoAmountCommission.maxLimit,
                currency = infoAmountCommission.currency,
            )
            is ExchangeState.AvailableAmountPremium -> showPremiumCommission(
                commission = infoAmountCommission.commission,
                limitLeft = infoAmountCommission.limitLeft,
            )
            is ExchangeState.AvailableAmountNotPremium -> showNotPremiumCommission(
                commission = infoAmountCommission.commission,
                cashback = infoAmountCommission.cashback,
            )
            ExchangeState.SelectedSameCards -> showSameCardsSelected()
            ExchangeState.NotSelectedSendingCards -> showSenderNotSelected()
            ExchangeState.NotSelectedReceiverCards -> showReceiverNotSelected()
            is ExchangeState.ErrorMessageShow -> showErrorMessage(
                message = infoAmountCommission.message,
            )
        }
    }

    /**
     * Sets the switch labels and selection, then gives the input the label of the selected
     * currency. With "UZS", "USD" and false, the input shows the USD label.
     */
    fun showCurrencies(
        firstCurrency: String,
        secondCurrency: String,
        firstCurrencySelected: Boolean,
    ) {
        binding.currencySwitch.setLabels(
            firstCurrency,
            secondCurrency,
        )
        binding.currencySwitch.setFirstSelected(
            firstCurrencySelected,
        )
        val currency = if (firstCurrencySelected) {
            firstCurrency
        } else {
            secondCurrency
        }
        binding.amountInput.setCurrency(" ${currencyLabel(currency)}")
    }

    /**
     * Lists are pushed only when initCardList is true. isInit is computed before submitting, so
     * the entry animation plays only when the receiver adapter was empty and a non-empty list
     * arrives. The dividers and swap button appear once the receiver pager has scaled in.
     */
    fun updateCardLists(
        transferUiState: MyCardTransferUIState
    ) {
        if (transferUiState.initCardList) {
            val isInit = cardToAdapter.itemCount == 0 && transferUiState.cardList.isNotEmpty()
            cardFromAdapter.submitList(transferUiState.cardList)
            cardToAdapter.submitList(transferUiState.cardList)
            if (isInit) {
                ViewVisibility.showWithSlideRight(
                    binding.fromCardsPager,
                ) {
                }
                ViewVisibility.scaleIn(
                    binding.toCardsPager,
                ) {
                    ViewVisibility.animateAppear(binding.dividerTop)
                    ViewVisibility.animateAppear(binding.dividerBottom)
                    ViewVisibility.animateAppear(binding.swapCardsButton)
                }
            }
        }
    }

    /**
     * Outside exchange mode, the max button shows when the clear icon is off and the clear button
     * shows when it is on. In exchange mode both are gone, and the currency switch shows unless
     * transfer data is loading. inputAmountDisable blocks focus both in general and in touch mode.
     */
    fun updateAmountControls(transferUiState: MyCardTransferUIState) {
        binding.maxAmountButton.visibility =
            if (!transferUiState.clearAmountIconShow && !transferUiState.isExchange) View.VISIBLE else View.GONE
        binding.clearAmountButton.visibility =
            if (transferUiState.clearAmountIconShow && !transferUiState.isExchange) View.VISIBLE else View.GONE
        binding.currencySwitch.visibility =
            if (transferUiState.isExchange && !transferUiState.transferDataLoading) View.VISIBLE else View.GONE
        binding.amountInput.isFocusable = !transferUiState.inputAmountDisable
        binding.amountInput.isFocusableInTouchMode = !transferUiState.inputAmountDisable
    }

    fun initClickListeners() {

        // Clears focus and hides the keyboard before passing the back press to the dispatcher.
        binding.backButton.setOnClickListener {
            ViewVisibility.clearFocusAndHideKeyboard(binding.amountInput)
            onBackPressedDispatcher.onBackPressed()
        }
        binding.clearAmountButton.setOnClickListener {
            ViewVisibility.clear(binding.amountInput)
            sendEvent(AnalyticsEvents.ClearAmountClicked)
        }
        binding.otherTransferButton.setOnClickListener {
            viewModel.openOtherTransfer()
        }
        binding.otherTransferLink.setOnClickListener {
            viewModel.openOtherTransfer()
        }
        binding.maxAmountButton.setOnClickListener {
            sendUserAction(TransferUserAction.MaxAmountClicked)
            sendEvent(AnalyticsEvents.MaxAmountClicked)
            viewModel.selectMaxAmount()
        }
        binding.swapCardsButton.setOnClickListener {
            sendUserAction(TransferUserAction.SwapCardsClicked)
            sendEvent(AnalyticsEvents.SwapCardsClicked)
            viewModel.swapCards()
        }
        // The dismiss listener is attached right after show(). show() commits the transaction
        // asynchronously, so the listener is in place before the dialog can be dismissed.
        binding.infoButton.setOnClickListener {
            sendUserAction(TransferUserAction.InfoClicked)
            sendEvent(AnalyticsEvents.InfoClicked)
            val dialog = InfoBetweenMyCardTransferDialog()
            dialog.show(supportFragmentManager, InfoBetweenMyCardTransferDialog::class.java.name)
            dialog.setDismissListener(object : InfoBetweenMyCardTransferDialog.DismissListener {
                override fun onDismiss() {
                    sendEvent(AnalyticsEvents.InfoClosed)
                }
            })
        }
        // Debounced, so quick repeated taps do not call transfer() several times.
        ViewVisibility.setOnClickListenerDebounced(binding.sendButton) {
            sendUserAction(TransferUserAction.TransferClicked)
            sendEvent(AnalyticsEvents.TransferClicked)
            viewModel.transfer()
        }
        binding.premiumBanner.setOnClickListener {
            sendUserAction(TransferUserAction.PremiumBannerClicked)
            DeepLinkNavigator.openPromoPage(this)
        }
        binding.cardsBanner.setOnClickListener {
            DeepLinkNavigator.openPremium(this)
        }
        // Both info lines send taps to the same view model handler.
        binding.infoSecondaryText.setOnClickListener {
            viewModel.onInfoTextClicked()
        }
        binding.infoText.setOnClickListener {
            viewModel.onInfoTextClicked()
        }
        // Opens the tariffs page through a deep link built with the current locale key.
        binding.tariffsButton.setOnClickListener {
            DeepLinkNavigator.openLink(
                this,
                "https://my.wallet.example/app/webView?url=https://wallet.example/" +
                    localeConfiguration.getConfig().key + "/tarifs",
            )
        }
        binding.root.setOnClickListener {
            LifecycleBinder.hideKeyboard(this)
        }
        // Makes each occurrence of the link phrase in the agreement text clickable, at every start
        // index that indexesOf returns.
        val view = binding.agreementText
        val agreementString = getString(
            StringRes.agreementText,
        )
        val spanString = getString(StringRes.agreementLink)
        try {
            val startIndex = agreementString.indexesOf(spanString, true)
            val spannableString = SpannableString(agreementString)
            // One span instance opens the public offer for the current locale; updateDrawState
            // removes the default underline.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    DeepLinkNavigator.openPublicOffer(
                        this@BetweenMyCardTransferActivity,
                        localeConfiguration.getConfig().key,
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            startIndex.forEach {
                spannableString.setSpan(
                    clickableSpan,
                    it,
                    it + spanString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            view.text = spannableString
            // LinkMovementMethod is needed for ClickableSpan to receive taps, and the transparent
            // highlight hides the tap background.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            // If building the spans throws, the agreement is shown as plain text.
            view.text = agreementString
        }
        binding.identificationButton.setOnClickListener {
            DeepLinkNavigator.openLink(this, "https://my.wallet.example/app/identification")
        }
    }

    /**
     * Intent factories. Their extra keys match the ones read by readIntentExtras and
     * initAmountInput.
     */
    companion object {
        fun newIntent(
            context: Activity,
            accountId: Long? = null,
            toAccountId: String? = null,
            fromAccountId: String? = null,
        ): Intent = Intent(
            context,
            BetweenMyCardTransferActivity::class.java,
        ).apply {
            // The account id is put as a nullable Long, while the card ids are put as strings and
            // parsed later.
            putExtra("ACCOUNT_ID", accountId)
            putExtra("TO_ACCOUNT_ID", toAccountId)
            putExtra("FROM_ACCOUNT_ID", fromAccountId)
        }

        fun newIntentWithAmount(
            context: Activity,
            amount: BigDecimal?,
            accountId: Long,
        ): Intent = Intent(
            context,
            BetweenMyCardTransferActivity::class.java,
        ).apply {
            // Putting a null amount still creates the key, so hasExtra("AMOUNT") is true and
            // initAmountInput reports the extra as missing.
            putExtra("AMOUNT", amount)
            putExtra("ACCOUNT_ID", accountId)
        }
    }
}
