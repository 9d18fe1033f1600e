/*
 * Holds one auto-payment as a mutable, parcelable record and builds it from an
 * AutoPaymentResponse. The response's raw type and status values become the AutoPayType and
 * ActivationState enums through their fromValue lookups.
 */
package uz.click.evo.data.local.entity

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.ActivationState
import uz.myid.android.sdk.AutoPayType
import uz.click.evo.data.remote.response.autopayment.AutoPaymentResponse

/**
 * Every field has a default, so an AutoPayment can be built with no arguments; Parcelize writes
 * each constructor property when the object is parcelled.
 */
@Parcelize
data class AutoPayment(
    var id: Long = 0,
    var autoPayType: AutoPayType = AutoPayType.OTHER,
    var serviceId: Long = 0,
    var datetime: Long = 0,
    var amount: BigDecimal = BigDecimal.ZERO,
    var value: String = "",
    var accountId: Long? = null,
    var name: String = "",
    var status: ActivationState = ActivationState.OTHER,
    var image: String = "",
    var cardTypes: List<String> = listOf(),
    var statusText: String = "",
    var description: String = ""
) : Parcelable {
    companion object {
        /**
         * Copies each response field straight across; only the type and the status are converted.
         */
        fun wrapFromResponse(response: AutoPaymentResponse): AutoPayment {
            // The first eight arguments are positional and must follow constructor order, while
            // the arguments from status onward are named, so reordering those parameters is
            // harmless.
            return AutoPayment(
                response.id,
                AutoPayType.fromValue(response.autoPayType),
                response.serviceId,
                response.datetime,
                response.amount,
                response.value,
                response.accountId,
                response.name,
                status = ActivationState.fromValue(response.status),
                image = response.image,
                cardTypes = response.cardTypes,
                statusText = response.statusText,
                description = response.description
            )
        }
    }
}
