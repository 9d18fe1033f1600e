/*
 * Contract for home records: a Boolean refresh, a Flowable stream of the list, add, edit, and
 * delete by id.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.Response

import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.remote.request.myhome.AddMyHome
import uz.click.evo.data.remote.request.myhome.EditMyHome
import uz.click.evo.data.remote.response.myhome.AddMyHomeResponse

interface  MyHomeRepository {
    fun getMyHomeList() : Single<Boolean>
    fun getMyHome():Flowable<List<MyHomeData>>
    fun addMyHome(data: AddMyHome):Single<Boolean>
    fun editMyHome(data: EditMyHome):Single<AddMyHomeResponse>
    fun deleteMyHome(id:Long):Single<Response<Void>>
}
