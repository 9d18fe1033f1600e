/*
 * Gives the indoor screens their categories and services from a lazily created repository.
 * getCategoriesSource merges a local category stream with a one-off server fetch into a single
 * buffered Flowable. The server data is fetched when local data is empty or a per-session
 * preference flag asks for it. After a successful fetch, updatedIndoorForThisSession is called.
 * The other two methods pass straight to the repository.
 */
package uz.click.evo.ui.indoor

import com.app.basemodule.extensions.actually
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import uz.click.evo.data.local.entity.IndoorCategory
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.repository.IndoorRepository
import uz.click.evo.data.repository.IndoorRepositoryImpl

class IndoorInteractorImpl : IndoorInteractor {

    internal val indoorRepository: IndoorRepository by lazy {
        IndoorRepositoryImpl()
    }

    override fun getCategoriesSource(): Flowable<List<IndoorCategory>> {
        return Flowable.create<List<IndoorCategory>>({ emitter ->
            val disposables = CompositeDisposable()
            // Linking the composite to the emitter means cancelling the Flowable disposes the
            // local subscription and any server subscription added later.
            emitter.setDisposable(disposables)
            disposables.add(indoorRepository.getIndoorCategoriesLocal().subscribe { moduleDaoCategories ->
                emitter.actually()?.onNext(moduleDaoCategories)

                // The check runs on every local emission. `or` evaluates both sides. For example,
                // if the local list is empty, the server is fetched again even after the session
                // flag was updated.
                if (moduleDaoCategories.isEmpty() or Preferences.Configs.shouldUpdateIndoorForThisSession()) {
                    disposables.add(indoorRepository.getIndoorCategories().subscribe({ categoriesFromServer ->
                        Preferences.Configs.updatedIndoorForThisSession()
                        // Server categories go out after the local ones, so subscribers may get
                        // two lists in a row. A server error ends the whole stream.
                        emitter.actually()?.onNext(categoriesFromServer)

                    }, { error ->
                        emitter.actually()?.onError(error)
                    }))
                }
            })
        }, BackpressureStrategy.BUFFER)

    }

    override fun getCategories(): Single<List<IndoorCategory>> =
        indoorRepository.getIndoorCategories()

    override fun updateServices(
        location: Location?,
        id: Int?,
        page: Int,
        searchText: String?
    ): Single<List<IndoorService>> {
        return indoorRepository.getIndoorServices(location, id, page, searchText)
    }

}
