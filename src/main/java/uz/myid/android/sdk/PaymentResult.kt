/*
 * Outcomes of a payment flow: three stateless cases and a completed one carrying the overall
 * status, the per-item statuses and the total.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList

internal sealed interface PaymentResult {

    object Empty : PaymentResult

    object Unavailable : PaymentResult

    object CardPicker : PaymentResult

    data class Completed(
        val status: OverallStatus,
        val items: ImmutableList<PaymentStatusItem>,
        val totalAmount: String,
    ) : PaymentResult {
        /**
         * Prints status under the name overallStatus.
         */
        override fun toString(): String =
            "PaymentResult(overallStatus=$status, items=$items, amount=$totalAmount)"
    }
}
