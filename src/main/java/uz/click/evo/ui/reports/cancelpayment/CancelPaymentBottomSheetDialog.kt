/*
 * Shows a dialog that lists cancellation reasons for one payment as radio options and lets the
 * user confirm one. newInstance stores the reason set and payment id in the arguments, and
 * onViewCreated reads them back, passes the id to the view model and sends each radio pick to it.
 * Confirming asks the view model to cancel. Whichever of its cancel-success or cancel-message
 * results arrives is passed to the Listener, and then the dialog dismisses itself. The listener
 * starts as null, so the host only hears results after calling setListener.
 */
package uz.click.evo.ui.reports.cancelpayment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.ButtonListBinding
import uz.click.evo.data.remote.response.payment.cancel.CancelPayment
import uz.myid.android.sdk.RadioListAdapter
import uz.myid.android.sdk.StyleIds

@AndroidEntryPoint
class CancelPaymentBottomSheetDialog : Hilt_CancelPaymentBottomSheetDialog<ButtonListBinding>(ButtonListBinding::inflate) {
    private lateinit var typeAdapter: RadioListAdapter

    override val viewModel: CancelPaymentViewModel by viewModels()
    private var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog window is built, so that the
        // bottom-sheet theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.BottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The confirm button stays disabled until a reason is picked
        binding.button.disableButton()

        typeAdapter = RadioListAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = typeAdapter
        }

        arguments?.run {
            val type = getCancelPaymentType()
            // If the arguments hold no CancelPayment, no options are shown and no payment id is
            // set, so the button can never be enabled.
            if (type != null) {
                // getPaymentId yields null when the stored value is missing or not a Long;
                // newInstance always stores a Long.
                viewModel.setPaymentId(getPaymentId())
                binding.title.text = type.title
                typeAdapter.items = type.options
                typeAdapter.listener = object : RadioListAdapter.OnSelectionListener {
                    override fun onSelected() {
                        // The adapter has already recorded the new pick when this callback runs.
                        // The button is enabled on the first pick and is never disabled again.
                        viewModel.selectOption(typeAdapter.selectedItem)
                        binding.button.enableButton()
                    }
                }
            }
        }

        binding.apply {
            button.setOnClickListener(::onConfirmClick)
            icon.setOnClickListener(::onCloseClick)
        }

        viewModel.loading.observe(this, ::renderLoading)
        viewModel.cancelSuccess.observe(this, ::notifyCancelled)
        viewModel.cancelMessage.observe(this, ::notifyReasonSelected)
    }

    private fun onConfirmClick(view: View) {
        viewModel.cancelPayment()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun renderLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.button.showLoading()
        } else {
            binding.button.hideLoading()
        }
    }

    /**
     * Any emitted value, true or false, is reported as a cancellation here.
     */
    private fun notifyCancelled(isCancelled: Boolean) {
        listener?.onCancelled()
        dismiss()
    }

    private fun notifyReasonSelected(reason: String?) {
        listener?.onReasonSelected(reason)
        dismiss()
    }

    @Suppress("DEPRECATION")
    private fun getCancelPaymentType(): CancelPayment? =
        arguments?.get(TYPES) as? CancelPayment

    @Suppress("DEPRECATION")
    private fun Bundle.getPaymentId(): Long? {
        return get(PAYMENT_ID) as? Long
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onReasonSelected(reason: String?)
        fun onCancelled()
    }

    companion object {
        private const val TYPES = "TYPES"
        private const val PAYMENT_ID = "PAYMENT_ID"

        /**
         * Values are passed through the arguments Bundle, so the dialog can read them again after
         * the system recreates it.
         */
        fun newInstance(type: CancelPayment, paymentId: Long): CancelPaymentBottomSheetDialog {
            val bundle = Bundle()
            bundle.putParcelable(TYPES, type)
            bundle.putLong(PAYMENT_ID, paymentId)
            return CancelPaymentBottomSheetDialog().apply {
                arguments = bundle
            }
        }
    }
}
