/*
 * Lists invoices and lets each one be accepted, which opens payment confirmation, or rejected
 * after a dialog. The view model's saved invoices fill the adapter at once, and later invoiceList
 * emissions replace them; a reload runs on every resume, and push messages are forwarded while the
 * fragment is started. An accept click goes through selectInvoice, and the selectedInvoice
 * observer turns that invoice into confirmation rows and starts the confirmation activity. Reject
 * clicks share one dialog, whose callback is replaced on each click.
 */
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
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import uz.click.evo.databinding.FragmentInvoiceListBinding
import uz.click.evo.ui.invoice.adapter.InvoiceListAdapter
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.PushMessageController
import uz.myid.android.sdk.formatDecimal

@AndroidEntryPoint
class InvoiceListFragment : Hilt_InvoiceListFragment<FragmentInvoiceListBinding>(FragmentInvoiceListBinding::inflate) {

    /**
     * Source of push events; onViewCreated collects them and hands each one to the view model's
     * onEvent.
     */
    @Inject
    lateinit var pushMessageController: PushMessageController

    private lateinit var adapter: InvoiceListAdapter
    /**
     * Created once per view and shared by every reject click; each click installs a new callback,
     * so onSuccess acts on the invoice clicked last.
     */
    private var alertDialog: EvoAlertDialog? = null

    override val viewModel: InvoiceViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the confirmation activity that the
        // selectedInvoice observer starts, so the list is reloaded afterwards.
        viewModel.reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        alertDialog = EvoAlertDialog.newInstance(
            getString(R.string.invoice_dialog_title),
            getString(R.string.invoice_dialog_message),
            false,
            true
        )
        adapter = InvoiceListAdapter(object : InvoiceListAdapter.OnInvoiceItemClickListener {
            override fun onAcceptClick(invoice: Invoice) {
                viewModel.selectInvoice(invoice)
            }

            override fun onRejectClick(invoice: Invoice, position: Int) {
                alertDialog?.setCallback(object : DialogCallback2 {
                    override fun onCancel() {
                        alertDialog?.dismiss()
                    }

                    override fun onSuccess() {
                        viewModel.payInvoice(invoice)
                        // Marks the row by invoiceId in the adapter's itemsState and rebinds only
                        // that row; position is the one captured when the reject button was
                        // tapped.
                        adapter.itemsState[invoice.invoiceId] = true
                        adapter.notifyItemChanged(position)
                        alertDialog?.dismiss()
                    }
                })
                alertDialog?.show(childFragmentManager, "")
            }
        })
        // Shows the saved invoices right away, so the list is not blank while reload runs.
        val items = viewModel.getSavedInvoices()
        // The message view is shown only when nothing is saved yet; the loadingState observer
        // below hides it once the view model sets the value to false.
        viewModel.loadingState.value = items.isEmpty()
        adapter.items = items
        binding.recyclerView.apply {
            setAdapter(this@InvoiceListFragment.adapter)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // Forward push messages to the view model while the fragment is started
        pushMessageController.events()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { message ->
                viewModel.onEvent(message)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emission replaces the whole adapter list, including the saved items set above.
        viewModel.invoiceList.observe(viewLifecycleOwner) { items ->
            adapter.items = items
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.messageView.show()
            } else {
                binding.messageView.hide()
            }
        }
        viewModel.selectedInvoice.observe(viewLifecycleOwner) { invoice ->
            val additionalInfo = arrayListOf<AdditionalInfo>()
            additionalInfo.add(
                AdditionalInfo(
                    getString(R.string.amount),
                    "${invoice.amount.formatDecimal()} ${getString(R.string.currency)}",
                    ElementType.INPUT_AMOUNT
                )
            )
            if (invoice.commission > BigDecimal.ZERO) {
                additionalInfo.add(
                    AdditionalInfo(
                        getString(R.string.commission),
                        "${invoice.commission.formatDecimal()} ${getString(R.string.currency)}",
                        ElementType.INPUT_AMOUNT
                    )
                )
            }
            invoice.items.forEach {
                additionalInfo.add(AdditionalInfo(it.key, it.value, ElementType.INPUT_TEXT))
            }
            startActivity(
                PaymentConfirmationNavigator.createConfirmationIntent(
                    requireActivity(),
                    amount = invoice.amount,
                    items = additionalInfo,
                    invoiceId = invoice.invoiceId,
                    serviceName = invoice.serviceName,
                    serviceId = invoice.serviceId,
                    description = ""
                )
            )
        }
    }
}
