/*
 * A dialog that reads an invoice id and amount from its arguments, passes them to a
 * fragment-scoped PaymentViewModel and shows that model's state. While the view is started, the
 * card selected in the activity-scoped TransferMessageViewModel is fed into the payment model.
 * Confirming calls payInvoice, and each failure2 emission refreshes the shared model and closes
 * the dialog. onViewCreated runs readArguments first, so the invoice is set, or dismissal is
 * requested, before any observer starts.
 */
package uz.click.evo.ui.transfer.message.dialog.sendcode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import java.math.BigDecimal
import uz.click.evo.databinding.DialogSendCodeBinding
import uz.myid.android.sdk.BalanceState
import uz.click.evo.ui.transfer.message.TransferMessageViewModel
import uz.myid.android.sdk.P2pChatAnalyticsEvent
import uz.myid.android.sdk.PaymentViewModel
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.formatDecimal
import com.app.basemodule.extensions.hide
import kotlinx.coroutines.flow.launchIn
import androidx.lifecycle.lifecycleScope
import uz.myid.android.sdk.loadImage
import kotlinx.coroutines.flow.onEach
import com.app.basemodule.extensions.show

class SendCodeDialog : Hilt_SendCodeDialog<DialogSendCodeBinding>(DialogSendCodeBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the id or amount is missing, this requests dismissal and returns, but the observer
        // and listener setup below still runs.
        readArguments()
        observeState()
        setupClickListeners()
        observeDismiss()
        observeInvoice()
    }

    // Shared with the hosting activity
    val transferViewModel: TransferMessageViewModel by activityViewModels()

    //region Handlers
    private fun onConfirmClick(view: View) {
        // The analytics event is sent on every tap, before the payment request is made.
        dispatchEvent(P2pChatAnalyticsEvent.ConfirmAcceptClicked)
        paymentViewModel.payInvoice()
    }

    private fun onResendClick(view: View) {
        // A tap on the container only sets a flag on the shared transfer model; the payment model
        // is not called.
        transferViewModel.enableBalanceFlag()
    }

    /**
     * True and false values are handled the same way: both refresh the shared model and close the
     * dialog.
     */
    private fun onDismissRequested(isSuccessfulTransaction: Boolean) {
        transferViewModel.refreshAll()
        dismiss()
    }
    //endregion


    private val paymentViewModel: PaymentViewModel by viewModels()

    //region Observers
    private fun observeDismiss() {
        // The observer is tied to viewLifecycleOwner, so it stops when the dialog's view is
        // destroyed.
        paymentViewModel.failure2.observe(viewLifecycleOwner, ::onDismissRequested)
    }

    private fun observeState() {
        // Each card emitted while the view is at least STARTED is pushed into the payment model,
        // which keeps the two view models in step.
        transferViewModel.selectedCardFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { card ->
                paymentViewModel.setCard(card)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeInvoice() {
        paymentViewModel.stateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                state.amount?.let { amount ->
                    binding.captionText.text = amount.formatDecimal() + " " + getString(ResourceIds7.currency)
                }
                if (state.isLoading) binding.button.showLoading() else binding.button.hideLoading()

                when (val icon = state.iconUrl) {
                    null -> {
                        binding.icon.hide()
                        // Clearing the drawable stops a stale image from appearing if the icon is
                        // shown again.
                        binding.icon.setImageDrawable(null)
                    }
                    else -> {
                        binding.icon.show()
                        binding.icon.loadImage(icon)
                    }
                }

                binding.valueText.text = state.value
                binding.subtitleText.text = state.subtitle

                when (val balance = state.balanceValue) {
                    is BalanceState.Available -> {
                        val balanceValue = balance.value
                        // The label follows useAlternativeCurrency, so a balance of 200 reads as
                        // "200" followed by the alternative currency label when the flag is set.
                        val apostrophe = getString(if (state.useAlternativeCurrency) ResourceIds7.alternativeCurrency else ResourceIds7.currency)
                        binding.titleText.text = "$balanceValue $apostrophe"
                    }
                    BalanceState.Unavailable -> binding.titleText.text = getString(ResourceIds7.balanceUnavailable)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
    //endregion

    //region Bindings
    private fun setupClickListeners() {
        binding.button.setOnClickListener(::onConfirmClick)
        binding.container.setOnClickListener(::onResendClick)
    }
    //endregion

    //region Arguments

    private fun readArguments() {
        // The safe cast turns a value of the wrong type into null, so it is treated the same as a
        // missing id.
        val invoiceId: String? = arguments?.get(KEY_INVOICE_ID) as? String
        if (invoiceId.isNullOrEmpty()) {
            dismiss()
            return
        }

        // The amount is written with putSerializable, so anything that does not read back as a
        // BigDecimal leads to dismissal.
        val amount: BigDecimal? = arguments?.get(KEY_AMOUNT) as? BigDecimal
        if (amount == null) {
            dismiss()
            return
        }

        paymentViewModel.setInvoice(invoiceId, amount)
    }

    companion object {

        private const val KEY_INVOICE_ID = "INVOICE_ID"
        private const val KEY_AMOUNT = "AMOUNT"

        /**
         * Both parameters may be null, and a null value written here makes readArguments dismiss
         * the dialog.
         */
        fun newInstance(invoiceId: String?, amount: BigDecimal?) = SendCodeDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_INVOICE_ID, invoiceId)
                putSerializable(KEY_AMOUNT, amount)
            }
        }
    }
    //endregion
}
