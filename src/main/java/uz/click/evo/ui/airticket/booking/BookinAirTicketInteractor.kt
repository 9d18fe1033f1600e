/*
 * Declares the air-ticket booking operations as RxJava Singles: loading saved passengers, fetching
 * booking info for a route, deleting a passenger by document number and submitting a booking.
 */
package uz.click.evo.ui.airticket.booking

import io.reactivex.Single
import uz.click.evo.data.remote.response.airticket.BookingInfo
import uz.click.evo.data.remote.response.airticket.Flight
import uz.click.evo.data.remote.response.airticket.Passenger

interface BookinAirTicketInteractor {

    fun getPassengers(date: String, internal: String): Single<List<Passenger>>

    /**
     * The return-leg class and date are nullable, and passengers are counted separately as adults,
     * children and infants.
     */
    fun getBookingInfo(
        from: String,
        to: String,
        classTicket: String,
        returnClassTicket: String?,
        date: String,
        returnDate: String?,
        adultCount: Int,
        childCount: Int,
        infantCount: Int
    ): Single<BookingInfo>

    fun deletePassenger(docNumber: String): Single<Boolean>

    fun addBooking(
        phone: String,
        email: String,
        classFlights: String,
        depart: Flight,
        returnFlight: Flight?,
        passengers: List<Passenger>
    ): Single<Any>

}
