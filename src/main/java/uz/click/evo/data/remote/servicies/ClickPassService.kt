/*
 * Declares one Retrofit POST that sends a TimeSyncRequest to "time.sync" and emits the parsed
 * TimeSyncResponse through a Flowable. The companion get() sets the shared endpoint before
 * building the proxy, and the "id" header defaults to a new RandomUtils.reqeustRandom() value per
 * call.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.clickpass.TimeSyncRequest
import uz.click.evo.data.remote.response.clickpass.TimeSyncResponse

interface ClickPassService {
    companion object {
        fun get(): ClickPassService{
            AppServiceGenerator.endpoint = "https://api.payments.example/app/"
            return AppServiceGenerator.getRetrofitInstance().create(ClickPassService::class.java)
        }
    }

    @POST("time.sync")
    fun timeSync(
        @Body request: TimeSyncRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<TimeSyncResponse>

}
