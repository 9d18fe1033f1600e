/*
 * Declares Retrofit suspend endpoints that POST to the indoor category-list and service-list
 * methods and decode the response bodies into lists. Each method has a regular variant and a
 * big-cashback variant.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.local.entity.IndoorCategory
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.IndoorServiceRequest

interface IndoorApi {

    /**
     * The id header's default is evaluated again on every call that omits it, so each request gets
     * a fresh value from RandomUtils.reqeustRandom(). Retrofit omits a header whose value is null.
     */
    @POST("indoor.category.list")
    suspend fun getIndoorCategories(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<IndoorCategory>

    /**
     * The IndoorServiceRequest body is serialized by the Retrofit converter, and the same body
     * type serves the big-cashback service list.
     */
    @POST("indoor.service.list")
    suspend fun getIndoorServices(
        @Body request: IndoorServiceRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<IndoorService>

    @POST("promo.bigcashback.indoor.category.list")
    suspend fun getIndoorBigcashbackCategories(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<IndoorCategory>

    @POST("promo.bigcashback.indoor.service.list")
    suspend fun getBigCashbackIndoorServices(
        @Body request: IndoorServiceRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<IndoorService>
}
