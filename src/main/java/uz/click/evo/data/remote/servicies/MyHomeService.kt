/*
 * Declares Retrofit POST calls to list, add, edit and delete home entries on the evo base set in
 * get(). Add and edit both post to myhome.save and both emit an AddMyHomeResponse. Only the body
 * type, AddMyHome or EditMyHome, differs between the two.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.myhome.AddMyHome
import uz.click.evo.data.remote.request.myhome.DeleteMyHome
import uz.click.evo.data.remote.request.myhome.EditMyHome
import uz.click.evo.data.remote.response.myhome.AddMyHomeResponse
import uz.click.evo.data.remote.response.myhome.MyHome

interface MyHomeService {

    @POST("myhome.list")
    fun getMyHomeList(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<MyHome>>

    /**
     * In these three calls the defaulted id comes before the body, so Kotlin callers pass the body
     * by name or supply id explicitly.
     */
    @POST("myhome.save")
    fun addMyHome(
            @Header("id") id: Long? = RandomUtils.reqeustRandom(),
            @Body data: AddMyHome
    ): Single<AddMyHomeResponse>

    @POST("myhome.save")
    fun editMyHome(
            @Header("id") id: Long? = RandomUtils.reqeustRandom(),
            @Body data: EditMyHome
    ): Single<AddMyHomeResponse>

    @POST("myhome.delete")
    fun deleteMyHome(
            @Header("id") id: Long? = RandomUtils.reqeustRandom(),
            @Body data: DeleteMyHome
    ): Single<Response<Void>>

    companion object {
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            MyHomeService::class.java)
    }

}
