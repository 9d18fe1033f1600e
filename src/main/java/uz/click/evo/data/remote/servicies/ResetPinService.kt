/*
 * Declares the PIN reset calls as a Retrofit interface; its proxy comes from get() after the
 * shared endpoint is written.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.resetpin.ResetPinRequest
import uz.click.evo.data.remote.response.resetpin.ResetPinResponse

interface ResetPinService {

    companion object {

        fun get(): ResetPinService {
            AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(ResetPinService::class.java)
        }

    }

    /**
     * Response<Void> drops the reply body and hands back status and headers, so an HTTP error
     * status arrives as a value rather than as an error of the Single. The next method posts to
     * the same path but parses the body, and calling both sends two requests.
     */
    @POST("pin.reset.request")
    fun requestResetPin(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<Response<Void>>

    /** The same request read with its reply: confirm_needed, register_token and sms. */
    @POST("pin.reset.request")
    fun requestResetPinStatus(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<ResetPinResponse>

    @POST("pin.reset")
    fun resetPin(
        @Body resetPinRequest: ResetPinRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

}
