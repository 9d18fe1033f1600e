/*
 * Declares two asynchronous lookups for a route: schedule date suggestions on their own, and
 * flights paired with those suggestions.
 */
package uz.click.evo.ui.airticket.schedules

import io.reactivex.Single

import uz.click.evo.data.remote.response.airticket.AirTicketScheduleDate

interface AirTicketSchedulesInteractor {
    fun getAirWaysFlights(
            from: String,
            to: String,
            date: String,
            returnDate: String?,
            adultCount: Int,
            childCount: Int,
            infantCount: Int
    ): Single<AirTicketScheduleFlightResult>

    /**
     * Takes the same route and date parameters as getAirWaysFlights, but no passenger counts.
     */
    fun getScheduleSuggest(
            from: String,
            to: String,
            date: String,
            returnDate: String?
    ): Single<AirTicketScheduleDate>
}
