/*
 * Implements the booking operations by handing each call to an air-tickets repository. Each result
 * is subscribed on RxJava's io scheduler, then passed through the mainThread() extension before it
 * reaches the caller.
 */
package uz.click.evo.ui.airticket.booking

import com.app.basemodule.extensions.mainThread
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.remote.response.airticket.BookingInfo
import uz.click.evo.data.remote.response.airticket.Flight
import uz.click.evo.data.remote.response.airticket.Passenger
import uz.click.evo.data.repository.AirTicketsRepository
import uz.click.evo.data.repository.AirTicketsRepositoryImpl

class BookinAirTicketInteractorImpl : BookinAirTicketInteractor {

    /**
     * Created on first access and then reused for every call; Kotlin's default lazy is
     * synchronized, so concurrent first calls still create only one instance.
     */
    private val repository: AirTicketsRepository by lazy {
        AirTicketsRepositoryImpl()
    }

    override fun getPassengers(date: String, internal: String)
            : Single<List<Passenger>> =
        repository.getPassenger(date, internal)
            .subscribeOn(Schedulers.io()).mainThread()

    /**
     * Arguments reach the repository unchanged, and dates or counts are not checked here.
     */
    override fun getBookingInfo(
        from: String,
        to: String,
        classTicket: String,
        returnClassTicket: String?,
        date: String,
        returnDate: String?,
        adultCount: Int,
        childCount: Int,
        infantCount: Int
    ): Single<BookingInfo> = repository.getBookingInfo(
        from, to, classTicket, returnClassTicket,
        date, returnDate, adultCount, childCount, infantCount
    ).subscribeOn(Schedulers.io()).mainThread()

    // The response body is empty; any successful response counts as deleted
    override fun deletePassenger(docNumber: String): Single<Boolean> =
        repository.deletePassenger(docNumber)
            .map { true }
            .subscribeOn(Schedulers.io())
            .mainThread()

    /**
     * The result is typed Any, so nothing here reads the booking response; callers see only
     * success or error.
     */
    override fun addBooking(
        phone: String,
        email: String,
        classFlights: String,
        depart: Flight,
        returnFlight: Flight?,
        passengers: List<Passenger>
    ): Single<Any> = repository.addBooking(phone, email, classFlights, depart, returnFlight, passengers)
        .subscribeOn(Schedulers.io())
        .mainThread()

}
