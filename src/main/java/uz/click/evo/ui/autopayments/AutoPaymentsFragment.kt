/*
 * Shows the user's auto payments and an empty state, with the view model's items and empty
 * LiveData driving the adapter and the visible views. A reload is requested on every onStart.
 * Tapping a row opens an info bottom sheet. Its actions either pass the payment and its position
 * in the adapter list to the view model, or open the pay screen in auto-pay edit mode. One action
 * first asks for confirmation in a shared alert dialog.
 */
package uz.click.evo.ui.autopayments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.data.local.entity.AutoPayment
import uz.click.evo.databinding.FragmentAutoPaymentsBinding
import uz.click.evo.ui.autopayments.info.AutoPaymentInfoBottomSheetDialog
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.services.ServiceActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.R
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class AutoPaymentsFragment : Hilt_AutoPaymentsFragment<FragmentAutoPaymentsBinding>(
    FragmentAutoPaymentsBinding::inflate
) {
    lateinit var adapter: AutoPaymentsAdapter
    /**
     * Built once per view in onViewCreated and reused for each confirmation; its listener is
     * replaced before each show.
     */
    private var alertDialog: EvoAlertDialog? = null

    override val viewModel: AutoPaymentsViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // Runs on each start, so coming back from the pay or service screens loads the list again.
        viewModel.loadAutoPayments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created with isCancelable false; both listener callbacks dismiss it themselves.
        alertDialog = EvoAlertDialog.newInstance(
            subTitle = getString(R.string.auto_payment_dialog_message),
            title = getString(R.string.auto_payment_dialog_title),
            isCancelable = false,
            isRequest = true
        )

        adapter = AutoPaymentsAdapter(object : AutoPaymentsAdapter.OnPaymentClickListener {
            override fun onPaymentClick(payment: AutoPayment) {
                showAutoPaymentInfo(payment)
            }
        })

        // Initial empty state from the payments the view model already holds
        val existingPayments = viewModel.getCachedPayments()
        // Set before the observers attach, so the first empty value they receive already reflects
        // the cached list.
        viewModel.empty.value = existingPayments.isEmpty()

        binding.rvAutoPayments.adapter = adapter
        binding.rvAutoPayments.layoutManager =
            LinearLayoutManager(binding.rvAutoPayments.context, RecyclerView.VERTICAL, false)
        binding.btnAdd.setOnClickListener { onServiceClick(it) }
        binding.btnAddFirst.setOnClickListener { onPrimaryButtonClick(it) }
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.items.observe(viewLifecycleOwner) { submitItems(it) }
        viewModel.empty.observe(viewLifecycleOwner) { updateEmptyState(it) }
    }

    private fun showAutoPaymentInfo(autoPayment: AutoPayment) {
        val dialog = AutoPaymentInfoBottomSheetDialog.newInstance(autoPayment)

        dialog.setListener(object : AutoPaymentInfoBottomSheetDialog.Listener {
            override fun onDelete(autoPayment: AutoPayment) {
                // The position is looked up in the adapter's current list; indexOf gives -1 if the
                // payment is no longer in it.
                viewModel.changeStatus(autoPayment, adapter.currentList.indexOf(autoPayment))
            }

            override fun onPause(autoPayment: AutoPayment) {
                // Replacing the listener binds the callbacks to this payment; removal happens only
                // if the user confirms.
                alertDialog?.listener = object : DialogCallback2 {
                    override fun onSuccess() {
                        // The index is taken when the user confirms, not when the dialog was
                        // opened.
                        viewModel.removeAutoPayment(autoPayment, adapter.currentList.indexOf(autoPayment))
                        alertDialog?.dismiss()
                    }

                    override fun onCancel() {
                        alertDialog?.dismiss()
                    }
                }
                alertDialog?.show(childFragmentManager, "")
            }

            override fun onResume(autoPayment: AutoPayment) {
                startActivity(
                    PayActivity.newAutoPayEditIntent(
                        activity!!,
                        autoPayment.autoPayType,
                        autoPayment.id,
                        autoPayment.accountId,
                        autoPayment.cardTypes,
                        autoPayment.serviceId,
                        autoPayment.image,
                        true
                    )
                )
            }
        })

        dialog.show(childFragmentManager, AutoPaymentInfoBottomSheetDialog::class.java.name)
    }

    private fun submitItems(autoPaymentsList: List<AutoPayment>) {
        adapter.submitList(autoPaymentsList)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        // When empty, the empty view with its own add button replaces the regular add button;
        // otherwise the reverse.
        if (isEmpty) {
            binding.emptyView.show()
            binding.btnAdd.hide()
        } else {
            binding.emptyView.hide()
            binding.btnAdd.show()
        }
    }

    private fun onServiceClick(view: View) {
        startActivity(ServiceActivity.createAutoPayIntent(requireActivity()))
    }

    private fun onPrimaryButtonClick(view: View){
        // Reuses btnAdd's click handler even while btnAdd is hidden, so both buttons open the same
        // auto pay service screen.
        binding.btnAdd.callOnClick()
    }
}
