/*
 * Retrofit interface for the identification methods. The status is read with no body, and the form
 * goes as a map the caller builds. Each call's id header defaults to RandomUtils.reqeustRandom().
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.response.identification.IdentificationResult
import uz.click.evo.data.remote.response.identification.IdentificationStatusResponse

/** The user's identification: its status, payment status and the server's note. */
interface IdentificationService {
    /**
     * Sends no body; the answer is parsed into IdentificationStatusResponse.
     */
    @POST("identification.status")
    suspend fun getIdentificationStatus(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): IdentificationStatusResponse

    /** The identification form; its parameters as IdentificationRequest names them. */
    @POST("identification.request")
    suspend fun submitVerification(
        @Body params: Map<String, @JvmSuppressWildcards Any?>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): IdentificationResult

    companion object {
        /**
         * The endpoint is set on the shared AppServiceGenerator first, so it is in place when
         * getRetrofitInstance is called.
         */
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            IdentificationService::class.java)
    }
}
