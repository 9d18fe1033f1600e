/*
 * Relays a successfully loaded list of auto-pay event services from an inner subscription to the
 * outer Single's emitter.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse

internal class AutoPayEventServicesSuccess(private val emitter: SingleEmitter<List<AutoPayEventServiceResponse>>) :
    Consumer<List<AutoPayEventServiceResponse>> {
    override fun accept(list: List<AutoPayEventServiceResponse>) {
        // Nothing is emitted when actually() returns null.
        emitter.actually()?.onSuccess(list)
    }
}
