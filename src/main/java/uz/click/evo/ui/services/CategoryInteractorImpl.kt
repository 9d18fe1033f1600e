/*
 * Wraps PaymentRepository for the services screens. Categories arrive as a stream: first the
 * locally stored list, then, when online, a refreshed list. Service lists are fetched on the io
 * scheduler. Offline search filters services through DictonaryForOffline. The repository is
 * created lazily on first use, and this instance keeps the full service list for id-less offline
 * searches between calls.
 */
package uz.click.evo.ui.services

import com.app.basemodule.extensions.actually
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.entity.Category
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.PaymentRepositoryImpl
import uz.click.evo.utils.DictonaryForOffline

class CategoryInteractorImpl: CategoryInteractor {
    val paymentRepository: PaymentRepository by lazy {
        PaymentRepositoryImpl()
    }

    /**
     * Filled only by offlineSearch with a null id. Once it is non-empty, this class never reloads
     * it, so id-less searches keep using the first list fetched.
     */
    var allServicesForOfflineSearch = ArrayList<ServiceMerchant>()

    override fun getCategoriesSource(
        myHome: Boolean,
        isOnline: Boolean
    ): Flowable<List<Category>> {
        return Flowable.create({ emitter ->
            val disposables = CompositeDisposable()
            // Tying the composite to the emitter disposes both the local and the refresh
            // subscriptions when the subscriber cancels.
            emitter.setDisposable(disposables)
            disposables.add(paymentRepository.getCategories(myHome).subscribe({ localData ->
                emitter.actually()?.onNext(localData)
                // The refresh starts only after local data has been emitted, so the subscriber
                // sees the stored list first and the updated one second. An error from either
                // source ends the stream.
                if (isOnline) {
                    disposables.add(paymentRepository.updateCategories(myHome).subscribeOn(Schedulers.io()).subscribe(
                        { updatedData ->
                            Preferences.Configs.updatedCategoryForThisSession()
                            // The session flag is set before the refreshed list is emitted.
                            emitter.actually()?.onNext(updatedData)
                        },
                        { throwable -> emitter.actually()?.onError(throwable)
                        }))
                    }
                },
                { throwable -> emitter.actually()?.onError(throwable) }))
        }, BackpressureStrategy.BUFFER)
    }

    override fun getServices(id: Int, myHome: Boolean?):  Single<List<ServiceMerchant>> {
        // subscribeOn moves the repository call onto the io scheduler whatever thread subscribes.
        return paymentRepository.getServices(id, myHome).subscribeOn(Schedulers.io())
    }

    override fun updateServices(id: Int?, page: Int, searchText: String?, myHome: Boolean?): Single<List<ServiceMerchant>> {
        return paymentRepository.updateServices(id, page, searchText, myHome).subscribeOn(Schedulers.io())
    }

    override fun offlineSearch(id: Int?, searchText: String) : Single<List<ServiceMerchant>> {

        // Nothing here sets subscribeOn, so the repository reads run on the subscribing thread.
        // Searches with an id fetch that id's services anew on every call and are not cached.
        return Single.create { emit ->
            if (id == null) {
                // All services are loaded once and reused for later searches
                if (allServicesForOfflineSearch.isEmpty())
                    // If the repository returns an empty list, the cache stays empty and is
                    // queried again on the next id-less search.
                    allServicesForOfflineSearch = ArrayList<ServiceMerchant>(paymentRepository.getAllServices())
                emit.onSuccess(DictonaryForOffline.searchFromServices(allServicesForOfflineSearch, searchText))
            }
            else
                emit.onSuccess(DictonaryForOffline.searchFromServices(ArrayList<ServiceMerchant>(paymentRepository.getAllServices(id = id)), searchText))
        }

    }
}
