/*
 * Declares reactive operations to add, edit and delete a named home entry, to observe a list of
 * MyHomeData, and to trigger a list update.
 */
package uz.click.evo.ui.myhome.add

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.MyHomeData

interface MyHomeInteractor {
    fun addMyHome(name: String): Single<Boolean>
    fun editMyHome(id: Long, name: String): Single<Boolean>
    fun getMyHomeList(): Flowable<List<MyHomeData>>
    fun deleteMyHome(id: Long): Single<Boolean>
    fun updateMyHomeList(): Single<Boolean>
}
