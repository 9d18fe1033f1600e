/*
 * Declares Retrofit calls to add, edit and list fines and to update a fine's state, each a POST
 * whose "id" header defaults to RandomUtils.reqeustRandom(). The companion get() writes the shared
 * endpoint before building the proxy. Add and edit return only the HTTP response, while the list
 * and the state update parse FinesResponse and StateFineResponse.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.fines.AddFineRequest
import uz.click.evo.data.remote.request.fines.EditFineDataRequest
import uz.click.evo.data.remote.request.fines.UpdateStateFineRequest
import uz.click.evo.data.remote.response.fines.FinesResponse
import uz.click.evo.data.remote.response.fines.StateFineResponse

interface FineService {
    companion object {
        fun get(): FineService {
            AppServiceGenerator.endpoint = "https://api.payments.example/app/"
            return AppServiceGenerator.getRetrofitInstance().create(FineService::class.java)
        }
    }

    /**
     * The header parameter comes first, so to keep its default the caller has to name the request,
     * as in addFine(request = body).
     */
    @POST("gubdd_fine.add")
    fun addFine(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body request: AddFineRequest
    ): Single<Response<Void>>

    @POST("gubdd_fine.edit")
    fun editFineData(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body request: EditFineDataRequest
    ): Single<Response<Void>>

    @POST("gubdd_fine.list")
    fun getFines(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<FinesResponse>

    @POST("gubdd_fine.update")
    fun updateState(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body request: UpdateStateFineRequest
    ): Single<StateFineResponse>
}
