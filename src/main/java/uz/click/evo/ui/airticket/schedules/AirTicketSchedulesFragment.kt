/*
 * Shows flight schedules for the search held in the activity-scoped TicketSearchViewModel and
 * sends the user on to filtering and booking. onViewCreated fills the texts from the view model's
 * route, dates and passenger counts, then builds the adapter with a sticky header decoration. It
 * then observes filteredTickets and selectionChanged. updateSchedules regroups each ticket list
 * into economy, business and no-baggage sections. A tapped flight is passed to the view model, and
 * a selection change starts the booking activity with the stored search parameters, while the
 * filter dialog writes its result back to the view model.
 */
package uz.click.evo.ui.airticket.schedules

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentSchedulesAirTicketBinding
import uz.click.evo.ui.airticket.booking.BookingAirTicketActivity
import uz.click.evo.ui.airticket.schedules.dialog.FilterTicketBottomSheetDialog
import uz.click.evo.data.local.dto.airticket.AirTicketDto
import uz.myid.android.sdk.DateUtils3
import uz.myid.android.sdk.FilterTicketDto
import uz.myid.android.sdk.StickyHeaderDecoration
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.TicketSearchViewModel
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class AirTicketSchedulesFragment :
    Hilt_AirTicketSchedulesFragment<FragmentSchedulesAirTicketBinding>(FragmentSchedulesAirTicketBinding::inflate) {

    /**
     * Scoped to the host activity, so search parameters, filter and selected ticket set by other
     * screens of that activity are read here, and changes made here are visible to them.
     */
    override val viewModel: TicketSearchViewModel by activityViewModels()

    private lateinit var adapter: FlightScheduleAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.j.text = viewModel.origin?.city ?: ""
        binding.k.text = viewModel.destination?.city ?: ""
        // Both dates are parsed as yyyy-MM-dd and shown as dd MMM; with a return date the text is
        // the departure day, a space, a dash and the return day, while a one-way search leaves a
        // trailing space.
        binding.f.text =
            DateUtils3.reformatDate(
                viewModel.date,
                "yyyy-MM-dd",
                "dd MMM"
            ) + " " + (viewModel.returnDate?.let { "- " + DateUtils3.reformatDate(it, "yyyy-MM-dd", "dd MMM") }
                ?: "")

        showFilterSummary(viewModel.filter)

        val totalPassenger = viewModel.adults
        val totalChildren = viewModel.children
        val totalInfant = viewModel.infants

        // Only non-zero counts are added, each followed by a space; for 2 adults, 1 child and no
        // infants the text is the adults phrase, the children phrase and a trailing space, and
        // with all counts zero it stays empty.
        var passengers = ""
        if (totalPassenger > 0) {
            passengers += "${getString(StringRes.adultsCount, "$totalPassenger")} "
        }
        if (totalChildren > 0) {
            passengers += "${getString(StringRes.childrenCount, "$totalChildren")} "
        }
        if (totalInfant > 0) {
            passengers += "${getString(StringRes.infantsCount, "$totalInfant")} "
        }

        binding.e.text = passengers

        // The adapter has to exist before the observers below are registered, because
        // updateSchedules writes adapter.items.
        adapter = FlightScheduleAdapter()

        adapter.setOnFlightClickListener(object : FlightScheduleAdapter.OnFlightClickListener {
            override fun onFlightSelected(ticket: AirTicketDto) {
                viewModel.selectTicket(ticket)
            }
        })

        with(binding.d) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AirTicketSchedulesFragment.adapter
            // The decoration gets the same adapter instance, so it works on the HeaderItem entries
            // that updateSchedules inserts.
            addItemDecoration(StickyHeaderDecoration(this@AirTicketSchedulesFragment.adapter))
        }

        binding.c.setOnClickListener { showFilterDialog(it) }

        viewModel.filteredTickets.observe(viewLifecycleOwner) { tickets ->
            updateSchedules(tickets)
        }

        binding.b.setOnClickListener { finishScreen(it) }

        viewModel.selectionChanged.observe(viewLifecycleOwner) { openBooking(it) }
    }

    private fun showFilterDialog(view: View) {
        FilterTicketBottomSheetDialog
            .newInstance(viewModel.filter)
            .apply {
                setOnFilterChangedListener(object : FilterTicketBottomSheetDialog.OnFilterChangedListener {
                    override fun onFilterChanged(filter: FilterTicketDto) {
                        // The new filter is stored in the view model before the summary is redrawn
                        // from it.
                        viewModel.filter = filter
                        showFilterSummary(filter)
                    }
                })
            }
            .show(childFragmentManager, FilterTicketBottomSheetDialog::class.java.name)
    }

    private fun openBooking(changed: Boolean) {
        // Nothing is started when no ticket is selected.
        val ticket = viewModel.selectedTicket ?: return

        val intent = BookingAirTicketActivity.createIntent(
            requireActivity(),
            ticket,
            viewModel.origin,
            viewModel.destination,
            viewModel.date,
            viewModel.returnDate,
            viewModel.adults,
            viewModel.children,
            viewModel.infants,
        )
        startActivity(intent)
    }

    private fun finishScreen(view: View) {
        requireActivity().finish()
    }

    /**
     * Flattens the tickets into one mixed list of HeaderItem and AirTicketDto in the fixed order
     * economy, business, no baggage; a section gets its header only when it has tickets, so 3
     * economy tickets and nothing else give one header followed by 3 tickets.
     */
    private fun updateSchedules(tickets: List<AirTicketDto>) {
        val items = mutableListOf<Any>()

        val economy = viewModel.filterEconomyTickets(tickets)
        val business = viewModel.filterBusinessTickets(tickets)
        val nb = viewModel.filterNbTickets(tickets)

        if (economy.isNotEmpty()) {
            items.add(FlightScheduleAdapter.HeaderItem(getString(StringRes.economyClass)))
        }
        items.addAll(economy)

        if (business.isNotEmpty()) {
            items.add(
                FlightScheduleAdapter.HeaderItem(
                    requireContext().getString(StringRes.businessClass)
                )
            )
        }
        items.addAll(business)

        if (nb.isNotEmpty()) {
            items.add(
                FlightScheduleAdapter.HeaderItem(
                    requireContext().getString(StringRes.noBaggage)
                )
            )
            items.addAll(nb)
        }

        adapter.items = items

        // An empty list, meaning all three sections are empty, shows binding.g; any content hides
        // it.
        if (items.isEmpty()) {
            binding.g.show()
        } else {
            binding.g.hide()
        }
    }

    /**
     * Collects the names of the enabled filter flags in a fixed order; the count shown is the
     * number of enabled flags, from 0 to 6.
     */
    private fun showFilterSummary(filter: FilterTicketDto) {
        val list = mutableListOf<String>()
        if (filter.isEconomyClass) {
            list += getString(StringRes.economyClass)
        }
        if (filter.isBusinessClass) {
            list += getString(StringRes.businessClass)
        }
        if (filter.isNoBaggage) {
            list += getString(StringRes.noBaggage)
        }
        if (filter.isOnlyDirect) {
            list += getString(StringRes.onlyDirect)
        }
        if (filter.isCanBeReturn) {
            list += getString(StringRes.canBeReturned)
        }
        if (filter.isCanExchange) {
            list += getString(StringRes.canExchange)
        }

        // Every second label (except the last) ends a line, the rest are comma-separated
        var summary = ""
        // With labels economy, business and no baggage, index 0 gets a comma, index 1 a newline,
        // and index 2, being last, a comma, giving economy,business then no baggage on a new line,
        // with the final comma stripped below.
        for (i in list.indices) {
            val label = list[i]
            if (label.isNotEmpty()) {
                summary += if (i % 2 == 0 || i == list.size - 1) {
                    "$label,"
                } else {
                    "$label\n"
                }
            }
        }

        val count = list.size

        binding.h.text = "($count)"
        // Drops the single trailing comma the loop leaves after the last label; an empty summary
        // is shown as it is.
        binding.i.text = if (summary.isNotEmpty() && summary.last() == ',') summary.substring(0, summary.lastIndex) else summary
    }
}
