package uz.click.evo.ui.mycards.visa.visadirect

import uz.myid.android.sdk.BaseActivity2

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
import cards.CardListFragment
import cards.CardSelectListener
import dialogs.InfoItems
import enums.CurrencyType
import enums.StatusType
import com.app.basemodule.extensions.Amounts
import com.app.basemodule.extensions.formatAmount
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hideKeyboard
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.runAfterDelay
import com.app.basemodule.extensions.visible
import uz.myid.android.sdk.FragmentHelper
import java.math.BigDecimal
import java.math.RoundingMode
import logging.Logger
import res.Ids
import res.Layouts
import res.Strings
import uz.myid.android.sdk.MaskTextWatcher
import scan.NfcScanDialog
import scan.ScanOptionsDialog
import scanner.ScanCardContract
import status.StatusDialog
import textwatcher.SimpleTextWatcher
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.databinding.ActivityTransferVisaDirectBinding
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.reports.details.ReportDetailsActivity
import uz.click.evo.ui.settings.support.supportwrite.SupportWriteActivity
import uz.click.evo.utils.AmountABSSwitch
import uz.click.evo.ui.mycards.visa.visadirect.VisaDirectViewModel

class VisaDirectActivity :
    BaseActivity2<ActivityTransferVisaDirectBinding>(ActivityTransferVisaDirectBinding::inflate) {

    override val viewModel: VisaDirectViewModel by viewModels()

    var nfcDialog: NfcScanDialog? = null
    private val transferListener = object : CardSelectListener {
        override fun onClose() {
            viewModel.closeDrawer().m(true)
        }

        // The card is published before the drawer is closed. The selectedCard observer then
        // rebinds the card and reloads the transfer data.
        override fun onCardSelected(card: CardDto) {
            viewModel.selectedCard().m(card)
            viewModel.closeDrawer().m(true)
        }
    }
    /**
     * The launcher is created as a property initializer because registerForActivityResult must be
     * called before the activity reaches STARTED. A null scan result clears the card number field
     * rather than leaving the old text.
     */
    private val activityResultLauncher = registerForActivityResult(ScanCardContract()) { result ->
        binding.etCardNumber.setText(result?.cardNumber ?: "")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setToolbarLayout(Layouts.visaDirectToolbar)
        // The account id is set before loadTransferData, so the load always runs after the id has
        // switched to the newly selected card.
        viewModel.selectedCard().observe(this, Observer { card ->
            binding.cmvMyCard.bindCard(card)
            viewModel.setAccountId(card.accountId)
            viewModel.loadTransferData()
        })
        viewModel.closeDrawer().observe(this) {
            hideDrawer()
        }
        viewModel.loading().observe(this) { isLoading ->
            if (isLoading) binding.btnContinue.startLoading() else binding.btnContinue.stopLoading()
        }
        // Both confirmEnabled and enoughMoney toggle btnContinue, so whichever emits last decides
        // whether the button is enabled.
        viewModel.confirmEnabled().observe(this) { isEnable ->
            if (isEnable) binding.btnContinue.enable() else binding.btnContinue.disable()
        }
        viewModel.openCameraScan().observe(this) {
            activityResultLauncher.launch()
        }
        viewModel.openNfcScan().observe(this) {
            // If the device has no NFC adapter, the request does nothing: no dialog is shown and
            // settings are not opened. If NFC is switched off, the system NFC settings screen is
            // opened in its own task instead of the scan dialog.
            val nfcAdapter = NfcAdapter.getDefaultAdapter(this)

            if (nfcAdapter != null) {
                if (nfcAdapter.isEnabled) {
                    nfcDialog?.Z1()
                    // nfcDialog is reassigned on every scan request. Its onDismiss clears the
                    // scanning flag in the view model, so the flag stays set until the dialog goes
                    // away.
                    nfcDialog = NfcScanDialog(object : NfcScanDialog.Listener {
                        override fun onDismiss() {
                            viewModel.setNfcScanning(false)
                        }
                    })
                    nfcDialog?.o2(supportFragmentManager, NfcScanDialog::class.java.name)
                } else {
                    Intent(Settings.ACTION_NFC_SETTINGS).run {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                    }
                }
            }
        }
        viewModel.cardRead().observe(this) {
            nfcDialog?.Z1()
            binding.etCardNumber.setText(viewModel.readCardNumber())
            // The cursor is moved to the end after each programmatic setText, so it has to follow
            // setText and use the new text length.
            binding.etCardNumber.setSelection(binding.etCardNumber.text.length)
            binding.etExpireDate.setText(viewModel.readExpireDate())
            binding.etExpireDate.setSelection(binding.etExpireDate.text.length)
        }
        binding.etCardNumber.addTextChangedListener(
            MaskTextWatcher(
                "{####} {####} {####} {####}",
                binding.etCardNumber,
                object : MaskTextWatcher.MaskListener {
                    // The view model receives extractedValue, not formattedValue with the mask's
                    // spaces.
                    override fun onMaskChanged(complete: Boolean, extractedValue: String, formattedValue: String) {
                        viewModel.setCardNumber(extractedValue)
                    }
                }
            )
        )
        binding.etExpireDate.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.setExpireDate(editable?.toString())
                viewModel.validate()
            }
        })
        binding.ivScanCard.setOnClickListener(this::onCardScanClick)
        binding.llChooseCard.setOnClickListener(this::onCardPickerClick)
        binding.ivClose.setOnClickListener(this::onCloseClick)
        binding.etAmount.setCurrency("")
        // The amount is built from its string form, so the BigDecimal carries the printed digits.
        // A null amount is passed on as null to clear it.
        binding.etAmount.setOnValueChangedListener { amount, _ ->
            viewModel.setAmount(
                if (amount != null) BigDecimal(amount.toString()) else null
            )
        }
        binding.swCurrency.setAbsSwitchChangeListener(object : AmountABSSwitch.AbsSwitchChangeListener {
            override fun onSwitchChanged(checked: Boolean) {
                viewModel.setPrimaryCurrencySelected(checked)
            }

        })
        viewModel.rateInfo().observe(this) { pair ->
            binding.tvRate.text = pair.c() as CharSequence
        }
        // With the switch shown, the primary currency starts selected only when it is USD. Without
        // the switch, the label shows the transaction currency code. If transferData is null, that
        // label is empty and USD is not selected.
        viewModel.showCurrencySwitch().observe(this) { isUAB ->
            if (isUAB) {
                binding.swCurrency.visible()
                binding.llCurrency.gone()
                viewModel.setPrimaryCurrencySelected(viewModel.primaryCurrency().code() == CurrencyType.USD.code())
                binding.swCurrency.setCurrencies(
                    value1 = viewModel.primaryCurrency().code(),
                    value2 = viewModel.secondaryCurrency().code()
                )
            } else {
                binding.swCurrency.gone()
                binding.llCurrency.visible()
                val transType = viewModel.transferData()?.transactionCurrency?.code()
                binding.tvCurrency.text = transType
                viewModel.setPrimaryCurrencySelected(transType == CurrencyType.USD.code())
            }
        }

        viewModel.enoughMoney().observe(this) { isEnable ->
            if (isEnable) {
                binding.btnContinue.enable()
                binding.llEnoughMoney.gone()
            } else {
                binding.btnContinue.disable()
                binding.llEnoughMoney.visible()
            }
        }
        // minAmount is read here but computeMaxAmount is called even when no max limit exists;
        // each part of the text is appended only when the matching limit is non-null. The order is
        // the title, then "from", then "to".
        viewModel.limitHidden().observe(this) { isEnableMaxLimit ->
            if (isEnableMaxLimit) {
                binding.tvTransferLimit.invisible()
            } else {
                binding.tvTransferLimit.visible()
                val minAmount = viewModel.limits().value?.minAmount()
                val maxAmount = computeMaxAmount()
                // on limit info text view
                binding.tvTransferLimit.text = buildString {
                    append(getString(Strings.transferLimits))

                    if (viewModel.limits().value?.minAmount() != null) {
                        append(" ${getString(Strings.limitFrom)} ${minAmount?.formatAmount()} ${currencyLabel()}")
                    }

                    if (viewModel.limits().value?.maxAmount() != null) {
                        append(" ${getString(Strings.limitTo)} ${maxAmount.formatAmount()} ${currencyLabel()}")
                    }
                }
            }
        }
        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.btnContinue.setOnClickListener(this::onConfirmClick)

        // The processing dialog cannot be cancelled, so the user leaves it only through its
        // buttons.
        viewModel.paymentProcessing().observe(this) { payment ->

            val infoItems = mutableListOf<Any>().apply {
                add(InfoItems.details(viewModel.paymentDetails()))
                add(InfoItems.divider())
            }

            val dialog = StatusDialog.newInstance(
                state = StatusType.LOADING,
                title = getString(Strings.loadingTitle),
                primaryButtonText = getString(Strings.loadingButton),
                isCancelable = false,
                infoItems = infoItems
            )

            dialog.setListener(object : StatusDialog.Listener {
                override fun onHomeClick() {
                    runAfterDelay(this@VisaDirectActivity, 0L) {
                        val intent = Intent(this@VisaDirectActivity, NavigatorActivity::class.java).apply {
                            // NEW_TASK with CLEAR_TASK wipes the whole task, so the navigator
                            // becomes its only activity before this one finishes.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                        startActivity(intent)
                        finish()
                    }
                }

                override fun onCheckStatusClick() {
                    // Checking status needs a payment id. Without one the click does nothing and
                    // the dialog is left as it is.
                    payment.paymentId?.let { id ->
                        viewModel.checkPaymentStatus(id)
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

                        // The back stack is built as navigator, then support, so Back from the
                        // support screen lands on the navigator rather than on this finished
                        // screen.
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

            dialog.o2(supportFragmentManager, StatusDialog::class.java.name)
        }

        viewModel.paymentSuccess().observe(this) { payment ->
            val infoItems = mutableListOf<Any>().apply {
                // The receipt item is offered only when the payment has an id; otherwise a divider
                // takes its place.
                if (payment.paymentId != null)
                    add(InfoItems.receipt())
                else
                    add(InfoItems.divider())
            }

            val dialog = StatusDialog.newInstance(
                state = StatusType.SUCCESS,
                title = "",
                primaryButtonText = getString(Strings.successButton),
                secondaryButtonText = getString(Strings.dialogSecondaryButton),
                isCancelable = true,
                infoItems = infoItems
            )

            dialog.setListener(object : StatusDialog.Listener {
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
                        viewModel.checkPaymentStatus(id)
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

            dialog.o2(supportFragmentManager, StatusDialog::class.java.name)
        }

        viewModel.paymentFailed().observe(this) { payment ->
            val infoItems = mutableListOf<Any>().apply {
                add(InfoItems.divider())
                add(InfoItems.details(viewModel.paymentDetails()))
            }

            // The dialog title is the payment's own status description.
            val dialog = StatusDialog.newInstance(
                state = StatusType.ERROR,
                title = payment.paymentStatusDescription,
                primaryButtonText = getString(Strings.errorButton),
                secondaryButtonText = getString(Strings.dialogSecondaryButton),
                isCancelable = true,
                infoItems = infoItems
            )

            dialog.setListener(object : StatusDialog.Listener {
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
                        viewModel.checkPaymentStatus(id)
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

            dialog.o2(supportFragmentManager, StatusDialog::class.java.name)
        }

        // Every status dialog in this screen is shown under the StatusDialog class name tag, so
        // this lookup finds one of them. It is updated only when found and when both of its checks
        // pass.
        viewModel.dialogLoading().observe(this) { isLoading ->
            FragmentHelper.findFragment(this@VisaDirectActivity, StatusDialog::class.java.name)?.let { dialog ->
                if (dialog.f0() && dialog.n0())
                    (dialog as StatusDialog).setLoading(isLoading)
            }
        }

        // The open status dialog is marked completed before the task stack of navigator and report
        // details replaces this screen.
        viewModel.openReport().observe(this) { report ->
            FragmentHelper.findFragment(this@VisaDirectActivity, StatusDialog::class.java.name).let { dialog ->
                if (dialog != null && dialog.f0() && dialog.n0())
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

        viewModel.errorMessage().observe(this) { errorText ->
            val infoItems = mutableListOf<Any>().apply {
                add(InfoItems.details(viewModel.paymentDetails()))
                add(InfoItems.divider())
            }

            val dialog = StatusDialog.newInstance(
                state = StatusType.ERROR,
                title = errorText,
                primaryButtonText = getString(Strings.errorButton),
                secondaryButtonText = getString(Strings.dialogSecondaryButton),
                isCancelable = true,
                infoItems = infoItems
            )

            dialog.setListener(object : StatusDialog.Listener {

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

            dialog.o2(supportFragmentManager, StatusDialog::class.java.name)
        }

        // The emitted value is ignored. The dialog content comes only from paymentDetails.
        viewModel.paymentUnknown().observe(this) { _ ->
            val infoItems = mutableListOf<Any>().apply {
                add(InfoItems.details(viewModel.paymentDetails()))
                add(InfoItems.divider())
            }

            val dialog = StatusDialog.newInstance(
                state = StatusType.UNKNOWN_STATUS,
                title = getString(Strings.unknownStatusTitle),
                primaryButtonText = getString(Strings.unknownStatusButton),
                secondaryButtonText = getString(Strings.dialogSecondaryButton),
                isCancelable = true,
                infoItems = infoItems
            )

            dialog.setListener(object : StatusDialog.Listener {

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

            dialog.o2(supportFragmentManager, StatusDialog::class.java.name)
        }

        // Data is loaded last, once every observer above is attached.
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        // Reader mode is enabled in onResume and disabled in onPause, because Android only allows
        // it while the activity is in the foreground. Devices without NFC return a null adapter,
        // and the call is then skipped. NFC-A and NFC-B tags are read with the NDEF check skipped,
        // and each tag is handed to the view model.
        NfcAdapter.getDefaultAdapter(this)
            ?.enableReaderMode(
                this,
                { tag -> viewModel.onNfcTag(tag) },
                NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                null
            )
    }

    override fun onStart() {
        super.onStart()
        // Validation runs again on every start, so the button state reflects the fields after
        // returning from another screen.
        viewModel.validate()
    }

    override fun onPause() {
        super.onPause()
        // This must mirror onResume: reader mode has to be released before the activity leaves the
        // foreground.
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
    }

    private fun hideDrawer() {
        // bindingOrNull makes this a no-op when no binding is available.
        bindingOrNull?.drawerLayout?.d(Gravity.END)
    }

    // Largest amount that can be sent: the card balance (converted and net of commission) capped by the limit
    private fun computeMaxAmount(): BigDecimal {
        val commission = viewModel.limits().value?.commission()
        val maxLimit = viewModel.limits().value?.maxAmount() ?: Amounts.defaultMaxAmount()
        val isCardUpdated = viewModel.selectedCard().value?.isUpdated ?: false
        Logger.tag("visa_direct").log("${viewModel.transferData()}")
        // When the card currency differs from the send currency, the balance is multiplied by
        // receiveCurrencyRate. A missing rate or a missing balance counts as zero, so the
        // converted balance is then 0.
        val balance = if (viewModel.cardCurrency() != viewModel.transferData()?.sendCurrency) {
            (viewModel.selectedCard().value?.balance ?: BigDecimal.ZERO) * (viewModel.transferData()?.receiveCurrencyRate
                ?: BigDecimal.ZERO)
        } else viewModel.selectedCard().value?.balance ?: BigDecimal.ZERO
        var resultMax = maxLimit

        // Balance and commission only count once the card is marked updated. Otherwise the result
        // is maxLimit alone, which is the server limit or Amounts.defaultMaxAmount() when no limit
        // is loaded.
        if (isCardUpdated) {
            // The commission is turned into a fraction by dividing by Amounts.hundred(), and the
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
                            Amounts.hundred(),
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
                minOf(balance, maxLimit)
            }
        }

        // Rounding DOWN to two places keeps the shown maximum at or below the exact value, so
        // 980.392156… becomes 980.39 and never 980.40, which would exceed the balance.
        return resultMax.setScale(2, RoundingMode.DOWN)
    }

    private fun onCardScanClick(view: View) {
        // Returning early when a dialog under this tag already passes both checks keeps a second
        // scan options dialog from stacking on the first.
        val existing = supportFragmentManager.g0(ScanOptionsDialog::class.java.name)
        if (existing != null && existing.f0() && existing.n0()) {
            return
        }
        hideKeyboard(this)
        // The NFC option is offered only when the device has an NFC adapter.
        ScanOptionsDialog.newInstance(
            NfcAdapter.getDefaultAdapter(this) != null,
            false
        ).also { dialog ->
            dialog.setListener(object : ScanOptionsDialog.Listener {

                override fun onCameraSelected() {
                    viewModel.scanByCamera()
                }

                override fun onNfcSelected() {
                    viewModel.scanByNfc()
                }

                override fun onGallerySelected() {
                    viewModel.scanFromGallery()
                }
            })
            dialog.o2(supportFragmentManager, ScanOptionsDialog::class.java.name)
        }
    }

    /**
     * The card list is placed in the drawer container before the drawer is opened from the end
     * side. The choice comes back through transferListener.
     */
    private fun onCardPickerClick(view: View) {
        FragmentHelper.showFragment(
            this@VisaDirectActivity,
            Ids.cardListContainer,
            CardListFragment.newInstance(
                isActiveTool = true,
                onlyPhysical = false
            ).apply {
                setListener(transferListener)
            },
            CardListFragment::class.java.name
        )
        binding.drawerLayout.J(Gravity.END)
    }


    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onConfirmClick(view: View) {
        viewModel.confirmTransfer()
    }

    /**
     * An explicit currency wins. Otherwise the primary or secondary currency is used according to
     * the current selection. UZS and USD get localized labels, and any other currency shows its
     * raw code.
     */
    fun currencyLabel(currency: CurrencyType? = null): String {
        val resolvedCurrency = currency ?: if (viewModel.isPrimaryCurrencySelected())
            viewModel.primaryCurrency()
        else
            viewModel.secondaryCurrency()
        return when (resolvedCurrency) {
            CurrencyType.UZS -> getString(Strings.currencyUzs)
            CurrencyType.USD -> getString(Strings.currencyUsd)
            else -> resolvedCurrency.code()
        }
    }

    companion object
}
