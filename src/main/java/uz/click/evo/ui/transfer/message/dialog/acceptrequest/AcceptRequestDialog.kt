/*
 * Shows a dialog for paying an invoice from a chosen card. The invoice id and amount come from
 * fragment arguments and go into a dialog-scoped PaymentViewModel2. The card selected in the
 * activity-scoped TransferMessageViewModel is forwarded into it while the view is started. Its UI
 * state is rendered onto the views. A payment result refreshes the activity-level data and closes
 * the dialog.
 */
package uz.click.evo.ui.transfer.message.dialog.acceptrequest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.R
import uz.click.evo.databinding.DialogSelectCardDialogBinding
import uz.myid.android.sdk.BalanceState
import uz.click.evo.ui.transfer.message.TransferMessageViewModel
import uz.myid.android.sdk.PaymentViewModel2
import uz.myid.android.sdk.formatDecimal
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.loadImage
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class AcceptRequestDialog :
    Hilt_AcceptRequestDialog<DialogSelectCardDialogBinding>(
        DialogSelectCardDialogBinding::inflate
    ) {

    /**
     * Scoped to the host activity, so its selected card and refresh calls are shared with other
     * screens in that activity.
     */
    val chatTransferViewModel: TransferMessageViewModel by activityViewModels()
    /**
     * Scoped to this dialog, so invoice, card and payment state are discarded when it is
     * destroyed.
     */
    private val sharedViewModel: PaymentViewModel2 by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // readArguments runs first so the invoice is set before any card or UI state is handled;
        // its dismiss only leaves readArguments, and the remaining setup calls still run.
        readArguments()
        collectRequest()
        setupUI()
        observeEvents()
        bindUiState()
    }

    fun readArguments() {
        // The safe casts give null when a key is missing or holds another type; newInstance stores
        // the amount as Serializable, which BigDecimal satisfies.
        val amount = arguments?.get(AMOUNT) as? BigDecimal
        val invoiceId = arguments?.get(INVOICE_ID) as? String

        if (invoiceId.isNullOrEmpty()) return dismiss()
        if (amount == null) return dismiss()

        sharedViewModel.setInvoice(invoiceId, amount)
    }

    private fun setupUI() = with(binding) {
        btnClose.setOnClickListener { onCloseClick(it) }
        btnConfirm.setOnClickListener { onConfirmClick(it) }
    }

    fun collectRequest() {
        // Collection stops below STARTED and restarts on return, so a card chosen while stopped
        // reaches setCard on restart.
        chatTransferViewModel.selectedCardFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { sharedViewModel.setCard(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    fun bindUiState() {
        sharedViewModel.uiStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                // Button state
                if (state.btnLoading) binding.btnClose.startLoading()
                else binding.btnClose.hideLoading()

                // Image
                state.imageUrl?.let { url ->
                    binding.imageView.show()
                    // The image view is shown before loading so a URL that arrives after a null
                    // state becomes visible again.
                    binding.imageView.loadImage(url)
                } ?: run {
                    binding.imageView.hide()
                    // Clearing the drawable as well as hiding it keeps an earlier card's image
                    // from reappearing.
                    binding.imageView.setImageDrawable(null)
                }

                binding.tvCardName.text = state.cardName
                binding.tvMaskedCardNumber.text = state.maskedCardNumber

                // Balance
                when (val balance = state.balanceValue) {
                    is BalanceState.Available -> {
                        val currency =
                            getString(if (state.isUsdCurrency) R.string.currency_usd else R.string.currency_default)
                        // For example, an available value of 1500 with isUsdCurrency true shows
                        // 1500 followed by the currency_usd string.
                        binding.tvBalance.text = "${balance.value} $currency"
                    }

                    BalanceState.Unavailable -> {
                        binding.tvBalance.text = getString(R.string.balance_unavailable)
                    }
                }

                // Button enable & warnings
                binding.btnClose.setEnabledState(state.btnEnabled)
                binding.notEnoughMoney.visibility =
                    if (state.showNotEnoughMoney) View.VISIBLE else View.GONE

                // A null amount renders as zero in the default currency rather than leaving the
                // text empty.
                val amount = state.amount ?: BigDecimal.ZERO
                binding.tvAmount.text =
                    "${amount.formatDecimal()} ${getString(R.string.currency_default)}"
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        // Every emitted result, true or false, leads to handleClose.
        sharedViewModel.paymentResult.observe(viewLifecycleOwner) {
            handleClose(it)
        }
    }

    private fun handleClose(success: Boolean) {
        // The activity-scoped data is refreshed before dismissing, whatever the success value.
        chatTransferViewModel.refreshAll()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        // The close button starts payment; its loading spinner is driven by btnLoading in
        // bindUiState.
        sharedViewModel.payInvoice()
    }

    private fun onConfirmClick(view: View) {
        chatTransferViewModel.enableBalanceFlag()
    }

    companion object {
        fun newInstance(invoiceId: String, amount: BigDecimal) = AcceptRequestDialog().apply {
            arguments = Bundle().apply {
                putString(INVOICE_ID, invoiceId)
                putSerializable(AMOUNT, amount)
            }
        }
        /**
         * These keys are shared by newInstance and readArguments, so renaming one breaks argument
         * reading.
         */
        private const val INVOICE_ID = "INVOICE_ID"
        private const val AMOUNT = "AMOUNT"
    }
}
