/*
 * Submits a payment for the current payment type from the chosen card's account and turns the
 * response into detail lines and one outcome. It follows the same status scheme as invoice
 * payment. The exception is a completed transport ticket payment, which goes to its own LiveData
 * instead of the model's success handler.
 */
package uz.click.evo.ui.confirmation

import android.content.Context
import ci.Strings
import k3.DateUtils
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.adapter.ServiceType

internal class PaymentSubmit(
    private val model: ConfirmFragmentViewModel,
    private val dto: CardDto?,
    private val context: Context
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = model.confirmInteractor.submitPayment(
            model.getPaymentTypeId(),
            (dto ?: return).accountId,
            model.getParams(),
            model.getExtraParams(),
            model.isSplitPayment(),
            model.getHeaders(),
            model.getPlaceType() == PaymentConfirmationActivity.PlaceType.INDOOR
        )
        // The transaction id line is added only when the server returned an id.
        if (response.paymentId != null) {
            model.getDetails().add(context.getString(Strings.TRANSACTION_ID) + " " + response.paymentId)
        }
        model.getDetails().add(
            context.getString(Strings.DATE) + " " + DateUtils.format(
                response.datetime * 1000L,
                "HH:mm dd.MM.yyyy"
            )
        )
        if (response.paymentStatus < 0) {
            model.getDetails().add(context.getString(Strings.STATUS) + " " + response.paymentStatusDescription)
            model.getPaymentErrorLiveData().value = response
        } else if (response.paymentStatus == 2) {
            model.getDetails().add(context.getString(Strings.STATUS) + " " + response.paymentStatusDescription)
            // A completed transport ticket skips handlePaymentSuccess, so only the ticket observer
            // receives it.
            if (response.serviceType == ServiceType.TRANSPORT_TICKET) {
                model.getTransportTicketLiveData().value = response
            } else {
                model.handlePaymentSuccess(response)
            }
        } else if (response.paymentStatus == 1) {
            model.getDetails().add(context.getString(Strings.STATUS) + " " + response.paymentStatusDescription)
            model.getPaymentSuccessLiveData().value = response
        }
        response.data?.forEach { item ->
            model.getDetails().add("${item.key} : ${item.value}")
        }
    }
}
