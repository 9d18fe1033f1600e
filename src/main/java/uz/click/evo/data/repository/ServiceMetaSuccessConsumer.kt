/*
 * Delivers a received ServiceMeta to the SingleEmitter it was built with, calling onSuccess only
 * when actually() gives a non-null emitter; otherwise nothing happens.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

import uz.click.evo.data.remote.response.services.ServiceMeta

internal class ServiceMetaSuccessConsumer(
    private val emitter: SingleEmitter<ServiceMeta>
) : Consumer<ServiceMeta> {
    override fun accept(meta: ServiceMeta) {
        emitter.actually()?.onSuccess(meta)
    }
}
