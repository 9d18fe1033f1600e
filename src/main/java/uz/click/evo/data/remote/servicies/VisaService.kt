/*
 * Declares the Retrofit calls that read and create a virtual Visa card. Each is a POST that
 * returns a Single and carries an id header defaulting to RandomUtils.reqeustRandom() at each
 * call.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.visa.CreateVisaRequest
import uz.click.evo.data.remote.response.visa.CreateVisaResponse
import uz.click.evo.data.remote.response.visa.VisaVirtualData

interface VisaService {

    /**
     * Sends no body, only the id header.
     */
    @POST("visa.virtual.data")
    fun getVisaData(
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<VisaVirtualData>


    @POST("visa.virtual.create")
    fun createVisa(
            @Body request: CreateVisaRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<CreateVisaResponse>


    companion object {

        // Like the other services' get(), it sets the shared AppServiceGenerator.endpoint before
        // fetching the Retrofit instance.
        fun get(): VisaService {
            AppServiceGenerator.endpoint = "https://api.wallet-app.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(VisaService::class.java)
        }
    }
}
