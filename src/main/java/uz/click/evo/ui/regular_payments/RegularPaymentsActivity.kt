package uz.click.evo.ui.regular_payments

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.ui.pay.PayActivity
import uz.myid.android.sdk.ActivityRegularPaymentsBinding
import uz.myid.android.sdk.IndoorService
import uz.myid.android.sdk.LocationType
import uz.myid.android.sdk.RegularPaymentDto
import uz.myid.android.sdk.RegularPaymentsViewModel
import uz.myid.android.sdk.RepeatPaymentDetails
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import uz.myid.android.sdk.ViewModelActivity
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class RegularPaymentsActivity :
    ViewModelActivity<ActivityRegularPaymentsBinding, RegularPaymentsViewModel>(ActivityRegularPaymentsBinding::inflate) {
    override val viewModel: RegularPaymentsViewModel by viewModels()

    private lateinit var adapter: RegularPaymentsAdapter

    override fun initContent(savedInstanceState: Bundle?) {
        setSystemBarsColor(ResourceIds18.barColor)

        adapter = RegularPaymentsAdapter(object : RegularPaymentsAdapter.ItemClickListener {
            override fun onItemClick(item: RegularPaymentDto) {
                // Items under maintenance only show a dialog and never reach openPayment.
                if (item.maintenance){
                    showMessageDialog(getString(ResourceIds7.serviceMaintenance))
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

        viewModel.listVisible.observeEvent(this){
            setListVisible(it)
        }

        binding.firstImage.setOnClickListener {
            onBackClick(it)
        }

        viewModel.paymentDetails.observe(this) { details ->
            handleUiEvent(details)
        }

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


    private fun updateRetryVisibility(event: Boolean) {
        // The retry layout appears only while the list title is hidden, so a failed load leaves an
        // already shown list alone.
        if (binding.titleView.visibility != View.VISIBLE)
            binding.emptyLayout.show()
    }

    private fun onRefreshClick(view: View) {
        // A fresh load starts and the retry layout is hidden until the next failure.
        viewModel.loadPayments()
        binding.emptyLayout.hide()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The location type decides how details.service is cast: INDOOR expects an IndoorService and
     * SERVICE a ServiceMerchant, and any other object throws ClassCastException. A null form opens
     * nothing, and other types are ignored.
     */
    private fun handleUiEvent(details: RepeatPaymentDetails) {
        when (details.type) {
            LocationType.INDOOR -> details.form?.let {
                // If cardTypes is null, an empty list is passed instead.
                startActivity(PayActivity.newFormIntent(
                    this,
                    (details.service as IndoorService).cardTypes ?: ArrayList<String>(),
                    (details.service as IndoorService).id,
                    (details.service as IndoorService).image,
                    it
                ))
            }
            LocationType.SERVICE -> details.form?.let {
                // Null favourite and my-home permissions are passed as false.
                startActivity(PayActivity.newFormIntent(
                    this,
                    (details.service as ServiceMerchant).cardTypes,
                    (details.service as ServiceMerchant).id,
                    (details.service as ServiceMerchant).image,
                    it,
                    (details.service as ServiceMerchant).favoritePermission ?: false,
                    (details.service as ServiceMerchant).myHomePermission ?: false,
                    (details.service as ServiceMerchant).autoPayScheduleAvailable
                ))
            }
            else -> {}
        }
    }
}
