/*
 * Shows a paged list of payment records for one period, optionally narrowed to an account or
 * category, inside a host activity that owns a shared ReportsViewModel. getInstance packs the
 * period and filters into the fragment arguments. onCreate unpacks them into a fragment-scoped
 * ReportsListViewModel and may start the first load. onViewCreated wires the adapter and observes
 * the list, the loading flag and the retry signal. Item clicks go up to the activity view model,
 * while paging and the monitoring prompt go to the fragment's own, and updateData lets the host
 * retitle and reload later.
 */
package uz.click.evo.ui.reports.listreports

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import kotlinx.android.synthetic.main.fragment_reports.*
import uz.click.evo.R
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.ui.reports.ReportsViewModel
import uz.click.evo.ui.reports.adapter.ReportPaymentsAdapter
import uz.click.evo.ui.reports.model.MonitoringItemShow
import uz.click.evo.ui.reports.verticalmonths.PeriodForViewPager
import uz.click.evo.ui.settings.SettingsCategoryActivity

@SuppressLint("CheckResult")
class ReportsListFragment : Fragment(){
    companion object {
        const val FROM = "FROM"
        const val TO = "TO"
        const val ACCOUNT_ID = "ACCOUNT_ID"
        const val CATEGORY_ID = "CATEGORY_ID"
        const val CATEGORY_NAME = "CATEGORY_NAME"
        const val UPDATE_IN_ON_CREATE = "UPDATE_IN_ON_CREATE"
        /**
         * Null ids cannot be stored as Bundle longs, so they become Long.MAX_VALUE, and an empty
         * categoryName is later read back as null.
         */
        fun getInstance(
            period: PeriodForViewPager,
            updateOnCreate: Boolean = true,
            accountId: Long? = null,
            categoryId:Long? = null,
            categoryName: String=""
        ): Fragment = ReportsListFragment().run {
            arguments = Bundle().apply {
                putLong(FROM, period.from)
                putLong(TO, period.to)
                // Long.MAX_VALUE marks an absent id
                putLong(ACCOUNT_ID, accountId ?: Long.MAX_VALUE)
                putLong(CATEGORY_ID, categoryId ?: Long.MAX_VALUE)
                // Passing false skips the request in onCreate, so nothing loads until updateData
                // is called.
                putBoolean(UPDATE_IN_ON_CREATE, updateOnCreate)
                putString(CATEGORY_NAME,categoryName)
            }
            this
        }
    }

    private lateinit var activityViewModel: ReportsViewModel

    private lateinit var viewModel: ReportsListViewModel

    private lateinit var paymentsAdapter: ReportPaymentsAdapter

    /**
     * Copied from UPDATE_IN_ON_CREATE in onCreate and decides whether the first page is requested
     * there.
     */
    private var update:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity scope gives this fragment the same instance the host activity uses, while
        // the next line's fragment scope gives each list its own data and paging.
        activityViewModel = ViewModelProvider(activity!!).get(ReportsViewModel::class.java)
        viewModel = ViewModelProvider(this).get(ReportsListViewModel::class.java)
        arguments ?: throw IllegalStateException()
        viewModel.from = arguments?.getLong(FROM) ?: throw IllegalStateException()
        viewModel.to = arguments?.getLong(TO) ?: throw IllegalStateException()
        // Reverses the sentinel, so getInstance(period) with no accountId yields null here.
        viewModel.accountId = arguments?.getLong(ACCOUNT_ID)?.takeIf { it != Long.MAX_VALUE }
        viewModel.categoryId = arguments?.getLong(CATEGORY_ID)?.takeIf { it != Long.MAX_VALUE }
        // An empty name becomes null, so updateData resets the title instead of setting a blank
        // one.
        viewModel.categoryName = if(arguments?.getString(CATEGORY_NAME)!="") arguments?.getString(CATEGORY_NAME) else null
        // Defaults to true when the key is missing.
        update = arguments?.getBoolean(UPDATE_IN_ON_CREATE) ?: true

        if(update)
            viewModel.getFirstHistoryItems()
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reports, container, false)
    }

    fun updateData() {
        // Returns without effect if called before onCreate has set the view model.
        if (!::viewModel.isInitialized) return

        // A category name becomes the activity title; otherwise titleUpdate.call() fires with no
        // value and the activity decides what to show.
        if (viewModel.categoryName != null) {
            activityViewModel.titleUpdate.postValue(viewModel.categoryName)
        } else {
            activityViewModel.titleUpdate.call()
        }

        if (::viewModel.isInitialized) viewModel.getFirstHistoryItems()
        else update = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paymentsAdapter = ReportPaymentsAdapter(listner = object : ReportPaymentsAdapter.Listner {
            override fun onItemClick(item: PaymentItem) {
                activityViewModel.openPaymentDetails.postValue(item)
            }

            override fun loadMore() {
                viewModel.getNextPageHistoryItems()
            }

            override fun onMonitoringTurnOnCancel() {
                viewModel.cancelShowMonitoringItem()
            }

            override fun onMonitoringTurnOn() {
                startActivity(
                    SettingsCategoryActivity.getInstance(
                        activity!!,
                        SettingsCategoryActivity.TAG_FRAGMENT_MONITORING
                    )
                )
            }
        })

        rvPayments.adapter = paymentsAdapter
        rvPayments.layoutManager = LinearLayoutManager(rvPayments.context)
        viewModel.historyItems.observe(viewLifecycleOwner, Observer { list ->
            flRepeat.gone()

            // The adapter is empty only for the first batch after the view is created, so later
            // pages do not replay the animation.
            if (paymentsAdapter.itemCount == 0) {
                animateOpenCategory(300)
            }

            // The adapter gets a fresh ArrayList rather than the observed list itself.
            val listCopy = ArrayList<Any>()
            listCopy.addAll(list)
            paymentsAdapter.setData(listCopy)

            // The empty text also shows when the only entry is the monitoring prompt, e.g.
            // [MonitoringItemShow] counts as no payments.
            if (list.isEmpty() || (list.size == 1 && list[0] is MonitoringItemShow)) {
                tvEmptyText.visibility = View.VISIBLE
            } else {
                tvEmptyText.visibility = View.GONE
            }
        })

        viewModel.loadingHistoryItem.observe(viewLifecycleOwner, Observer {
            if (it) {
                progress.visibility = View.VISIBLE
            } else {
                progress.visibility = View.GONE
            }
        })

        // Any emission shows the retry button, whatever its value.
        viewModel.shouldRepeatRequest.observe(viewLifecycleOwner, Observer {
            flRepeat.show()
        })

        // Retry reloads the first page and posts loading=true at once, so the spinner shows before
        // the request reports back.
        flRepeat.setOnClickListener {
            viewModel.getFirstHistoryItems()
            viewModel.loadingHistoryItem.postValue(true)
            flRepeat.gone()
        }
    }

    /**
     * Grows the list from 95% scale and full transparency to normal over the given milliseconds,
     * 300 on the first data.
     */
    fun animateOpenCategory(duration: Long = 150) {
        rvPayments.scaleX = 0.95f
        rvPayments.scaleY = 0.95f
        rvPayments.alpha = 0f
        rvPayments.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).start()
    }

    /**
     * Always returns false.
     */
    fun catchOnBackPress(): Boolean {
        return false
    }

}
