/*
 * Runs a cache-then-network flow into a Flowable emitter as soon as a subclass is constructed.
 * Local data is first emitted as loading. Once remote succeeds, the local subscription is
 * disposed, saveCallResult stores the result, and local is read again and emitted as success
 * before completing. The remote call is subscribed and observed on new threads.
 */
package uz.click.evo.utils.network

import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

abstract class NetworkBoundSource<LocalType, RemoteType>(emitter: FlowableEmitter<Resource<LocalType>>) {

    abstract val local: Single<LocalType>

    abstract val remote: Single<RemoteType>

    abstract fun saveCallResult(data: RemoteType)

    // Emits cached local data as loading, then saves the remote result and emits local data as success
    init {
        val localResource = this.local
            .map {
                return@map Resource.loading(it)
            }.subscribe(
            {
                emitter.onNext(it)
            }, {
                // A failure reading the first local value is only printed, so the stream keeps
                // waiting for the remote result.
                it.printStackTrace()
            }
        )

        this.remote
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .subscribe(
                { remoteData ->
                    localResource.dispose()
                    saveCallResult(remoteData)
                    // Local is re-read after saving, so the success value reflects what was
                    // stored, not the raw remote response.
                    this.local
                        .map {
                            return@map Resource.success(it)
                        }
                        .subscribe(
                            {
                                emitter.onNext(it)
                                emitter.onComplete()
                            }, {
                                it.printStackTrace()
                                // tryOnError does not throw if the emitter has already terminated
                                // or been cancelled.
                                emitter.tryOnError(it)
                            }
                        )
                }, {
                    // Failures are printed and passed on to the emitter as an error.
                    it.printStackTrace()
                    emitter.tryOnError(it)
                }
            )
    }
}
