/*
 * Passes an RxJava error into the SingleEmitter for ServiceMeta, but only when actually() returns
 * an emitter; otherwise the error is dropped here.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

import uz.click.evo.data.remote.response.services.ServiceMeta

internal class ServiceMetaErrorConsumer(
    private val emitter: SingleEmitter<ServiceMeta>
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        emitter.actually()?.onError(e)
    }
}
