/*
 * Queries the subscription record for the chosen card, using orderId as serviceId, and routes the
 * result to one of three outputs; a null card returns with nothing posted.
 */
package uz.click.evo.ui.confirmation

import android.content.Context
import uz.click.evo.data.remote.adapter.ServiceType
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.PaymentResponse

suspend fun PaymentConfirmationViewModel.subscriptionStatus(
    orderId: String,
    card: CardDto?,
    context: Context
) {
    val card = card ?: return
    val queryRecords = cardRepository.queryRecords(
        serviceId = orderId,
        cardToken = card.accountId,
        formParams = formParams,
        extraParams = extraParams,
    )

    when {
        // This case is checked first, so a status-1 trial goes to subscriptionLiveData even when
        // its payment is null.
        queryRecords.isTrial && queryRecords.status == 1 -> subscriptionLiveData.postValue(
            queryRecords
        )

        queryRecords.isTrial && queryRecords.payment == null -> {
            val payment = PaymentResponse(
                id = null,
                status = -1,
                description = queryRecords.description,
                message = null,
                hasCredentionalBack = false,
                createdAt = queryRecords.createdAt ?: (System.currentTimeMillis() / 1000),
                serviceType = ServiceType.DEFAULT,
                null
            )
            noticeLiveData.postValue(payment)
        }

        else -> {
            handleSubscriptionStatus(queryRecords, context)
        }
    }
}
