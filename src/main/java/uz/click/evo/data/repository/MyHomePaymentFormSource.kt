/*
 * Loads my-home payment form details for one id and myHomeId. Each subscription sends
 * GetMyHomeDataRequest and retries through retryUntilNetworkSuccess. MyHomePaymentFormMapper
 * parses the body, and the result or error is relayed to the matching consumer.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import uz.click.evo.data.remote.request.myhomepayment.GetMyHomeDataRequest
import uz.click.evo.data.remote.response.services.form.FormDetials

internal class MyHomePaymentFormSource(
    val repository: PaymentRepositoryImpl,
    private val id: Long,
    private val myHomeId: Long
) : SingleOnSubscribe<FormDetials> {
    override fun subscribe(emitter: SingleEmitter<FormDetials>) {
        repository.httpService.getMyHomeDataForm(
            GetMyHomeDataRequest(
                id,
                5,
                myHomeId
            )
        )
            .retryUntilNetworkSuccess()
            .map(MyHomePaymentFormMapper(this))
            .subscribe(
                MyHomePaymentFormSuccess(emitter), MyHomePaymentFormError(emitter)
            )
    }
}
