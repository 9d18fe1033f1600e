/*
 * Shows a paged list of payment records for one time range, optionally narrowed by two ids, a name
 * and a service id, all taken from the fragment arguments. newInstance packs these into a Bundle,
 * and onCreate unpacks them into the TransactionHistoryViewModel and may start the first page
 * load. onViewCreated builds the adapter, whose listener callbacks forward to this view model or
 * to the activity-scoped ReportsViewModel, then observes the item list and the report type.
 * Reloads can be deferred: updateVisibility either reloads now or sets autoRefreshEnabled, and a
 * later REPORT_CLICK event uses up that flag.
 */
package uz.click.evo.ui.reports.listreports

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.ArrayList
import javax.inject.Inject
import uz.myid.android.sdk.AnalyticsEvent2
import uz.myid.android.sdk.AppEventAnalytics
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.TransactionAdapter
import uz.click.evo.ui.reports.ReportsViewModel
import uz.myid.android.sdk.TransactionHistoryViewModel
import uz.myid.android.sdk.FailureHandler
import uz.myid.android.sdk.FragmentReportsBinding
import uz.click.evo.ui.reports.verticalmonths.PeriodForViewPager
import unnamed.StateFailer

class ClickReportsListFragment : Hilt_ClickReportsListFragment<FragmentReportsBinding>(FragmentReportsBinding::inflate) {

    /**
     * Scoped to the activity, so the selected payment, title and report type are shared with other
     * fragments of the same activity.
     */
    private val sharedViewModel: ReportsViewModel by activityViewModels<ReportsViewModel> ()

    @Inject lateinit var appEventAnalytics: AppEventAnalytics

    private lateinit var paymentsAdapter: TransactionAdapter
    /**
     * Stays false until onCreate reads it, and becomes true when the argument is absent.
     */
    private var updateInOnCreate = false

    companion object {
        /**
         * FROM and TO are required by onCreate, and an empty categoryName means no name filter
         * because onCreate turns "" into null.
         */
        fun newInstance(
            filter: PeriodForViewPager,
            updateInOnCreate: Boolean = true,
            accountId: Long? = null,
            categoryId: Long? = null,
            categoryName: String = "",
            serviceId: Long? = null
        ): Fragment {
            val fragment = ClickReportsListFragment ()
            // Missing ids are stored as Long.MAX_VALUE and read back as null
            fragment.arguments = Bundle ().apply {
                putLong("FROM", filter.from)
                putLong("TO", filter.to)
                putLong("ACCOUNT_ID", accountId ?: Long.MAX_VALUE)
                putLong("CATEGORY_ID", categoryId ?: Long.MAX_VALUE)
                putBoolean("UPDATE_IN_ON_CREATE", updateInOnCreate)
                putString("CATEGORY_NAME", categoryName)
                putLong("SERVICE_ID", serviceId ?: Long.MAX_VALUE)
            }
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so each instance keeps its own range, filters and paging state.
     */
    override val viewModel: TransactionHistoryViewModel by viewModels<TransactionHistoryViewModel> ()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every creation whether or not the fragment is visible, unlike trackScreenView.
        appEventAnalytics.logEvent(AnalyticsEvent2.REPORTS_SCREEN_VIEW)
        arguments?.let {
            // A missing or non-Long range bound goes to FailureHandler and ends onCreate.
            viewModel.fromTimestamp = it["FROM"] as? Long ?: return FailureHandler.fail()
            viewModel.toTimestamp = it["TO"] as? Long ?: return FailureHandler.fail()
            // Example: ACCOUNT_ID stored as Long.MAX_VALUE gives a null minAmount, while 42 gives
            // 42. CATEGORY_ID feeds maxAmount and SERVICE_ID feeds filterId in the same way.
            viewModel.minAmount = (it["ACCOUNT_ID"]?.takeIf { accountId -> accountId != Long.MAX_VALUE } as? Long)
            viewModel.maxAmount = (it["CATEGORY_ID"]?.takeIf { categoryId -> categoryId != Long.MAX_VALUE } as? Long)
            viewModel.searchQuery = (it["CATEGORY_NAME"] as? String)?.takeUnless { str -> str == "" }
            updateInOnCreate = it["UPDATE_IN_ON_CREATE"] as? Boolean ?: true
            viewModel.filterId = (it["SERVICE_ID"]?.takeIf { serviceId -> serviceId != Long.MAX_VALUE } as? Long)
            // When this is false, nothing loads until refreshData is called.
            if (updateInOnCreate) viewModel.loadInitialPage()
        } ?: run {
            StateFailer.fail("Required args not found!")
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run while the fragment is hidden, and trackScreenView logs only when it is
        // visible.
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers below are registered after this, so submitPayments always sees an
        // initialized adapter.
        // The failed page's button retries paging, the header's buttons open the monitoring page
        // or put it away, the failed first load's row loads it again.
        paymentsAdapter = TransactionAdapter(object : TransactionAdapter.Listener {
            override fun onRefresh() {
                viewModel.removeLoadingAndAddMarker()
            }

            override fun onLoadMore() {
                viewModel.loadNextPage()
            }

            override fun onReportClicked(clickPaymentItem: ClickPaymentItem) {
                sharedViewModel.getSelectedPayment().value = clickPaymentItem
            }

            override fun onSecondaryClicked() {
                viewModel.resetHistory()
            }

            override fun onWidgetClicked() {
                viewModel.retryAfterEmpty()
            }

            override fun onPrimaryClicked() {
                DeepLinkNavigator.openLink(requireActivity(), viewModel.webViewUrl)
            }
        })

        val binding = binding
        binding.list.apply {
            adapter = paymentsAdapter
            layoutManager = LinearLayoutManager(context)
            // With no item animator, list changes from submitItems are not animated by default.
            itemAnimator = null
        }

    // оба observer'а — со своим LIFECYCLE
    viewModel.itemsState.observe(viewLifecycleOwner) { items: ArrayList<Any> ->
        submitPayments(items)
    }

    // The flag is cleared after the reload, so later REPORT_CLICK events do nothing until
    // updateVisibility sets it again.
    sharedViewModel.reportTypeLiveData.observe(viewLifecycleOwner) { event ->
        if (event == ReportsViewModel.ReportType.REPORT_CLICK && viewModel.autoRefreshEnabled) {
            viewModel.reloadHistory()
            viewModel.autoRefreshEnabled = false
        }
    }
    }

    /**
     * The list starts at 95% size and fully transparent, then grows to full size and opacity over
     * 300 ms.
     */
    fun playEntranceAnimation() {
        binding.list.apply {
            scaleX = 0.95f
            scaleY = 0.95f
            alpha = 0f

            animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(300)
                .start()
        }
    }


    fun updateVisibility(isHiddenTabBarFragment: Boolean) {
        trackScreenView()
        // Reloads only when the fragment is shown and resumed. Otherwise it marks a reload as due,
        // which the REPORT_CLICK observer runs later.
        if (!isHiddenTabBarFragment && isResumed) {
            viewModel.reloadHistory()
        } else {
            viewModel.autoRefreshEnabled = true
        }
    }


    fun trackScreenView() {
        if (isVisible) {
            appEventAnalytics.logEvent(AnalyticsEvent2.REPORTS_SCREEN_VIEW)
        }
    }

    fun submitPayments(items: ArrayList<Any>) {
        // An item count of 0 means nothing is shown yet, so the animation plays when the list goes
        // from empty to filled.
        val isFirstLoad = paymentsAdapter.itemCount == 0
        if (isFirstLoad) {
            playEntranceAnimation()
        }

        // Copies the items into a new list, so the adapter does not get the same list instance
        // that the LiveData emitted.
        val result = ArrayList<Any>()
        result.addAll(items)
        paymentsAdapter.submitItems(result)
    }

    fun refreshData() {
        // The shared title follows searchQuery and is null when there is no name filter.
        if (viewModel.searchQuery != null) {
            sharedViewModel.titleLiveData.value = viewModel.searchQuery
        } else {
            sharedViewModel.titleLiveData.value = null
        }
        // Loads again from the first page with the current filters. This is how a fragment created
        // with updateInOnCreate set to false gets its data.
        viewModel.loadInitialPage()
    }
}
