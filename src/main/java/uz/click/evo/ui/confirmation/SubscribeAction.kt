/*
 * Subscribes the chosen card's account under the given token and routes the result. An active
 * trial goes to the trial LiveData, and a trial without a payment becomes a failed payment
 * response for the error observer. Anything else is appended to the model's details.
 */
package uz.click.evo.ui.confirmation

import android.content.Context
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.response.yandex.SubscribeResponse

internal class SubscribeAction(
    private val model: ConfirmFragmentViewModel,
    private val token: String?,
    private val dto: CardDto?,
    private val context: Context
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The result is cast to SubscribeResponse, so any other type throws ClassCastException.
        val response = model.confirmInteractor.subscribe(
            token,
            (dto ?: return).accountId,
            model.getParams(),
            model.getExtraParams()
        ) as SubscribeResponse
        if (response.isTrial && response.status == 1) {
            model.getTrialLiveData().value = response
        } else if (response.isTrial && response.payment == null) {
            // Status -1 matches the negative-status failure case used by the payment classes;
            // without createdAt, the current milliseconds divided by 1000 give seconds.
            val paymentResponse = PaymentResponse(
                paymentId = null,
                paymentStatus = -1,
                paymentStatusDescription = response.description,
                data = null,
                isSplitPayment = false,
                datetime = response.createdAt ?: (System.currentTimeMillis() / 1000),
                serviceType = ServiceType.DEFAULT,
                null
            )
            model.getPaymentErrorLiveData().value = paymentResponse
        } else {
            model.appendSubscribeDetails(response, context)
        }
    }
}
