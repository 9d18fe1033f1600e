/*
 * Declares Retrofit POST calls that fetch regions, change the selected region and fetch times,
 * each sending an id header.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.remote.response.ramadan.ChangeRegion
import uz.click.evo.data.remote.response.ramadan.RamadanTime
import uz.click.evo.data.remote.response.ramadan.Regions

internal interface RamadanApi {

    /**
     * The default id is evaluated on each call, as the other services' request ids are.
     */
    @POST("ramadan.get.regions")
    suspend fun getRegions(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<Regions>

    /**
     * Only the raw Response with an empty body comes back, so callers must check its status
     * themselves, since errors are not thrown.
     */
    @POST("ramadan.change.region")
    suspend fun changeRegion(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body request: ChangeRegion
    ): Response<Void>

    @POST("ramadan.get.time")
    suspend fun getTime(@Header("id") id: Long? = RandomUtils.reqeustRandom()): RamadanTime
}
