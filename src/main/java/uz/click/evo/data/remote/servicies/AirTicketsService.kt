/*
 * Declares the Retrofit calls for air ticket lookups, bookings and saved passengers; Retrofit
 * builds the implementation from the annotations, and each method POSTs to its method name,
 * resolved against the endpoint. Every method also takes an id header whose Kotlin default is a
 * new RandomUtils.reqeustRandom() value on each call. Callers get the service from the companion
 * get(), which writes the shared endpoint before building.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.airticket.AddPassengerRequest
import uz.click.evo.data.remote.request.airticket.DeletePassengerRequest
import uz.click.evo.data.remote.request.airticket.GetAirWaysFlightsRequest
import uz.click.evo.data.remote.request.airticket.GetAirWaysRequest
import uz.click.evo.data.remote.request.airticket.GetBookingInfoRequest
import uz.click.evo.data.remote.request.airticket.GetPassengerRequest
import uz.click.evo.data.remote.request.airticket.SuggestDateTicketRequest
import uz.click.evo.data.remote.response.airticket.AirTicketScheduleDate
import uz.click.evo.data.remote.response.airticket.AirWaysFlightsItem
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.remote.response.airticket.BookingInfo
import uz.click.evo.data.remote.response.airticket.Passenger

interface AirTicketsService {

    /**
     * The from and to lookups take the same request type and return the same item list; only the
     * method name in the path differs.
     */
    @POST("uzairways.from")
    fun getAirWaysFrom(
        @Body request: GetAirWaysRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<List<AirWaysItem>>

    @POST("uzairways.to")
    fun getAirWaysTo(
        @Body request: GetAirWaysRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<List<AirWaysItem>>

    @POST("uzairways.flights")
    fun getAirWaysFlights(
        @Body request: GetAirWaysFlightsRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<List<AirWaysFlightsItem>>

    @POST("uzairways.schedule")
    fun getSuggestSchedule(
        @Body request: SuggestDateTicketRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<AirTicketScheduleDate>

    @POST("uzairways.booking.info")
    fun getBookingInfo(
        @Body request: GetBookingInfoRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<BookingInfo>

    /**
     * Unlike the other calls, the body is a prebuilt RequestBody and the reply is the raw
     * ResponseBody, so the caller serialises the booking and parses the answer itself.
     */
    @POST("uzairways.booking")
    fun addBooking(
        @Body request: RequestBody,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<ResponseBody>

    /**
     * Response<Void> hands the caller the HTTP status and headers without parsing a body;
     * deletePassengers answers the same way.
     */
    @POST("uzairways.passengers.save")
    fun addPassengers(
        @Body request: AddPassengerRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("uzairways.passengers.delete")
    fun deletePassengers(
        @Body request: DeletePassengerRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("uzairways.passengers.list")
    fun getPassengers(
        @Body request: GetPassengerRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<List<Passenger>>

    /** The nationalities a passenger can be saved with; the booking info call sent without a body. */
    @POST("uzairways.booking.info")
    fun getNationalities(
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<List<uz.click.evo.data.remote.response.airticket.Nationality>>

    companion object {
        // Writes the endpoint on the shared AppServiceGenerator before asking for the Retrofit
        // instance; every service's get() writes this same field, so the last assignment is the
        // one later readers see.
        fun get(): AirTicketsService {
            AppServiceGenerator.endpoint = "https://api.payment-service.example/api/"
            return AppServiceGenerator.getRetrofitInstance().create(AirTicketsService::class.java)
        }
    }
}
