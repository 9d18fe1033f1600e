/*
 * Shows flight schedules for one search. createIntent packs the route, dates and passenger counts
 * into extras, and initContent reads them back. initContent finishes the activity when the request
 * is incomplete or has no passengers, and otherwise starts viewModel.loadTickets and observes
 * loadingState. Each state goes to handleState, which shows a loading fragment, a date-suggestion
 * dialog on error, or the schedules fragment on success. The header's help and back buttons open
 * an alert dialog or go back.
 */
package uz.click.evo.ui.airticket.schedules

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import uz.click.evo.ui.airticket.schedules.dialog.AirTicketAlertDialog
import uz.click.evo.ui.airticket.schedules.suggest.ScheduleSuggestDialog
import uz.myid.android.sdk.AirTicketSchedulesBinding
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.myid.android.sdk.ColorResources
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.LoadState
import uz.myid.android.sdk.StringResources
import uz.myid.android.sdk.TicketSearchViewModel
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

class AirTicketSchedulesActivity : Hilt_AirTicketSchedulesActivity<AirTicketSchedulesBinding>(
    AirTicketSchedulesBinding::inflate
) {

    companion object {

        /**
         * The extra keys written here must match the ones initContent reads.
         */
        fun createIntent(
            context: Activity,
            from: AirWaysItem?,
            to: AirWaysItem?,
            date: String,
            returnDate: String?,
            adultCount: Int,
            childCount: Int,
            infantCount: Int
        ): Intent {
            val intent = Intent(
                context,
                AirTicketSchedulesActivity::class.java
            )
            intent.putExtra("FROM", from)
            intent.putExtra("TO", to)
            intent.putExtra("DATE", date)
            // For a one-way trip the key is left out, so initContent reads "" and turns it into a
            // null return date.
            returnDate?.let { intent.putExtra("RETURN_DATE", it) }
            intent.putExtra("ADULT_COUNT", adultCount)
            intent.putExtra("CHILD_COUNT", childCount)
            intent.putExtra("INFANT_COUNT", infantCount)

            return intent
        }
    }

    override val viewModel: TicketSearchViewModel by viewModels()

    private fun handleState(state: LoadState) {
        // This runs before every branch, including ERROR, which adds no fragment of its own.
        FragmentHelper.run { removeAllFragments() }

        when (state) {
            LoadState.LOADING -> {
                binding.titleText.text = getString(StringResources.loadingTitle)
                FragmentHelper.addFragment(
                    this, ResourceIds19.container,
                    AirTicketLoadingFragment(), AirTicketLoadingFragment::class.java.name
                )
                binding.helpButton.invisible()
            }

            LoadState.ERROR -> {
                binding.helpButton.invisible()
                binding.titleText.text = getString(StringResources.loadingTitle)
                // Offer the other available dates instead
                val suggestDialog = ScheduleSuggestDialog.newInstance(
                    viewModel.origin?.city.orEmpty(),
                    viewModel.destination?.city.orEmpty(),
                    ArrayList(viewModel.scheduleSuggestDate?.depart ?: emptyList()),
                    ArrayList(viewModel.scheduleSuggestDate?.returnDates ?: emptyList())
                )
                // Both an empty selection and a cancel close the whole activity. Only a real
                // choice stays on this screen, by passing the chosen dates to
                // viewModel.updateDates.
                suggestDialog.setSelectionListener(object : ScheduleSuggestDialog.SelectionListener {
                    override fun onEmptySelection() {
                        finish()
                    }

                    override fun onDatesSelected(
                        departureDate: String?,
                        returnDate: String?
                    ) {
                        viewModel.updateDates(departureDate, returnDate)
                    }

                    override fun onCancel() {
                        finish()
                    }

                })
                suggestDialog.show(supportFragmentManager, ScheduleSuggestDialog::class.java.name)
            }

            LoadState.SUCCESS -> {
                binding.titleText.text = getString(StringResources.schedulesTitle)
                binding.helpButton.show()
                FragmentHelper.addFragment(
                    this, ResourceIds19.container,
                    AirTicketSchedulesFragment(),
                    AirTicketSchedulesFragment::class.java.name
                )
            }
        }
    }

    private fun showAlertDialog(view: View) {
        val dialogAlert = AirTicketAlertDialog()
        // The class name is used as the fragment tag.
        dialogAlert.show(supportFragmentManager, AirTicketAlertDialog::class.java.name)
    }

    private fun goBack(view: View) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorResources.colorPrimaryDark)

        // Each lazy local reads its extra only on first access, which happens in the checks below.
        // A missing or wrongly typed value falls back to null, "" or 0.
        val from by lazy { intent?.extras?.get("FROM") as? AirWaysItem }
        val to by lazy { intent?.extras?.get("TO") as? AirWaysItem }
        val date by lazy { intent?.extras?.get("DATE") as? String ?: "" }
        val returnDate by lazy {
            val savedDate = intent?.extras?.get("RETURN_DATE") as? String ?: ""
            if (savedDate.isNotEmpty()) {
                savedDate
            } else {
                null
            }
        }
        val adultCount by lazy { intent?.extras?.get("ADULT_COUNT") as? Int ?: 0 }
        val childCount by lazy { intent?.extras?.get("CHILD_COUNT") as? Int ?: 0 }
        val infantCount by lazy { intent?.extras?.get("INFANT_COUNT") as? Int ?: 0 }

        // A missing route or date, or any negative count, ends the screen before loading starts.
        if (from == null || to == null || date.isEmpty() || adultCount < 0 || childCount < 0 || infantCount < 0) {
            finish()
            return
        }
        // This catches requests that pass the check above but have no passengers. For example,
        // counts 0, 0 and 0 sum to 0, so the activity finishes.
        if (adultCount + childCount + infantCount <= 0) {
            finish()
            return
        }

        // The check above makes from and to non-null here. Lazy locals are not smart-cast, so !!
        // is needed.
        viewModel.loadTickets(
            from!!,
            to!!,
            date,
            returnDate,
            adultCount,
            childCount,
            infantCount
        )
        // Each emitted state replaces the screen's content through handleState.
        viewModel.loadingState.observe(this) {
            handleState(it)
        }
        binding.helpButton.setOnClickListener { showAlertDialog(it) }
        binding.backButton.setOnClickListener { goBack(it) }
    }
}
