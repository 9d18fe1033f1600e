/*
 * Passes any error from the auto-pay form request chain, including a parsing failure thrown in
 * AutoPayFormMapper, to the outer Single.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import uz.click.evo.data.remote.response.services.form.FormDetials

internal class AutoPayFormError(private val emitter: SingleEmitter<FormDetials>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        emitter.actually()?.onError(e)
    }
}
