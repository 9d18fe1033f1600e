/*
 * Implements the home interactor as a thin pass-through to the repository, wrapping arguments into
 * request objects and turning edit and delete results into Booleans.
 */
package uz.click.evo.ui.myhome.add

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.remote.request.myhome.AddMyHome
import uz.click.evo.data.remote.request.myhome.EditMyHome
import uz.click.evo.data.repository.MyHomeRepository
import uz.click.evo.data.repository.MyHomeRepositoryImpl

class MyHomeInteractorImpl : MyHomeInteractor {

    /**
     * Each interactor instance gets its own repository, built when the interactor is constructed.
     */
    private val repository: MyHomeRepository = MyHomeRepositoryImpl()

    override fun addMyHome(name: String): Single<Boolean> =
        repository.addMyHome(AddMyHome(name))

    override fun editMyHome(id: Long, name: String): Single<Boolean> =
        repository.editMyHome(EditMyHome(id, name)).map { true }

    override fun getMyHomeList(): Flowable<List<MyHomeData>> =
        repository.getMyHome()

    override fun deleteMyHome(id: Long): Single<Boolean> =
        repository.deleteMyHome(id).map { true }

    override fun updateMyHomeList(): Single<Boolean> =
        repository.getMyHomeList()

}
