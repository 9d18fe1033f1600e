/*
 * Declares the air-ticket data operations as RxJava Single calls: airport lookup by search term,
 * flight and schedule search by route and dates, booking info, passenger list management,
 * nationalities and the final booking. Nullable returnDate and returnClassTicket parameters let
 * the same call serve both one-way and return trips.
 */
package uz.click.evo.data.repository

import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.ui.personalize.Gender
import uz.click.evo.data.remote.request.airticket.DocumentType
import uz.click.evo.data.remote.response.airticket.AirTicketScheduleDate
import uz.click.evo.data.remote.response.airticket.AirWaysFlightsItem
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.remote.response.airticket.BookingInfo
import uz.click.evo.data.remote.response.airticket.Flight
import uz.click.evo.data.remote.response.airticket.Passenger

interface AirTicketsRepository {

    fun getAirWaysFrom(term: String): Single<List<AirWaysItem>>

    /**
     * source may be null, so destinations can be looked up before an origin is chosen.
     */
    fun getAirWaysTo(source: String?, term: String): Single<List<AirWaysItem>>

    fun getAirWaysFlights(from: String, to: String, date: String, returnDate: String?, adultCount: Int, childCount: Int, infantCount: Int): Single<List<AirWaysFlightsItem>>

    fun getSuggestSchedules(from: String, to: String, date: String, returnDate: String?): Single<AirTicketScheduleDate>

    fun getBookingInfo(from: String, to: String, classTicket: String, returnClassTicket: String?, date: String, returnDate: String?, adultCount: Int, childCount: Int, infantCount: Int): Single<BookingInfo>

    /**
     * Gender here comes from the ui.personalize package, not the data.enums one used by the auth
     * repository, and passenger writes return a raw Response so callers read the HTTP status
     * themselves.
     */
    fun addPassengers(internal: Int, fName: String, sName: String, birthDay: String, gender: Gender, nationality: String, document: DocumentType, documentNumber: String, pDateFrom: String, pDateTo: String, uzAirPlus: String?): Single<Response<Void>>

    fun getPassenger(date: String, internal: String): Single<List<Passenger>>

    fun deletePassenger(documentNumber: String): Single<Response<Void>>

    /** The nationalities offered on the add-passenger form. */
    fun getNationalities(): Single<List<uz.click.evo.data.remote.response.airticket.Nationality>>

    fun addBooking(phone: String, email: String, classFlights: String, depart: Flight, returnFlight: Flight?, passengers: List<Passenger>): Single<Any>

}
