/*
 * Forwards a failure from an inner RxJava subscription to the outer Single that emits a list of
 * auto-pay event services.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse

internal class AutoPayEventServicesError(private val emitter: SingleEmitter<List<AutoPayEventServiceResponse>>) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // When actually() returns null, onError is not called.
        emitter.actually()?.onError(e)
    }
}
