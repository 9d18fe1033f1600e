/*
 * Delivers parsed favourite-form details from the inner request chain to the outer Single's
 * emitter, unless actually() returns null.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer
import uz.click.evo.data.remote.response.services.form.FormDetials

internal class FavoritesFormSuccess(private val emitter: SingleEmitter<FormDetials>) : Consumer<FormDetials> {
    override fun accept(detials: FormDetials) {
        emitter.actually()?.onSuccess(detials)
    }
}
