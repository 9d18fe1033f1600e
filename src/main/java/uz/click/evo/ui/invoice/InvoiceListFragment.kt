package uz.click.evo.ui.invoice

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.ui.confirmation.PaymentConfirmationNavigator
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.*

@AndroidEntryPoint
class InvoiceListFragment : Hilt_InvoiceListFragment<FragmentInvoiceListBinding>(FragmentInvoiceListBinding::inflate) {

    @Inject
    lateinit var pushMessageController: PushMessageController

    private lateinit var adapter: InvoiceAdapter
    private var alertDialog: EvoAlertDialog? = null

    override val viewModel: InvoiceListViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        alertDialog = EvoAlertDialog.newInstance(
            getString(R.string.invoice_dialog_title),
            getString(R.string.invoice_dialog_message),
            false,
            true
        )
        adapter = InvoiceAdapter(object : InvoiceAdapter.Listener {
            override fun onItemClick(invoice: Invoice) {
                viewModel.onInvoiceClick(invoice)
            }

            override fun onMarkPaidClick(invoice: Invoice, position: Int) {
                // One dialog is reused, so its listener is replaced on each tap; onSuccess then
                // acts on the invoice and position of the latest tap.
                alertDialog?.setListener(object : DialogCallback {
                    override fun onCancel() {
                        alertDialog?.dismiss()
                    }

                    override fun onSuccess() {
                        viewModel.markPaid(invoice)
                        // The row is marked paid locally, keyed by invoiceId, so it shows as paid
                        // at once without waiting for a new list from the view model.
                        adapter.paidStatus[invoice.invoiceId] = true
                        // Only the tapped position is redrawn, so position must still match the
                        // adapter's list when the dialog is confirmed.
                        adapter.notifyItemChanged(position)
                        alertDialog?.dismiss()
                    }
                })
                alertDialog?.show(childFragmentManager, "")
            }
        })
        val items = viewModel.currentItems()
        // The loading message shows only when there are no cached items; with a cached list it
        // stays hidden while fresh data loads.
        viewModel.loadingLiveData.value = items.isEmpty()
        adapter.setItems(items)
        binding.recyclerView.apply {
            setAdapter(this@InvoiceListFragment.adapter)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // Forward push messages to the view model while the fragment is started
        pushMessageController.messagesFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { message ->
                viewModel.onPushMessage(message)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.invoicesLiveData().observe(viewLifecycleOwner) { items ->
            adapter.setItems(items)
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.messageView.show()
            } else {
                binding.messageView.hide()
            }
        }
        viewModel.paymentEvents().observe(viewLifecycleOwner) { invoice ->
            val additionalInfo = arrayListOf<AdditionalInfo>()
            additionalInfo.add(
                AdditionalInfo(
                    getString(R.string.amount),
                    "${invoice.amount.formatDecimal()} ${getString(R.string.currency)}",
                    ElementType.INPUT_AMOUNT
                )
            )
            // A commission row is added only when the commission is above zero; zero or negative
            // values add no row.
            if (invoice.commission > BigDecimal.ZERO) {
                additionalInfo.add(
                    AdditionalInfo(
                        getString(R.string.commission),
                        "${invoice.commission.formatDecimal()} ${getString(R.string.currency)}",
                        ElementType.INPUT_AMOUNT
                    )
                )
            }
            // Each item entry becomes a text row after the amount rows, in the map's iteration
            // order.
            invoice.items.forEach {
                additionalInfo.add(AdditionalInfo(it.key, it.value, ElementType.INPUT_TEXT))
            }
            startActivity(
                PaymentConfirmationNavigator.createConfirmationIntent(
                    requireActivity(),
                    balance = invoice.amount,
                    additionalInfo = additionalInfo,
                    transactionId = invoice.invoiceId,
                    serviceName = invoice.serviceName,
                    defaultServiceId = invoice.serviceId,
                    imageUrl = invoice.image,
                    cardNames = invoice.cardTypes.toTypedArray()
                )
            )
        }
    }
}
