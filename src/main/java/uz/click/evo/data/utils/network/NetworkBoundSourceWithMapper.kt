/*
 * Does the same cache-then-network read as NetworkBoundSource, but converts the remote value with
 * mapper() before saveCallResult and emits the local DtoType. Unlike that class it never calls
 * onComplete, so the stream stays open after success, and failures go through onError.
 */
package uz.click.evo.data.utils.network

import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

abstract class NetworkBoundSourceWithMapper<LocalType, RemoteType, DtoType>(emitter: FlowableEmitter<Resource<DtoType>>) {
    init {
        // Cached data is emitted as loading until the mapped remote result has been saved
        val firstDataDisposable =
            getLocal()
                .map { Resource.loading(it) }
                .subscribe({
                    emitter.onNext(it)
                }, {
                    // A failed local read ends the stream even before the remote result arrives.
                    emitter.onError(it)
                })
        // mapper() is called once when this chain is built; its function runs on the subscribing
        // new thread.
        getRemote()
            .map(mapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .subscribe({ fetched ->
                firstDataDisposable.dispose()
                saveCallResult(fetched)
                getLocal().map { Resource.success(it) }
                    .subscribe({
                        emitter.onNext(it)
                    }, {
                        emitter.onError(it)
                    })
            }, {
                emitter.onError(it)
            })
    }

    abstract fun getLocal(): Single<DtoType>

    abstract fun getRemote(): Single<RemoteType>

    abstract fun saveCallResult(data: LocalType)

    abstract fun mapper(): (RemoteType) -> LocalType
}
