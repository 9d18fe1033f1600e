/*
 * Follows the same cache-then-network flow as NetworkBoundSource, but the remote value passes
 * through mapper() before saveCallResult, and local reads yield a separate DTO type. Any failure
 * in a local read or the remote call goes to emitter.onError, and the success value is emitted
 * without completing the stream.
 */
package uz.click.evo.utils.network

import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

abstract class NetworkBoundSourceWithMapper<LocalType, RemoteType, DtoType>(emitter: FlowableEmitter<Resource<DtoType>>) {

    abstract fun mapper(): (RemoteType) -> LocalType

    abstract fun saveCallResult(data: LocalType)

    abstract val local: Single<DtoType>

    abstract val remote: Single<RemoteType>

    // Emits cached local data as loading, then saves the mapped remote result and emits local data as success
    init {
        val localResource = this.local
            .map {
                return@map Resource.loading(it)
            }.subscribe(
                {
                    emitter.onNext(it)
                }, {
                    // Unlike NetworkBoundSource, a failure in the first local read ends the stream
                    // with an error.
                    emitter.onError(it)
                }
            )

        // mapper() is called once while the chain is built, and the function it returns converts
        // each remote value to LocalType.
        this.remote
            .map(mapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .subscribe(
                { remoteData ->
                    localResource.dispose()
                    saveCallResult(remoteData)
                    this.local
                        .map {
                            return@map Resource.success(it)
                        }
                        .subscribe(
                            {
                                emitter.onNext(it)
                            }, {
                                emitter.onError(it)
                            }
                        )
                }, {
                    emitter.onError(it)
                }
            )
    }
}
