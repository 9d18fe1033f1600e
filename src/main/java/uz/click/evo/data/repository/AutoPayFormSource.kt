/*
 * Builds a Single of auto-pay form details. On each subscription it requests the form over HTTP,
 * passes the call through retryUntilNetworkSuccess, and parses the body with AutoPayFormMapper.
 * The outcome reaches the emitter through AutoPayFormSuccess or AutoPayFormError.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import uz.click.evo.data.remote.request.autopay.GetAutoPayDataRequest
import uz.click.evo.data.remote.response.services.form.FormDetials

internal class AutoPayFormSource(
    val repository: PaymentRepositoryImpl,
    private val autoPayType: Int,
    private val autoPayId: Long?,
    private val serviceId: Long
) : SingleOnSubscribe<FormDetials> {
    override fun subscribe(emitter: SingleEmitter<FormDetials>) {
        // Nothing is cached here, so every subscription sends a new request.
        repository.httpService.getAutoPayForm(
            GetAutoPayDataRequest(
                5,
                autoPayType,
                autoPayId,
                serviceId = serviceId
            )
        )
            .retryUntilNetworkSuccess()
            .map(AutoPayFormMapper(this))
            .subscribe(
                AutoPayFormSuccess(emitter), AutoPayFormError(emitter)
            )
    }
}
