/*
 * Declares a receipt download that is built from getRetrofitInstanceForDownLoading() rather than
 * the general instance, after the shared endpoint has been set.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils

import io.reactivex.Flowable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming

import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.report.RecieptRequest

interface DownloadService {
    companion object {
        fun get(): DownloadService{
            AppServiceGenerator.endpoint = "https://api.payments.example/app/"
            return AppServiceGenerator.getRetrofitInstanceForDownLoading().create(DownloadService::class.java)
        }
    }

    @POST("download.receipt")
    @Streaming
    fun downloadReceipt(
        @Body recieptRequest: RecieptRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Flowable<Response<ResponseBody>>


}
