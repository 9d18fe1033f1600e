/*
 * Keeps a local copy of the MyHome list in step with the server. Reads come from the database as a
 * Flowable. Fetch and add go to the network, then write the mapped result through the DAO before
 * reporting success. Edit and delete only call the server, so the stored list changes only after a
 * later getMyHomeList.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.remote.request.myhome.AddMyHome
import uz.click.evo.data.remote.request.myhome.DeleteMyHome
import uz.click.evo.data.remote.request.myhome.EditMyHome
import uz.click.evo.data.remote.response.myhome.AddMyHomeResponse
import uz.click.evo.data.remote.response.myhome.MyHome
import uz.click.evo.data.remote.servicies.MyHomeService

class MyHomeRepositoryImpl(
    private val httpService: MyHomeService = MyHomeService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : MyHomeRepository {

    override fun getMyHome(): Flowable<List<MyHomeData>> {
        return database.myHomeDao().getMyHomeList()
    }

    override fun getMyHomeList() = Single.create<Boolean> { emitter ->
        emitter.setDisposable(httpService.getMyHomeList().retryUntilNetworkSuccess().subscribe({
            // The server list is mapped to entities and written before onSuccess(true), so
            // subscribers of getMyHome see the new rows. Success never carries false. Failures go
            // to onError and leave the database as it was.
            database.myHomeDao().updateMyHome(wrapperData(it))
            emitter.actually { onSuccess(true) }
        }, {
            emitter.actually { onError(it) }
        }))
    }

    override fun addMyHome(data: AddMyHome) = Single.create<Boolean> { emitter ->
        val disposables = CompositeDisposable()
        // The CompositeDisposable is registered first, so disposing the Single also disposes the
        // nested reload that is added to it later.
        emitter.setDisposable(disposables)
        disposables.add(httpService.addMyHome(data = data).retryUntilNetworkSuccess().subscribe({
            // After adding, reload the full list and store it locally
            disposables.add(httpService.getMyHomeList().retryUntilNetworkSuccess().subscribe({
                database.myHomeDao().updateMyHome(wrapperData(it))
                emitter.actually { onSuccess(true) }
            }, {
                emitter.actually { onError(it) }
            }))
        }, {
            emitter.actually { onError(it) }
        }))
    }

    override fun editMyHome(data: EditMyHome): Single<AddMyHomeResponse> =
        httpService.editMyHome(data = data).retryUntilNetworkSuccess()

    override fun deleteMyHome(id: Long): Single<Response<Void>> =
        httpService.deleteMyHome(data = DeleteMyHome(id)).retryUntilNetworkSuccess()

    /**
     * Copies id, name, paymentDate and paymentAmount into entities. An empty response gives an
     * empty list.
     */
    private fun wrapperData(data: List<MyHome>) = data.map {
        MyHomeData(it.id, it.name, it.paymentDate, it.paymentAmount)
    }
}
