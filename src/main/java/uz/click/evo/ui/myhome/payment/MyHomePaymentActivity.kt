/*
 * Shows the saved payments of one home received through the intent, lets the user select some of
 * them and pay, and opens per-payment actions in a bottom dialog. setupViews hands the home to the
 * view model, then fills the header and wires the list adapter and the LiveData observers.
 * Selections go from the adapter to the view model, and the total it reports sets payEnabled,
 * whose observer enables or disables the pay button. Dialog and header actions either open other
 * activities or call back into the view model, and onRestart asks the view model to refresh.
 */
package uz.click.evo.ui.myhome.payment

import androidx.core.view.isVisible
import uz.myid.android.sdk.BaseMyHomeActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.myid.android.sdk.ServiceNameAndId
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.databinding.ActivityMyHomePaymentBinding
import uz.click.evo.ui.myhome.confirm.MyHomePaymentConfirmActivity
import uz.click.evo.ui.myhome.payment.info.MyHomePaymentInfoActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.reports.ReportsActivity
import uz.click.evo.ui.services.ServiceActivity
import uz.myid.android.sdk.StringResources
import uz.click.evo.ui.myhome.payment.MyHomePaymentAdapter as PaymentAdapter
import uz.click.evo.ui.myhome.payment.MyHomeServiceDetailBottomDialog as PaymentDialog
import uz.click.evo.utils.views.EvoButton
import uz.myid.android.sdk.ToolbarTitle
import uz.myid.android.sdk.fadeIn
import uz.myid.android.sdk.format
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show

class MyHomePaymentActivity : BaseMyHomeActivity<ActivityMyHomePaymentBinding>(ActivityMyHomePaymentBinding::inflate) {

    companion object {
        /**
         * The "MY_HOME" key must match the key that setupViews checks and reads, or the screen
         * will not get its home.
         */
        fun createIntent(activity: Context, myHome: MyHomeData): Intent {
            return Intent(activity, MyHomePaymentActivity::class.java).apply {
                putExtra("MY_HOME", myHome)
            }
        }
    }

    override val viewModel: MyHomePaymentViewModel by viewModels()
    private lateinit var adapter: PaymentAdapter

    /**
     * Both formats use the default locale and the device time zone, and only setupViews uses them,
     * on the main thread.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun setupViews(savedInstanceState: Bundle?) {
        setupToolbar(ToolbarTitle.MY_HOME)
        if (intent.hasExtra("MY_HOME")) {
            // The home is read lazily from the intent extras; anything else counts as missing
            val myHome = lazy {
                val extra = intent?.extras?.get("MY_HOME")
                extra as? MyHomeData
            }.value
            if (myHome == null) return
            viewModel.setMyHome(myHome)
        } else {
            finish()
        }
        binding.btnBack.setOnClickListener { goBack() }
        // The pay button starts disabled and is only enabled once payEnabled reports a positive
        // total.
        binding.btnPay.stopRefreshing()
        binding.btnPay.setOnClickListener { onPayClick() }
        // The header reads the home back from the view model, which is the instance just passed to
        // setMyHome.
        val myHome = viewModel.myHome
        if (myHome != null) {
            binding.tvTitle.text = myHome.name
            if (myHome.paymentDate != null) {
                // paymentDate is in seconds and Date needs milliseconds. For example, 86400
                // becomes 86_400_000 ms, one day after the epoch.
                val date = Date(myHome.paymentDate!! * 1000)
                binding.tvLastTime.text =
                    getString(StringResources.LAST_PAYMENT_TEMPLATE, dateFormat.format(date), timeFormat.format(date))
                binding.llLastTime.show()
            } else {
                binding.tvLastTime.text = ""
                binding.llLastTime.gone()
            }
        }
        binding.llLastTime.setOnClickListener { openReports() }
        adapter = PaymentAdapter().apply {
            listener = object : PaymentAdapter.Listener {
                override fun onItemClick(item: MyHomePayment, position: Int) {
                    // The dialog's class name is used as the tag both here and in show, so a fast
                    // second tap finds the open dialog and does not stack another one.
                    if (supportFragmentManager.findFragmentByTag(PaymentDialog::class.java.name) == null) {
                        PaymentDialog.getInstance(item).apply {
                            listener = object : PaymentDialog.Listener {
                                override fun onClickEdit() {
                                    // Editing does nothing for items under maintenance.
                                    if (!item.maintenance) {
                                        val data = this@MyHomePaymentActivity.viewModel.myHome ?: return
                                        this@MyHomePaymentActivity.startActivity(MyHomePaymentInfoActivity.Starter.createIntent(this@MyHomePaymentActivity, data, item))
                                    }
                                }

                                override fun onClickHistory() {
                                    this@MyHomePaymentActivity.viewModel.subscribe(item.serviceId, item.name)
                                }

                                override fun onClickPay() {
                                    val data = this@MyHomePaymentActivity.viewModel.myHome ?: return
                                    // No card types are passed, and 7 is the api version. The home
                                    // id and item are accepted, but the extension below builds the
                                    // intent from the service id and image only.
                                    this@MyHomePaymentActivity.startActivity(PayActivity.createIntent(this@MyHomePaymentActivity, data.id, item.serviceId, item.image, null, 7, item))
                                }

                                override fun onClickDelete() {
                                    this@MyHomePaymentActivity.viewModel.deletePayment(item)
                                }
                            }
                        }.show(supportFragmentManager, PaymentDialog::class.java.name)
                    }
                }

                // The adapter reports the whole selection map on every change, keyed by payment
                // id.
                override fun onSelectedItem(selected: HashMap<Long, Boolean>) {
                    viewModel.selectPayments(selected)
                }
            }
        }
        // A new total updates the label and recomputes payEnabled, which the next observer turns
        // into the button's enabled state.
        viewModel.getTotal().observe(this) { showTotal(it!!) }
        viewModel.payEnabled.observe(this) { setRefreshing(it) }
        binding.rvMyHomePayments.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvMyHomePayments.adapter = adapter
        binding.fab.setOnClickListener { openServiceFromFab() }
        binding.btnService.setOnClickListener { openServiceFromButton() }
        viewModel.payments.observe(this) { showPayments(it) }
        viewModel.loading.observe(this) { updateLoadingState(it) }
        // Each service this LiveData emits opens the reports screen for that service.
        viewModel.getReportService().observe(this) { serviceNameAndId ->
            openReportForService(serviceNameAndId)
        }
    }

    /**
     * onRestart runs only when the user comes back to a stopped activity, such as after returning
     * from a payment screen, so the list is reloaded then and not on first launch.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.refresh()
    }

    private fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun openServiceFromButton() {
        // Does nothing until the view model holds a home.
        viewModel.myHome?.let { myHome ->
            startActivity(ServiceActivity.createHomeIntent(this, myHome.id))
        }
    }

    private fun showPayments(payments: List<MyHomePayment>?) {
        adapter.items = payments.orEmpty()
        // After the items are replaced, the adapter's current selection is sent to the view model
        // again, so the view model also gets the selection after list updates and not only after
        // taps.
        viewModel.selectPayments(adapter.selectedMap)
        // A null list is handled the same as an empty one: the empty state shows and the pay
        // controls, FAB and sum are hidden.
        if (payments.isNullOrEmpty()) {
            binding.llEmpty.show()
            binding.llButtons.gone()
            binding.vLine.gone()
            binding.fab.gone()
            binding.llSumContent.gone()
        } else {
            // The list fades in only while hidden, so later updates do not replay the animation.
            if (!binding.rvMyHomePayments.isVisible) binding.rvMyHomePayments.fadeIn(150L)
            binding.llEmptyContainer.gone()
            binding.pbLoad.gone()
            binding.llEmpty.gone()
            binding.llButtons.show()
            binding.vLine.show()
            binding.fab.show()
            binding.llSumContent.show()
        }
    }

    private fun updateLoadingState(loading: Boolean) {
        if (loading) {
            binding.btnPay.startLoading()
        } else {
            binding.btnPay.hideLoading()
        }
        // A missing total counts as zero, so the button stays disabled until a positive total
        // arrives.
        viewModel.payEnabled.value = (viewModel.getTotal().value ?: BigDecimal.ZERO) > BigDecimal.ZERO
        if (loading) {
            binding.llEmptyContainer.gone()
            binding.pbLoad.show()
        } else {
            // When loading ends, the empty container fades back in. showPayments hides it again if
            // the list has items.
            binding.llEmptyContainer.fadeIn(150L)
            binding.pbLoad.gone()
        }
    }

    private fun openReportForService(service: ServiceNameAndId) {
        startActivity(ReportsActivity.serviceIntent(this, service))
    }

    private fun onPayClick() {
        val payments = adapter.selectedMap
        // If no payment list has loaded yet, the method does nothing. The list is copied so the
        // loop works on a snapshot.
        val allPayments = ArrayList(viewModel.payments.value ?: return)
        val selectedPayments = ArrayList<MyHomePayment>()
        // The result follows the order of the view model's list, not the map. Only ids mapped to
        // true count. For example, with {5: true, 7: false} and payments 5, 7 and 9, only payment
        // 5 is selected.
        for (payment in allPayments) {
            val selected = payments[payment.id]
            if (payments.containsKey(payment.id) && selected != null && selected) {
                selectedPayments.add(payment)
            }
        }
        if (selectedPayments.isNotEmpty()) {
            // One selected payment opens its info screen, two or more open the confirm screen, and
            // none does nothing.
            if (selectedPayments.size == 1) {
                val data = viewModel.myHome ?: return
                startActivity(MyHomePaymentInfoActivity.Starter.createIntent(this, data, selectedPayments[0]))
            } else {
                val myHomeId = viewModel.myHome?.id ?: return
                startActivity(
                    MyHomePaymentConfirmActivity.newIntent(
                        this,
                        myHomeId,
                        viewModel.myHome?.name ?: return,
                        viewModel.myHome?.paymentDate,
                        selectedPayments
                    )
                )
            }
        }
    }

    private fun openReports() {
        startActivity(ReportsActivity.accountIntent(this))
    }

    private fun showTotal(total: BigDecimal) {
        binding.tvTotal.text = total.format()
        // payEnabled is true only for a strictly positive total, so zero or negative sums keep the
        // button disabled.
        viewModel.payEnabled.value = total > BigDecimal.ZERO
    }

    private fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            binding.btnPay.startRefreshing()
        } else {
            binding.btnPay.stopRefreshing()
        }
    }

    private fun openServiceFromFab() {
        // Starts the same home-scoped service intent as the service button, and likewise does
        // nothing until a home is set.
        viewModel.myHome?.let { myHome ->
            startActivity(ServiceActivity.createHomeIntent(this, myHome.id))
        }
    }
}

// The pay button's two states: enabled while a positive total is selected ("refreshing" in the screen's words).
private fun EvoButton.startRefreshing() = enable()
/**
 * Also called once in setupViews, before any total arrives.
 */
private fun EvoButton.stopRefreshing() = disable()

// A home's payment opens the payment form of its service: PayActivity takes no
// home or saved payment, so the service's form opens with the home's permission and the api version given.
private fun PayActivity.Companion.createIntent(
    activity: Context,
    myHomeId: Long,
    serviceId: Long,
    image: String?,
    cardTypes: List<String>?,
    apiVersion: Int,
    payment: MyHomePayment
): Intent = newServiceIntent(activity, serviceId, image, cardTypes, null, apiVersion, hasMyHomePermission = true)
