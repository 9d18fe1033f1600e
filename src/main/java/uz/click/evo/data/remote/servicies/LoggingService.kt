/*
 * Sends an Android error report as one POST to the root base rather than the evo path, using the
 * Retrofit instance from getRetrofitInstanceForLogging(). The fixed Accept header asks for JSON.
 * The id header defaults per call, as in the other services.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.logging.LoggingRequest
import uz.click.evo.data.remote.response.logging.LoggingResponse

interface LoggingService {

    @POST("errors/submit/android")
    @Headers("Accept: application/json")
    fun sendLog(
            @Body loggingRequest: LoggingRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<LoggingResponse>

    companion object {
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/" }.getRetrofitInstanceForLogging().create(
            LoggingService::class.java)

    }
}
