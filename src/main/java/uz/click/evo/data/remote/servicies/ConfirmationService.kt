package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import uz.click.evo.data.core.AppServiceGenerator

/** A request the server held for an OTP confirmation: the code's confirmation and the request sent again. */
interface ConfirmationService {
    /** The confirmed code for the held method (no server method for this step is named in the code: chosen). */
    @POST("otp.confirm")
    suspend fun confirm(
        @Body params: Map<String, @JvmSuppressWildcards Any?>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Response<Void>

    /** The held request again: its method, its id, its params and its headers (confirm-code among them); the raw result. */
    @POST("{method}")
    suspend fun resend(
        @Path("method") method: String,
        @Header("id") id: Long,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): ResponseBody

    companion object {
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            ConfirmationService::class.java)
    }
}
