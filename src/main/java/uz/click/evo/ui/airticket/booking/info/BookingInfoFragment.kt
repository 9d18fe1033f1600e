/*
 * Fills the booking summary screen from the activity-scoped FlightSearchViewModel. It shows route
 * cities, travel dates, a passenger-count line, cabin, total price, two flight lists and tariff
 * rules for the first depart and return segments. Every value is read once in onViewCreated and
 * nothing is observed, so later view model changes only show when the view is built again. The
 * return-specific views are shown only when routeInfo has a non-empty returnFlight list. The
 * booking button moves the flow on by setting routeAction to PASSENGERS on the shared view model.
 */
package uz.click.evo.ui.airticket.booking.info

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import java.util.Locale
import uz.click.evo.databinding.FragmentBookingInfoBinding
import uz.myid.android.sdk.DateUtils3
import uz.myid.android.sdk.FlightSearchViewModel
import uz.myid.android.sdk.FlightsAdapter
import uz.myid.android.sdk.FormatUtils
import uz.click.evo.ui.airticket.booking.BookingState
import uz.myid.android.sdk.StringRes
import com.app.basemodule.extensions.show

class BookingInfoFragment :
    Hilt_BookingInfoFragment<FragmentBookingInfoBinding>(FragmentBookingInfoBinding::inflate) {

    /**
     * activityViewModels returns the instance owned by the host activity, so state set before this
     * fragment opened is visible here, and routeAction writes reach observers in that activity.
     */
    override val viewModel: FlightSearchViewModel by activityViewModels()
    lateinit var departAdapter: FlightsAdapter
    lateinit var returnAdapter: FlightsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        departAdapter = FlightsAdapter()
        returnAdapter = FlightsAdapter()
        // True both when routeInfo is null and when it has no return flights; every
        // return-specific branch below depends on it.
        val oneWay = viewModel.routeInfo?.returnFlight.isNullOrEmpty()
        with(binding) {
            recyclerFlights.adapter = departAdapter
            recyclerReturn.adapter = returnAdapter
            btnBooking.setOnClickListener { onPassengersClick(it) }
            // This only ever shows views; for one-way trips these views keep whatever visibility
            // the layout gives them.
            if (!oneWay) {
                tvDateMark.show()
                tvReturnDirection.show()
                llReturnFlight.show()
            }
            tvDepartCity.text = viewModel.departDate?.city
            tvReturnCity.text = viewModel.returnDate?.city
            tvReturnDirection.text = viewModel.departDate?.city

            // Converts a yyyy-MM-dd value into day plus month name. Locale.ROOT lowercasing keeps
            // the case mapping independent of the device locale.
            var dateText = viewModel.fromCode?.let {
                DateUtils3.reformatDate(it, "yyyy-MM-dd", "dd MMMM")
                    ?.lowercase(Locale.ROOT)
            }
            // For round trips the return date is appended after " - ", so both dates appear in one
            // text.
            if (!oneWay) {
                dateText = dateText + " - " + viewModel.toCode?.let {
                    DateUtils3.reformatDate(it, "yyyy-MM-dd", "dd MMMM")
                        ?.lowercase(Locale.ROOT)
                }
            }
            tvDate.text = dateText

            // Each non-zero count adds its formatted string plus a trailing space. For example,
            // selectedCount 0, travellerCount 2 and adultCount 1 give the traveller text, a space,
            // the adult text and a final space. With all counts at zero the label is empty.
            var finalText: String = ""

            if (viewModel.selectedCount > 0) {

                val password = getString(
                    StringRes.selectedCountText, viewModel.selectedCount.toString()
                )
                finalText += "$password "
            }
            if (viewModel.travellerCount > 0) {

                val travelerText = getString(
                    StringRes.travellerCountText, viewModel.travellerCount.toString()
                )
                finalText += "$travelerText "
            }
            if (viewModel.adultCount > 0) {
                val adultText = getString(
                    StringRes.adultCountText, viewModel.adultCount.toString()
                )
                finalText += "$adultText "
            }

            tvTravellerCount.text = finalText

            // The return route lists the same two cities in swapped order.
            tvFlightRoute.text = viewModel.departDate?.city + " - " + viewModel.returnDate?.city
            tvFlightRouteReturn.text =
                viewModel.returnDate?.city + " - " + viewModel.departDate?.city

            val routeInfo = viewModel.routeInfo
            if (routeInfo != null) {
                tvFlightClass.text = routeInfo.cabin
                tvFlightPrice.text = FormatUtils.formatDecimal(routeInfo.totalAmount)
                // A one-way route still gives the return adapter an update, with an empty list.
                departAdapter.updateData(routeInfo.departFlight, routeInfo.departConnect)
                returnAdapter.updateData(
                    routeInfo.returnFlight ?: emptyList(), routeInfo.returnConnect
                )

                // first() needs departFlight to hold at least one segment. The return side uses
                // firstOrNull and is checked again before use.
                val firstDepart = routeInfo.departFlight.first()
                val firstReturn = routeInfo.returnFlight?.firstOrNull()
                // Only cabin code "B" selects the business label; any other code, including null,
                // falls to cabinOther.
                val classText =
                    if (routeInfo.cabin == "B") getString(StringRes.cabinBusiness) else getString(
                        StringRes.cabinOther
                    )
                tvRulesTitle.text =
                    "${getString(StringRes.departRulesTitle)}: ${getString(StringRes.tariffLabel)} $classText ${firstDepart.classFlight}"
                tvRulesText.text = firstDepart.tariffDescriptionText
                // Return rules are filled only for round trips that have a first return segment.
                if (!oneWay && firstReturn != null) {
                    tvRulesTitleReturn.text =
                        "${getString(StringRes.returnRulesTitle)}: ${getString(StringRes.tariffLabel)} $classText ${firstReturn.classFlight}"
                    tvRulesTextReturn.text = firstReturn.tariffDescriptionText
                }
            }
        }
    }

    private fun onPassengersClick(view: View) {
        // The button only sets routeAction; observers of the view model decide which screen comes
        // next.
        viewModel.routeAction.value = BookingState.PASSENGERS
    }
}
