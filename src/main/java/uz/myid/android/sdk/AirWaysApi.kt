/*
 * Declares suspend HTTP calls for air ticket data: flights, cities, passengers (save, list,
 * delete), booking, schedule suggestions and booking info. Every method takes an optional id query
 * whose default comes from AppConfig2.UserIdProviderInstance.getUserId(), evaluated afresh on each
 * call that omits it, so callers normally pass only the request. Return types differ: typed lists
 * or objects, ApiResponse<Void> for passenger writes, and a raw ResponseBody for booking.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import uz.click.evo.data.remote.response.airticket.BookingInfo

import retrofit2.http.Query

import okhttp3.ResponseBody

interface AirWaysApi {
    @Auth
    @Endpoint("uzairways.flights")
    suspend fun getAirWaysFlights(
        @Body request: GetAirWaysFlightsRequest,
        @Query("id") id: Long? = AppConfig2.UserIdProviderInstance.getUserId()
    ): List<AirWaysFlightsItem>

    /**
     * Save and delete return ApiResponse<Void>, so only the wrapper, not a payload, tells the
     * caller the outcome.
     */
    @Endpoint("uzairways.passengers.save")
    suspend fun addPassengers(
        @Body addPassengerRequest: AddPassengerRequest,
        @Query("id") id: Long? = AppConfig2.UserIdProviderInstance.getUserId()
    ): ApiResponse<Void>

    /**
     * The body comes back unparsed, so the caller must read and close it itself.
     */
    @Auth
    @Endpoint("uzairways.booking")
    suspend fun addBooking(
        @Body bookingRequest: BookingRequest,
        @Query("id") id: Long? = AppConfig2.UserIdProviderInstance.getUserId()
    ): ResponseBody

    @Endpoint("uzairways.cities")
    suspend fun getAirWaysCities(
        @Body airWaysRequest: AirWaysRequest,
        @Query("id") id: Long? = AppConfig2.UserIdProviderInstance.getUserId()
    ): List<AirportDto>

    @Auth
    @Endpoint("uzairways.passengers.list")
    suspend fun getPassengers(
        @Body body: GetPassengerRequest,
        @Query("id") id: Long? = AppConfig2.UserIdProviderInstance.getUserId()
    ): List<Passenger>

    @Endpoint("uzairways.passengers.delete")
    suspend fun deletePassengers(
        @Body deletePassengerRequest: DeletePassengerRequest,
        @Query("id") id: Long? = AppConfig2.UserIdProviderInstance.getUserId()
    ): ApiResponse<Void>

    @Auth
    @Endpoint("uzairways.schedule")
    suspend fun getSuggestSchedule(
        @Body suggestDateTicketRequest: SuggestDateTicketRequest,
        @Query("id") id: Long? = AppConfig2.UserIdProviderInstance.getUserId()
    ): AirTicketScheduleDate

    /**
     * The only call with no request body; it sends just the id query.
     */
    @Auth
    @Endpoint("uzairways.booking.info")
    suspend fun getNationalities(@Query("id") id: Long? = AppConfig2.UserIdProviderInstance.getUserId()): List<BookingInfo>
}
