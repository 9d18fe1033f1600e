/*
 * Declares Retrofit POST calls that fetch indoor categories and the services matching a request,
 * each emitting one list through a Single. The "id" header defaults to
 * RandomUtils.reqeustRandom(), which Kotlin evaluates again at each call; passing null makes
 * Retrofit leave the header out.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.indoor.IndoorServiceRequest
import uz.click.evo.data.remote.response.indoor.IndoorCategoryResponse
import uz.click.evo.data.remote.response.indoor.IndoorServiceResponse

interface IndoorPaymentService {

    @POST("indoor.category.list")
    fun getIndoorCategories(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<List<IndoorCategoryResponse>>

    @POST("indoor.service.list")
    fun getIndoorServices(
        @Body request: IndoorServiceRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<IndoorServiceResponse>>

    companion object {
        // The endpoint is written on the shared generator before the instance is built, and it
        // stays set for whoever uses the generator next.
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            IndoorPaymentService::class.java)


    }
}
