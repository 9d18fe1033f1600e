/*
 * Declares Retrofit suspend endpoints that list, update the state of, add and edit fines, each
 * sent as a POST to a gubdd_fine path with an id header.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.remote.request.fines.AddFineRequest
import uz.click.evo.data.remote.request.fines.EditFineDataRequest
import uz.click.evo.data.remote.request.fines.UpdateStateFineRequest
import uz.click.evo.data.remote.response.fines.FinesResponse
import uz.click.evo.data.remote.response.fines.StateFineResponse

/**
 * Each id defaults to a new request id (RandomUtils.reqeustRandom()), evaluated at every call, as
 * in the app's FineService.
 */
interface FinesApi {

    @POST("gubdd_fine.list")
    suspend fun getFines(@Header("id") id: Long? = RandomUtils.reqeustRandom()): FinesResponse

    /**
     * Returns the parsed body, so a non-2xx reply makes Retrofit throw rather than return.
     */
    @POST("gubdd_fine.update")
    suspend fun updateState(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body request: UpdateStateFineRequest
    ): StateFineResponse

    /**
     * Returns the raw Response with no body, so callers judge success by its status code, and an
     * error status does not throw.
     */
    @POST("gubdd_fine.add")
    suspend fun addFine(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body request: AddFineRequest
    ): Response<Void>

    @POST("gubdd_fine.edit")
    suspend fun editFineData(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body request: EditFineDataRequest
    ): Response<Void>

}
