/*
 * Runs a card-to-card transfer screen: it collects a source card, a destination card number, a
 * second text field and an amount, and passes each input to VisaDirectViewModel. initContent wires
 * every view-model LiveData to a view update and every view event to a view-model call, then ends
 * by calling loadCards. Picking a card sets selectedCard, whose observer stores the account id and
 * reloads transfer data, which in turn drives the currency, limit and balance observers. The
 * destination number can be typed, read by a camera scan contract, or read over NFC through reader
 * mode, which is enabled in onResume and disabled in onPause. After submitTransfer, the pending,
 * success, failure, error and timeout streams each open one status dialog under the same fragment
 * tag, whose buttons lead home, to support, to reports, to a fresh copy of this screen or to
 * report details.
 */
package uz.click.evo.ui.mycards.visa.visadirect

import android.app.TaskStackBuilder
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.view.Gravity
import android.view.View
import androidx.activity.result.launch
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import cards.CardSelectionBottomSheet as CardListFragment
import cards.CardSelectionListener as CardSelectListener
import dialogs.InfoItems
import uz.click.evo.data.enums.CardCurrency as CurrencyType
import enums.StatusType
import uz.myid.android.sdk.formatAmount
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show as visible
import uz.myid.android.sdk.ActivityUtils
import uz.myid.android.sdk.LifecycleBinder
import uz.myid.android.sdk.MoneyConstants
import uz.myid.android.sdk.FragmentHelper
import java.math.BigDecimal
import java.math.RoundingMode
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.MaskTextWatcher
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.TipNFCDialog as NfcScanDialog
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.PickAddCardTypeDialog as ScanOptionsDialog
import uz.myid.android.sdk.CardScanContract as ScanCardContract
import uz.click.evo.utils.dialogs.PaymentStatusDialog as StatusDialog
import uz.myid.android.sdk.PaymentButton
import uz.myid.android.sdk.PaymentButton2
import uz.myid.android.sdk.UiState
import uz.myid.android.sdk.TextWatcherAdapter as SimpleTextWatcher
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.databinding.ActivityTransferVisaDirectBinding
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.click.evo.ui.settings.support.SupportWriteActivity
import uz.click.evo.utils.AmountABSSwitch

/**
 * The binding's inflate reference is handed to the base class; binding and bindingOrNull used
 * throughout come from there.
 */
class VisaDirectActivity :
    Hilt_VisaDirectActivity<ActivityTransferVisaDirectBinding>(ActivityTransferVisaDirectBinding::inflate) {

    /**
     * The viewModels() delegate scopes the view model to this activity, so its LiveData state
     * outlives configuration changes while the observers below are re-registered on each
     * initContent.
     */
    override val viewModel: VisaDirectViewModel by viewModels()

    /**
     * The NFC tip dialog currently shown, or null before the first NFC request; kept so a new
     * request can dismiss the old one and a detected card can close it.
     */
    var nfcDialog: NfcScanDialog? = null
    /**
     * Passed to the card list fragment; both dismissal and selection fire cardSelectionEvent, so
     * the drawer is closed by the observer in initContent however the list ends.
     */
    private val transferListener = object : CardSelectListener {
        override fun onDismiss() {
            viewModel.cardSelectionEvent.call()
        }

        override fun onCardSelected(card: CardDto) {
            // Setting selectedCard reaches the selectedCard observer, which binds the card and
            // reloads transfer data for its account.
            viewModel.selectedCard.value = card
            viewModel.cardSelectionEvent.call()
        }
    }
    /**
     * Registered as a field because AndroidX requires result launchers to be registered before the
     * activity is started; a null result (for example a cancelled scan) clears the card number
     * with "".
     */
    private val activityResultLauncher = registerForActivityResult(ScanCardContract()) { result ->
        binding.etCardNumber.setText(result?.number ?: "")
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.statusBar)
        // accountId is stored before loadTransferData is called, so each load runs for the card
        // just chosen rather than the previous one.
        viewModel.selectedCard.observe(this, Observer { card ->
            binding.cmvMyCard.bindCard(card)
            viewModel.accountId = card.accountId
            viewModel.loadTransferData()
        })
        // Fired by both branches of transferListener, so the drawer closes on selection and on
        // plain dismissal alike.
        viewModel.cardSelectionEvent.observe(this) {
            hideDrawer()
        }
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) binding.btnContinue.startLoading() else binding.btnContinue.hideLoading()
        }
        // btnContinue is also enabled and disabled by the balanceSufficient observer, so whichever
        // of the two streams emits last decides the button's state.
        viewModel.buttonEnabled.observe(this) { isEnable ->
            if (isEnable) binding.btnContinue.enable() else binding.btnContinue.disable()
        }
        viewModel.openCameraScan.observe(this) {
            // The launch() extension serves contracts whose input is Unit; the scanned number
            // comes back through activityResultLauncher's callback.
            activityResultLauncher.launch()
        }
        // Three outcomes: with no NFC adapter nothing happens; with NFC switched off the system
        // NFC settings screen opens in a new task; otherwise the tip dialog is shown, and
        // dismissing it turns NFC reading off in the view model.
        viewModel.startScanEvent.observe(this) {
            val nfcAdapter = NfcAdapter.getDefaultAdapter(this)

            if (nfcAdapter != null) {
                if (nfcAdapter.isEnabled) {
                    // A previous tip dialog is closed before the new one is assigned, so at most
                    // one is tracked; the state-loss variant does not throw if the activity state
                    // is already saved.
                    nfcDialog?.dismissAllowingStateLoss()
                    nfcDialog = NfcScanDialog(object : NfcScanDialog.DismissListener {
                        override fun onDismiss() {
                            viewModel.setNfcReadingEnabled(false)
                        }
                    })
                    nfcDialog?.show(supportFragmentManager, NfcScanDialog::class.java.name)
                } else {
                    Intent(Settings.ACTION_NFC_SETTINGS).run {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                    }
                }
            }
        }
        // Copies the values the view model read from the card into the form and moves each cursor
        // to the end of its text.
        viewModel.cardDetectedEvent.observe(this) {
            nfcDialog?.dismissAllowingStateLoss()
            binding.etCardNumber.setText(viewModel.cardNumber)
            binding.etCardNumber.setSelection(binding.etCardNumber.text.length)
            // etExpireDate is paired with cardHolderName in both directions: this line writes it,
            // and the etExpireDate watcher below reads it back.
            binding.etExpireDate.setText(viewModel.cardHolderName)
            binding.etExpireDate.setSelection(binding.etExpireDate.text.length)
        }
        // The mask lays the number out as four groups of four; on every change, complete or not,
        // only extractedValue reaches the view model, never the formatted text.
        binding.etCardNumber.addTextChangedListener(
            MaskTextWatcher(
                "{####} {####} {####} {####}",
                text = binding.etCardNumber,
                listener = object : MaskTextWatcher.MaskListener {
                    override fun onMaskChanged(complete: Boolean, extractedValue: String, formattedValue: String) {
                        viewModel.onCardNumberExtracted(extractedValue)
                    }
                }
            )
        )
        binding.etExpireDate.addTextChangedListener(object : SimpleTextWatcher() {
            // Every edit stores the text (null when the editable is null) and re-evaluates the
            // continue button at once.
            override fun afterTextChanged(editable: Editable?) {
                viewModel.cardHolderName = editable?.toString()
                viewModel.updateButtonState()
            }
        })
        binding.ivScanCard.setOnClickListener(this::onCardScanClick)
        binding.llChooseCard.setOnClickListener(this::onCardPickerClick)
        binding.ivClose.setOnClickListener(this::onCloseClick)
        // The amount field carries no currency label of its own; the currency is shown by
        // swCurrency or tvCurrency, as chosen by the currencyToggle observer.
        binding.etAmount.setCurrency("")
        // A non-null amount is turned into a BigDecimal from its string form; a cleared field
        // reaches the view model as null.
        binding.etAmount.setOnValueChangedListener { amount, _ ->
            viewModel.onAmountInput(
                if (amount != null) BigDecimal(amount.toString()) else null
            )
        }
        binding.swCurrency.absSwitchChangeListener = (object : AmountABSSwitch.OnCurrencyChangeListener {
            // The switch's checked state is passed straight through as the send mode.
            override fun onCurrencyChanged(checked: Boolean) {
                viewModel.setSendMode(checked)
            }

        })
        viewModel.transferLimitInfo.observe(this) { pair ->
            binding.tvRate.text = pair.first as CharSequence
        }
        // A true value shows the two-label switch, with the receive currency first and the send
        // currency second, and sets send mode when the receive currency is USD. False or null
        // shows a fixed label with the transaction currency from transferData instead; with no
        // transferData that label is null and send mode is false.
        viewModel.currencyToggle.observe(this) { isUAB ->
            if (isUAB == true) {
                binding.swCurrency.visible()
                binding.llCurrency.gone()
                viewModel.setSendMode(viewModel.receiveCurrency.code() == CurrencyType.USD.code())
                binding.swCurrency.setCurrencies(
                    value1 = viewModel.receiveCurrency.code(),
                    value2 = viewModel.sendCurrency.code()
                )
            } else {
                binding.swCurrency.gone()
                binding.llCurrency.visible()
                val transType = viewModel.transferData?.transactionCurrency?.code()
                binding.tvCurrency.text = transType
                viewModel.setSendMode(transType == CurrencyType.USD.code())
            }
        }

        viewModel.balanceSufficient.observe(this) { isEnable ->
            if (isEnable) {
                binding.btnContinue.enable()
                binding.llEnoughMoney.gone()
            } else {
                binding.btnContinue.disable()
                binding.llEnoughMoney.visible()
            }
        }
        // A null limit hides the text with invisible, which keeps its layout space. Otherwise each
        // bound is appended only when present, so with only maxAmount set the text is
        // transferLimits, limitTo, the amount and the currency label.
        viewModel.transferLimit.observe(this) { isEnableMaxLimit ->
            if (isEnableMaxLimit == null) {
                binding.tvTransferLimit.invisible()
            } else {
                binding.tvTransferLimit.visible()
                val minAmount = viewModel.transferLimit.value?.minAmount
                // The upper figure shown is computeMaxAmount, not the raw maxAmount, so for an
                // updated card it already reflects balance and commission.
                val maxAmount = computeMaxAmount()
                // on limit info text view
                binding.tvTransferLimit.text = buildString {
                    append(getString(R.string.transferLimits))

                    if (viewModel.transferLimit.value?.minAmount != null) {
                        append(" ${getString(R.string.limitFrom)} ${minAmount?.formatAmount()} ${currencyLabel()}")
                    }

                    if (viewModel.transferLimit.value?.maxAmount != null) {
                        append(" ${getString(R.string.limitTo)} ${maxAmount.formatAmount()} ${currencyLabel()}")
                    }
                }
            }
        }
        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.btnContinue.setOnClickListener(this::onConfirmClick)

        // The pending dialog cannot be cancelled and has no secondary text, so its buttons are
        // only support and done. Because its mode is LOADING, the done button leads to
        // onCheckStatusClick, not onHomeClick.
        viewModel.paymentPending.observe(this) { payment ->

            val infoItems = mutableListOf<Any>().apply {
                add(InfoItems.details(viewModel.paymentDetails()))
                add(InfoItems.divider())
            }

            // UiState.valueOf(state.name) in the dialog builder requires UiState to have a
            // constant with the same name as each StatusType used here (LOADING, SUCCESS, ERROR,
            // UNKNOWN_STATUS); any other name throws IllegalArgumentException.
            val dialog = StatusDialog.newInstance(
                state = StatusType.LOADING,
                title = getString(R.string.loadingTitle),
                primaryButtonText = getString(R.string.loadingButton),
                isCancelable = false,
                infoItems = infoItems
            )

            dialog.setListener(object : StatusListener {
                override fun onHomeClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            // NEW_TASK together with CLEAR_TASK empties the current task and makes
                            // NavigatorActivity its only activity; finish() also ends this screen
                            // directly.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        finish()
                    }
                }

                override fun onCheckStatusClick() {
                    // Without a paymentId the press does nothing. With one, the item load starts
                    // and the dialog is marked not completed until the paymentItem observer marks
                    // it completed.
                    payment.paymentId?.let { id ->
                        viewModel.loadPaymentItem(id)
                        dialog.setCompleted(false)
                    }

                }

                override fun onSupportClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val navigatorIntent = Intent(
                            this@VisaDirectActivity,
                            NavigatorActivity::class.java
                        ).apply {
                            // CLEAR_TOP with SINGLE_TOP reuses a NavigatorActivity already in the
                            // task instead of stacking a second one.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }

                        val supportIntent = Intent(this@VisaDirectActivity, SupportWriteActivity::class.java).apply {
                            putExtra("SUPPORT_TYPE_INDEX", 4)
                        }

                        // The built stack puts the navigator at the bottom and the support screen,
                        // plus any parents declared for it, on top, so Back from support returns
                        // to the navigator rather than to this screen.
                        TaskStackBuilder.create(this@VisaDirectActivity)
                            .addNextIntent(navigatorIntent)
                            .addNextIntentWithParentStack(supportIntent)
                            .startActivities()

                        finish()
                    }
                }

                override fun onReportsClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val navigatorIntent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java)
                        val reportsIntent = Intent(this@VisaDirectActivity, ReportsActivity::class.java)

                        TaskStackBuilder.create(this@VisaDirectActivity)
                            .addNextIntent(navigatorIntent)
                            .addNextIntentWithParentStack(reportsIntent)
                            .startActivities()

                        finish()
                    }
                }

                // Starts a fresh copy of this screen without calling finish(); what happens to the
                // running copy is left to FLAG_ACTIVITY_CLEAR_TOP.
                override fun onRepeatClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent =
                            Intent(this@VisaDirectActivity, VisaDirectActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                        startActivity(intent)
                    }
                }

                override fun onDismiss() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        finish()
                    }
                }
            }
            )

            dialog.show(supportFragmentManager, StatusDialog::class.java.name)
        }

        // The success dialog shows the reports button only when a paymentId exists (the receipt
        // item is added); its empty title becomes null, and it has a repeat button but, being
        // SUCCESS, no support button, which is why no onSupportClick is overridden.
        viewModel.paymentSuccess.observe(this) { payment ->
            val infoItems = mutableListOf<Any>().apply {
                if (payment.paymentId != null)
                    add(InfoItems.receipt())
                else
                    add(InfoItems.divider())
            }

            val dialog = StatusDialog.newInstance(
                state = StatusType.SUCCESS,
                title = "",
                primaryButtonText = getString(R.string.successButton),
                secondaryButtonText = getString(R.string.dialogSecondaryButton),
                isCancelable = true,
                infoItems = infoItems
            )

            dialog.setListener(object : StatusListener {
                override fun onHomeClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val navigatorIntent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(navigatorIntent)
                        finish()
                    }
                }

                override fun onCheckStatusClick() {
                    payment.paymentId?.let { id ->
                        viewModel.loadPaymentItem(id)
                        dialog.setCompleted(false)
                    }
                }

                override fun onReportsClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val navigatorIntent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java)
                        val reportsIntent = Intent(this@VisaDirectActivity, ReportsActivity::class.java)

                        TaskStackBuilder.create(this@VisaDirectActivity)
                            .addNextIntent(navigatorIntent)
                            .addNextIntentWithParentStack(reportsIntent)
                            .startActivities()

                        finish()
                    }
                }

                override fun onRepeatClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent =
                            Intent(this@VisaDirectActivity, VisaDirectActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                        startActivity(intent)
                    }
                }

                override fun onDismiss() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        finish()
                    }
                }
            }
            )

            dialog.show(supportFragmentManager, StatusDialog::class.java.name)
        }

        // The failure dialog's title comes from the payment's status description; only the details
        // item feeds the dialog's text, so its position after the divider does not change the
        // result.
        viewModel.paymentFailure.observe(this) { payment ->
            val infoItems = mutableListOf<Any>().apply {
                add(InfoItems.divider())
                add(InfoItems.details(viewModel.paymentDetails()))
            }

            val dialog = StatusDialog.newInstance(
                state = StatusType.ERROR,
                title = payment.paymentStatusDescription,
                primaryButtonText = getString(R.string.errorButton),
                secondaryButtonText = getString(R.string.dialogSecondaryButton),
                isCancelable = true,
                infoItems = infoItems
            )

            dialog.setListener(object : StatusListener {
                override fun onHomeClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        finish()
                    }
                }

                override fun onCheckStatusClick() {
                    payment.paymentId?.let { id ->
                        viewModel.loadPaymentItem(id)
                        dialog.setCompleted(false)
                    }
                }

                override fun onSupportClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val navigatorIntent = Intent(
                            this@VisaDirectActivity,
                            NavigatorActivity::class.java
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }

                        val supportIntent = Intent(this@VisaDirectActivity, SupportWriteActivity::class.java).apply {
                            putExtra("SUPPORT_TYPE_INDEX", 4)
                        }

                        TaskStackBuilder.create(this@VisaDirectActivity)
                            .addNextIntent(navigatorIntent)
                            .addNextIntentWithParentStack(supportIntent)
                            .startActivities()

                        finish()
                    }
                }

                override fun onReportsClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val navigatorIntent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java)
                        val reportsIntent = Intent(this@VisaDirectActivity, ReportsActivity::class.java)

                        TaskStackBuilder.create(this@VisaDirectActivity)
                            .addNextIntent(navigatorIntent)
                            .addNextIntentWithParentStack(reportsIntent)
                            .startActivities()

                        finish()
                    }
                }

                override fun onRepeatClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent =
                            Intent(this@VisaDirectActivity, VisaDirectActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                        startActivity(intent)
                    }
                }

                override fun onDismiss() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        finish()
                    }
                }
            })

            dialog.show(supportFragmentManager, StatusDialog::class.java.name)
        }

        // Every status dialog is shown under the same tag, so this finds whichever one is on
        // screen; it changes only a dialog that is added and visible.
        viewModel.paymentItemLoading.observe(this) { isLoading ->
            FragmentHelper.findFragmentByTag(this@VisaDirectActivity, StatusDialog::class.java.name)?.let { dialog ->
                if (dialog.isAdded && dialog.isVisible)
                    (dialog as StatusDialog).setLoading(isLoading)
            }
        }

        // Reached after a status check: the dialog is marked completed before the report details
        // open over the navigator and this screen finishes.
        viewModel.paymentItem.observe(this) { report ->
            FragmentHelper.findFragmentByTag(this@VisaDirectActivity, StatusDialog::class.java.name).let { dialog ->
                if (dialog != null && dialog.isAdded && dialog.isVisible)
                    (dialog as StatusDialog).setCompleted(true)
            }
            val navIntent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            val detailIntent = ReportDetailsActivity.createIntent(this@VisaDirectActivity, report)

            TaskStackBuilder.create(this@VisaDirectActivity)
                .addNextIntent(navIntent)
                .addNextIntentWithParentStack(detailIntent)
                .startActivities()
            finish()
        }

        // The error dialog overrides no onCheckStatusClick; being ERROR rather than LOADING, its
        // done button leads to onHomeClick.
        viewModel.errorMessage.observe(this) { errorText ->
            val infoItems = mutableListOf<Any>().apply {
                add(InfoItems.details(viewModel.paymentDetails()))
                add(InfoItems.divider())
            }

            val dialog = StatusDialog.newInstance(
                state = StatusType.ERROR,
                title = errorText,
                primaryButtonText = getString(R.string.errorButton),
                secondaryButtonText = getString(R.string.dialogSecondaryButton),
                isCancelable = true,
                infoItems = infoItems
            )

            dialog.setListener(object : StatusListener {

                override fun onHomeClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        finish()
                    }
                }

                override fun onSupportClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val navigatorIntent = Intent(
                            this@VisaDirectActivity,
                            NavigatorActivity::class.java
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }

                        val supportIntent = Intent(this@VisaDirectActivity, SupportWriteActivity::class.java).apply {
                            putExtra("SUPPORT_TYPE_INDEX", 4)
                        }

                        TaskStackBuilder.create(this@VisaDirectActivity)
                            .addNextIntent(navigatorIntent)
                            .addNextIntentWithParentStack(supportIntent)
                            .startActivities()

                        finish()
                    }
                }

                override fun onReportsClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val navigatorIntent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java)
                        val reportsIntent = Intent(this@VisaDirectActivity, ReportsActivity::class.java)

                        TaskStackBuilder.create(this@VisaDirectActivity)
                            .addNextIntent(navigatorIntent)
                            .addNextIntentWithParentStack(reportsIntent)
                            .startActivities()

                        finish()
                    }
                }

                override fun onRepeatClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent =
                            Intent(this@VisaDirectActivity, VisaDirectActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                        startActivity(intent)
                    }
                }

                override fun onDismiss() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        finish()
                    }
                }
            }
            )

            dialog.show(supportFragmentManager, StatusDialog::class.java.name)
        }

        // The event's value is ignored; the dialog is built only from the current payment details,
        // and its done button leads home because its mode is not LOADING.
        viewModel.timeoutEvent.observe(this) { _ ->
            val infoItems = mutableListOf<Any>().apply {
                add(InfoItems.details(viewModel.paymentDetails()))
                add(InfoItems.divider())
            }

            val dialog = StatusDialog.newInstance(
                state = StatusType.UNKNOWN_STATUS,
                title = getString(R.string.unknownStatusTitle),
                primaryButtonText = getString(R.string.unknownStatusButton),
                secondaryButtonText = getString(R.string.dialogSecondaryButton),
                isCancelable = true,
                infoItems = infoItems
            )

            dialog.setListener(object : StatusListener {

                override fun onHomeClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        finish()
                    }
                }

                override fun onSupportClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val navigatorIntent = Intent(
                            this@VisaDirectActivity,
                            NavigatorActivity::class.java
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }

                        val supportIntent = Intent(this@VisaDirectActivity, SupportWriteActivity::class.java).apply {
                            putExtra("SUPPORT_TYPE_INDEX", 4)
                        }

                        TaskStackBuilder.create(this@VisaDirectActivity)
                            .addNextIntent(navigatorIntent)
                            .addNextIntentWithParentStack(supportIntent)
                            .startActivities()

                        finish()
                    }
                }

                override fun onReportsClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val navigatorIntent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java)
                        val reportsIntent = Intent(this@VisaDirectActivity, ReportsActivity::class.java)

                        TaskStackBuilder.create(this@VisaDirectActivity)
                            .addNextIntent(navigatorIntent)
                            .addNextIntentWithParentStack(reportsIntent)
                            .startActivities()

                        finish()
                    }
                }

                override fun onRepeatClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent =
                            Intent(this@VisaDirectActivity, VisaDirectActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                        startActivity(intent)
                    }
                }

                override fun onDismiss() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        finish()
                    }
                }
            }
            )

            dialog.show(supportFragmentManager, StatusDialog::class.java.name)
        }

        // Called last, after every observer and listener above is in place.
        viewModel.loadCards()
    }

    override fun onResume() {
        super.onResume()
        // Reader mode may only be enabled while the activity is resumed, hence the pairing with
        // onPause; each discovered tag goes to the view model, and a device without NFC skips the
        // call.
        NfcAdapter.getDefaultAdapter(this)
            ?.enableReaderMode(
                this,
                { tag -> viewModel.onNfcTagDiscovered(tag) },
                NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                null
            )
    }

    /**
     * Re-evaluates the continue button every time the screen returns to the foreground.
     */
    override fun onStart() {
        super.onStart()
        viewModel.updateButtonState()
    }

    override fun onPause() {
        super.onPause()
        // Matches onResume, so tags are read only while this screen is in front.
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
    }

    private fun hideDrawer() {
        // The ?. chain makes this a no-op when bindingOrNull or its drawer is null.
        bindingOrNull?.drawerLayout?.closeDrawer(Gravity.END)
    }

    // Largest amount that can be sent: the card balance (converted and net of commission) capped by the limit
    private fun computeMaxAmount(): BigDecimal {
        val commission = viewModel.transferLimit.value?.percent
        val maxLimit = viewModel.transferLimit.value?.maxAmount ?: MoneyConstants.MAX_DOUBLE
        val isCardUpdated = viewModel.selectedCard.value?.isUpdated ?: false
        Logger.tag("visa_direct").log("${viewModel.transferData}")
        // When the current currency differs from the send currency, the balance is multiplied by
        // receiveCurrencyRate: a balance of 1200000 at a rate of 0.00008 gives 96. A missing
        // balance or rate counts as zero.
        val balance = if (viewModel.currentCurrency != viewModel.transferData?.sendCurrency) {
            (viewModel.selectedCard.value?.balance ?: BigDecimal.ZERO) * (viewModel.transferData?.receiveCurrencyRate
                ?: BigDecimal.ZERO)
        } else viewModel.selectedCard.value?.balance ?: BigDecimal.ZERO
        var resultMax = maxLimit

        // Balance and commission only count once the card is marked updated. Otherwise the result
        // is maxLimit alone, which is the server limit or MoneyConstants.MAX_DOUBLE when no limit
        // is loaded.
        if (isCardUpdated) {
            // The commission is turned into a fraction by dividing by MoneyConstants.HUNDRED, and the
            // balance is divided by one plus that fraction, so that the amount plus its commission
            // fits the balance. With a divisor of 100, a balance of 1000 and a commission of 2
            // give 1000 / 1.02 = 980.392156…, and the smaller of that and maxLimit is kept. Both
            // divisions pass an explicit scale of 100 because BigDecimal.divide without a scale
            // throws on non-terminating results such as this one.
            resultMax = if (commission != null) {
                minOf(
                    balance.divide(
                        BigDecimal.ONE.plus(
                        commission.divide(
                            MoneyConstants.HUNDRED,
                            /* scale = */ 100,
                            /* roundingMode = */ RoundingMode.HALF_EVEN
                        )
                    ),
                        /* scale = */ 100,
                        /* roundingMode = */ RoundingMode.HALF_EVEN
                    ),
                    maxLimit
                )
            } else {
                // With no commission the balance is simply capped: a balance of 500 and a limit of
                // 1000 give 500.
                minOf(balance, maxLimit)
            }
        }

        // Rounding DOWN to two places truncates, so 980.392156… becomes 980.39 and the result
        // never exceeds the computed amount.
        return resultMax.setScale(2, RoundingMode.DOWN)
    }

    private fun onCardScanClick(view: View) {
        // If the options dialog is already on screen, a second tap is ignored instead of opening a
        // duplicate.
        val existing = supportFragmentManager.findFragmentByTag(ScanOptionsDialog::class.java.name)
        if (existing != null && existing.isAdded && existing.isVisible) {
            return
        }
        LifecycleBinder.hideKeyboard(this)
        // The first argument is whether the device has any NFC adapter at all, not whether NFC is
        // switched on.
        ScanOptionsDialog.newInstance(
            NfcAdapter.getDefaultAdapter(this) != null,
            false
        ).also { dialog ->
            dialog.setListener(object : ScanOptionsDialog.Listener {

                // The dialog's camera row reports onManualSelected and its gallery row (hidden here)
                // onCardSelected.
                override fun onManualSelected() {
                    viewModel.scanByCamera()
                }

                override fun onNfcSelected() {
                    viewModel.startScanning()
                }

                override fun onCardSelected() {
                }
            })
            dialog.show(supportFragmentManager, ScanOptionsDialog::class.java.name)
        }
    }

    private fun onCardPickerClick(view: View) {
        // Each tap replaces the container with a new list built from a copy of the current cards
        // (an empty list when none are loaded), with transferListener attached before it is
        // inserted.
        FragmentHelper.replaceFragment(
            activity = this@VisaDirectActivity,
            containerId = R.id.cardListContainer,
            fragment = CardListFragment.newInstance(
                true,
                ArrayList(viewModel.cards.value.orEmpty()),
                false
            ).apply {
                setCardSelectionListener(transferListener)
            },
            tag = CardListFragment::class.java.name
        )
        // The list's drawer opens from the end edge, the same edge hideDrawer closes.
        binding.drawerLayout.openDrawer(Gravity.END)
    }


    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onConfirmClick(view: View) {
        // The outcome comes back on the pending, success, failure, error and timeout streams
        // observed in initContent.
        viewModel.submitTransfer()
    }

    /**
     * An explicit currency wins; otherwise send mode picks the receive currency and the other mode
     * picks the send currency. UZS and USD map to string resources, and any other currency shows
     * its code, so in send mode with a USD receive currency the label is currencyUsd.
     */
    fun currencyLabel(currency: CurrencyType? = null): String {
        val resolvedCurrency = currency ?: if (viewModel.isSendMode)
            viewModel.receiveCurrency
        else
            viewModel.sendCurrency
        return when (resolvedCurrency) {
            CurrencyType.UZS -> getString(R.string.currencyUzs)
            CurrencyType.USD -> getString(R.string.currencyUsd)
            else -> resolvedCurrency.code()
        }
    }

    companion object
}

// Bridges from the names this screen calls to the app's classes.

private fun CurrencyType.code(): String = currency

/**
 * Every dialog action in this file passes 0L, so any delay comes only from how
 * ActivityUtils.runDelayed schedules the action.
 */
private fun runAfterDelay(activity: Activity, delayMillis: Long, action: () -> Unit) =
    ActivityUtils.runDelayed(activity, delayMillis, action)

/**
 * Keeps argument order: value1 becomes the first label and value2 the second.
 */
private fun AmountABSSwitch.setCurrencies(value1: String, value2: String) = setLabels(value1, value2)

/** The status dialog's actions as this screen handles them (the dialog is the built PaymentStatusDialog). */
private interface StatusListener {
    // Every action defaults to doing nothing, so each dialog overrides only the actions it handles
    // and any other button press is ignored.
    fun onHomeClick() {}
    fun onCheckStatusClick() {}
    fun onSupportClick() {}
    fun onReportsClick() {}
    fun onRepeatClick() {}
    fun onDismiss() {}
}

/**
 * The screen's status dialog on PaymentStatusDialog: the details' lines under the title, the main
 * button as its done button, the receipt as the reports button, the second button as repeat, and
 * support in every state but success (the states whose listeners handle it).
 */
private fun StatusDialog.Companion.newInstance(
    state: StatusType,
    title: String?,
    primaryButtonText: String,
    secondaryButtonText: String? = null,
    isCancelable: Boolean,
    infoItems: List<Any>,
): StatusDialog = newInstance(
    mode = UiState.valueOf(state.name),
    subText = infoItems.filterIsInstance<InfoItems.Details>().flatMap { it.lines }.joinToString("\n"),
    buttons = ArrayList(listOfNotNull(
        PaymentButton2.ReportsButton().takeIf { InfoItems.Receipt in infoItems },
        PaymentButton2.RepeatButton().takeIf { secondaryButtonText != null },
        PaymentButton2.SupportButton(false).takeIf { state != StatusType.SUCCESS },
    )),
    title = title?.ifEmpty { null },
    doneButtonText = primaryButtonText,
    cancelable = isCancelable,
)

/** The done button checks the status while it is loading and goes home otherwise. */
private fun StatusDialog.setListener(statusListener: StatusListener) {
    // Replaces the dialog's listener outright, so only the latest call's actions are active.
    listener = object : StatusDialog.PaymentStatusDialogListener {
        override fun onDismiss() = statusListener.onDismiss()
        // The mode is read when the done button is pressed, not when the listener is set, so a
        // dialog's current mode decides between checking the status and going home.
        override fun onCancel() =
            if (mode == UiState.LOADING) statusListener.onCheckStatusClick() else statusListener.onHomeClick()
        // Only the reports, repeat and support buttons are routed; any other result is ignored.
        override fun onPaymentResult(paymentEvent: PaymentButton) = when (paymentEvent) {
            PaymentButton.ReportsButton -> statusListener.onReportsClick()
            PaymentButton.RepeatPayments -> statusListener.onRepeatClick()
            PaymentButton.SupportButton -> statusListener.onSupportClick()
            else -> Unit
        }
    }
}

/** A completed dialog reports no plain dismissal. */
private fun StatusDialog.setCompleted(completed: Boolean) {
    // Set to false when a status check starts and to true when the loaded payment item arrives.
    actionTaken = completed
}
