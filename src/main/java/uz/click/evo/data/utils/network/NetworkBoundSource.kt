/*
 * Serves a cache-then-network read into a Flowable emitter as soon as a subclass is constructed.
 * The local value is emitted as loading, the remote value is fetched on a new thread and handed to
 * saveCallResult, then local is read again and emitted as success before the stream completes.
 */
package uz.click.evo.data.utils.network

import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

abstract class NetworkBoundSource<LocalType, RemoteType>(emitter: FlowableEmitter<Resource<LocalType>>) {

    abstract fun getLocal(): Single<LocalType>

    abstract fun getRemote(): Single<RemoteType>

    abstract fun saveCallResult(data: RemoteType)

    init {
        // Cached data is emitted as loading until the remote result has been saved
        val firstDataDisposable = getLocal()
            .map { Resource.loading(it) }
            .subscribe({
                emitter.onNext(it)
            }, {
                it.printStackTrace()
            })
        getRemote()
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .subscribe({ fetched ->
                firstDataDisposable.dispose()
                // Saving must finish before the re-read below, so that the success value reflects
                // the fetched data.
                saveCallResult(fetched)
                getLocal().map { Resource.success(it) }
                    .subscribe({
                        emitter.onNext(it)
                        emitter.onComplete()
                    }, {
                        it.printStackTrace()
                        emitter.tryOnError(it)
                    })
            }, {
                // tryOnError reports a remote failure without error delivery to an emitter already
                // cancelled or terminated.
                it.printStackTrace()
                emitter.tryOnError(it)
            })
    }
}
