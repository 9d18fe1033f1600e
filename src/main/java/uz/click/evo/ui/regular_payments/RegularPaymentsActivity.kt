/*
 * Lists the user's regular payments and, when one is tapped, asks the view model for its details
 * and then opens the payment form for that service. The loading, payments, list-visibility and
 * load-failure streams drive the progress bar, the adapter, the title view and the empty layout. A
 * tap on the empty layout reloads the list. Items under maintenance show an error dialog instead
 * of opening anything.
 */
package uz.click.evo.ui.regular_payments

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import uz.click.evo.data.enums.RepeatType
import uz.click.evo.data.local.dto.regular_payment.RegularPaymentDto
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.ui.pay.PayActivity
import uz.myid.android.sdk.ActivityRegularPaymentsBinding
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.ViewModelActivity
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class RegularPaymentsActivity :
    ViewModelActivity<ActivityRegularPaymentsBinding, RegularPaymentsViewModel>(ActivityRegularPaymentsBinding::inflate) {
    override val viewModel: RegularPaymentsViewModel by viewModels()

    /**
     * Assigned first thing in initContent; submitItems called before that would throw because the
     * property is not yet initialised.
     */
    private lateinit var adapter: RegularPaymentsAdapter

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.barColor)

        adapter = RegularPaymentsAdapter(object : RegularPaymentsAdapter.ItemClickListener {
            override fun onItemClick(item: RegularPaymentDto) {
                // Maintenance items stop here, so the view model never gets their paymentId.
                if (item.maintenance){
                    showErrorDialog(getString(ResourceIds7.serviceMaintenance))
                    return
                }
                viewModel.openPayment(item.paymentId)
            }
        })

        binding.recyclerView.adapter = adapter

        viewModel.loading.observe(this){ isLoading ->
            setProgressVisible(isLoading)
        }


        viewModel.payments.observe(this){
            submitItems(it)
        }

        observeEvent(viewModel.listVisible){
            setListVisible(it)
        }

        binding.firstImage.setOnClickListener {
            onBackClick(it)
        }

        // Each details value that arrives starts a payment screen through handleUiEvent.
        viewModel.paymentDetails.observe(this) { details ->
            handleUiEvent(details)
        }

        // Loading starts before the failure observer is attached; LiveData still delivers the
        // latest failure value once it is observed.
        viewModel.loadPayments()

        viewModel.loadFailed.observe(this) {
            updateRetryVisibility(it)
        }


        binding.emptyLayout.setOnClickListener {
            onRefreshClick(it)
        }

    }

    private fun setListVisible(isVisible: Boolean) {
        if (isVisible) {
           binding.titleView.show()
        } else {
            binding.titleView.hide()
        }
    }

    private fun submitItems(items: List<RegularPaymentDto>) {
        adapter.submitList(items)
    }


    private fun setProgressVisible(isLoading: Boolean) {
        if(isLoading) binding.progressBar.show() else binding.progressBar.hide()
    }


    /**
     * The event value is not read. The empty layout appears whenever the title view is not
     * VISIBLE, whether it is hidden or invisible. Only onRefreshClick hides it again.
     */
    private fun updateRetryVisibility(event: Boolean) {
        if (binding.titleView.visibility != View.VISIBLE)
            binding.emptyLayout.show()
    }

    /**
     * Reloads and hides the empty layout. If the reload fails again, loadFailed emits and
     * updateRetryVisibility shows the layout once more.
     */
    private fun onRefreshClick(view: View) {
        viewModel.loadPayments()
        binding.emptyLayout.hide()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun handleUiEvent(details: RepeatPaymentDetails) {
        // The type decides which entity class details.service must be. A mismatch throws
        // ClassCastException at the cast. A null form starts nothing, and any other RepeatType is
        // ignored.
        when (details.type) {
            RepeatType.INDOOR -> details.form?.let {
                // For indoor services, null cardTypes become an empty list and the id is widened
                // with toLong.
                startActivity(PayActivity.newFormWithReturnIntent(
                    context = this,
                    cardTypes = (details.service as IndoorService).cardTypes ?: ArrayList<String>(),
                    merchantId = (details.service as IndoorService).id.toLong(),
                    merchantImage = (details.service as IndoorService).image,
                    form = it
                ))
            }
            RepeatType.SERVICE -> details.form?.let {
                // For service merchants, a null favoritePermission or myHomePermission is passed
                // as false, while autoPayScheduleAvailable is passed as it is.
                startActivity(PayActivity.newFormWithReturnIntent(
                    context = this,
                    cardTypes = (details.service as ServiceMerchant).cardTypes,
                    merchantId = (details.service as ServiceMerchant).id,
                    merchantImage = (details.service as ServiceMerchant).image,
                    form = it,
                    hideFavoriteBadge = (details.service as ServiceMerchant).favoritePermission ?: false,
                    myHomePermission = (details.service as ServiceMerchant).myHomePermission ?: false,
                    autoPayave = (details.service as ServiceMerchant).autoPayScheduleAvailable
                ))
            }
            else -> {}
        }
    }
}
