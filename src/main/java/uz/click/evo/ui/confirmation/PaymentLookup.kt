/*
 * Pays an invoice from the chosen card's account and records the outcome in the model's detail
 * lines. A negative status goes to the error LiveData, status 2 to the model's success handler and
 * status 1 to the success LiveData. Any other status adds only the id and date lines, plus the
 * response's extra data.
 */
package uz.click.evo.ui.confirmation

import android.content.Context
import ci.Strings
import k3.DateUtils
import uz.click.evo.data.local.dto.card.CardDto

internal class PaymentLookup(
    private val model: ConfirmFragmentViewModel,
    private val dto: CardDto?,
    private val context: Context
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Both guards run before the call, so a missing invoice id or card ends the method with no
        // request and no detail lines.
        val response = model.invoiceRepository.payInvoice(
            model.parseInvoiceId() ?: return,
            (dto ?: return).accountId
        )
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
            model.handlePaymentSuccess(response)
        } else if (response.paymentStatus == 1) {
            model.getDetails().add(context.getString(Strings.STATUS) + " " + response.paymentStatusDescription)
            model.getPaymentSuccessLiveData().value = response
        }
        response.data?.forEach { item ->
            model.getDetails().add("${item.key} : ${item.value}")
        }
    }
}
