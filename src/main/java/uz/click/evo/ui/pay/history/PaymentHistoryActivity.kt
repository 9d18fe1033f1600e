/*
 * Hosts the payment history of one service: it reads a service id from the launching intent,
 * passes it to the view model and wires a HistoryAdapter to the list. The view model drives the
 * screen through observed values. The payment list fills the adapter and the empty view, a
 * selected payment opens the pay form, and the loading and error states toggle the loading view
 * and the retry button. Adapter callbacks flow back to the view model as page, footer and detail
 * requests. Nothing is set up unless the extras hold a Bundle with SERVICE_ID.
 */
package uz.click.evo.ui.pay.history

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import uz.click.evo.data.enums.RepeatType
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.click.evo.ui.pay.PayActivity
import uz.myid.android.sdk.ActivityPaymentHistoryBinding
import uz.myid.android.sdk.ComponentActivityBase
import uz.myid.android.sdk.PaymentHistoryViewModel2
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds7
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class PaymentHistoryActivity : ComponentActivityBase<ActivityPaymentHistoryBinding>(ActivityPaymentHistoryBinding::inflate) {

    /**
     * Scoped to this activity through the androidx viewModels delegate, so the instance survives
     * configuration changes.
     */
    private val historyViewModel by viewModels<PaymentHistoryViewModel2>()

    /**
     * Assigned only inside the SERVICE_ID branch of initContent, so it stays unset when that key
     * is missing.
     */
    lateinit var adapter: HistoryAdapter

    fun getPushMessageSource() = historyViewModel

    override fun initContent(savedInstanceState: Bundle?) {

        setStatusBarColor(ResourceIds18.background)

        (intent?.extras?.get("EXTRA_BUNDLE") as? Bundle)?.let {
            historyViewModel.let { viewModel ->
                if (it.containsKey("SERVICE_ID")) {
                    viewModel.setServiceId(it.getLong("SERVICE_ID"))
                    binding.backButton.setOnClickListener {
                        finish()
                    }
                    adapter = HistoryAdapter()
                    // Reaching the footer loads the next page, the retry row calls updateFooter,
                    // and tapping a row asks for that payment's details.
                    adapter.listener = object : HistoryAdapter.HistoryAdapterListener {
                        override fun onLoadMore() {
                            viewModel.loadNextPage()
                        }

                        override fun onRetry() {
                            viewModel.updateFooter()
                        }

                        override fun onItemClick(item: ClickPaymentItem) {
                            viewModel.loadPaymentDetails(item)
                        }
                    }
                    binding.historyList.adapter = adapter
                    binding.historyList.layoutManager = LinearLayoutManager(this)

                    // The animation runs only when the adapter was empty before this update, as on
                    // the first load. Rows are copied into a new ArrayList<Any> because the
                    // adapter holds mixed item types, and assigning it redraws the list and resets
                    // the footer guard.
                    viewModel.getPaymentsList().observe(this) {
                        if (adapter.itemCount == 0) {
                            animateListIn(300)
                        }
                        val array = ArrayList<Any>()
                        array.addAll(it)
                        adapter.items = array
                        if (it.isEmpty()) {
                            binding.emptyView.visibility = View.VISIBLE
                        } else {
                            binding.emptyView.visibility = View.GONE
                        }
                    }

                    // The INDOOR and SERVICE branches cast service to the class that matches the
                    // type. Missing cardTypes become an empty list and missing permission flags
                    // become false, while a null form or any other type opens nothing.
                    viewModel.getSelectedPayment().observe(this) {
                        when (it.type) {
                            RepeatType.INDOOR -> {
                                it.form?.let { form ->
                                    startActivity(
                                        PayActivity.newFormWithReturnIntent(
                                            context = this,
                                            (it.service as IndoorService).cardTypes
                                                ?: ArrayList(),
                                            (it.service as IndoorService).id.toLong(),
                                            (it.service as IndoorService).image,
                                            form
                                        )
                                    )
                                }
                            }

                            RepeatType.SERVICE -> it.form?.let { form ->
                                startActivity(
                                    PayActivity.newFormWithReturnIntent(
                                        context = this,
                                        (it.service as ServiceMerchant).cardTypes,
                                        (it.service as ServiceMerchant).id,
                                        (it.service as ServiceMerchant).image,
                                        form,
                                        (it.service as ServiceMerchant).favoritePermission ?: false,
                                        (it.service as ServiceMerchant).myHomePermission ?: false,
                                        (it.service as ServiceMerchant).autoPayScheduleAvailable
                                    )
                                )
                            }

                            else -> {}
                        }
                    }

                    viewModel.getLoadingState().observe(this) {
                        if (it) {
                            binding.loadingView.visibility = View.VISIBLE
                        } else {
                            binding.loadingView.visibility = View.GONE
                        }
                    }
                    // A null message falls back to the generic network error text.
                    observeEvent(viewModel.errorMessage) {
                        showErrorDialog(it ?: getString(ResourceIds7.general_network_error))
                    }
                    // The first page is requested after the list, selection, loading and
                    // error-message observers are registered.
                    viewModel.loadFirstPage()

                    viewModel.getErrorState().observe(this) {
                        // The retry button appears only while the empty view is hidden, so an
                        // empty result never shows both.
                        if (binding.emptyView.visibility != View.VISIBLE) {
                            binding.retryButton.show()
                        }
                    }

                    binding.retryButton.setOnClickListener {
                        viewModel.loadFirstPage()
                        // The loading state is set to true at once, so the observer above shows
                        // the loading view before the reload answers; the button stays hidden
                        // until the next error.
                        viewModel.getLoadingState().value = true
                        binding.retryButton.hide()
                    }
                }
            }
        }
    }

    /**
     * The list starts at 95% scale and fully transparent, then grows and fades in together over
     * the given milliseconds; the caller passes 300.
     */
    private fun animateListIn(duration: Long) {

        binding.historyList.scaleX = 0.95F
        binding.historyList.scaleY = 0.95F
        binding.historyList.alpha = 0F

        binding.historyList.animate()
            .scaleX(1F)
            .scaleY(1F)
            .alpha(1F)
            .setDuration(duration)
            .start()
    }
}
