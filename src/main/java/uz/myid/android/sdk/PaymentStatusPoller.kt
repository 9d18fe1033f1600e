/*
 * Polls a payment's status on Dispatchers.IO and turns the last response into a PaymentStatus.
 * processValue forwards to poll. poll gives the client a status request and a step function that
 * marks each response Done or Retry. The final Result goes through mapCatching, so an error from
 * mapping stays inside the Result.
 */
package uz.myid.android.sdk

import com.yandex.pay.lite.data.network.requests.status.GetPaymentStatusRequestDto
import com.yandex.pay.lite.data.network.requests.status.GetPaymentStatusResponseDto
import kotlinx.coroutines.Dispatchers

internal class PaymentStatusPoller(private val client: PaymentStatusClient) :
    SuspendValueProcessor<String, Result<PaymentStatus>>(Dispatchers.IO) {

    override suspend fun processValue(value: String): Result<PaymentStatus> = poll(value)

    suspend fun poll(paymentId: String): Result<PaymentStatus> =
        client.pollUntilDone(GetPaymentStatusRequestDto(paymentId))
            {
                it.nextStep()
            }.toPaymentResult()


    /**
     * The six listed statuses end polling, and any other string, including unknown ones, asks for
     * a retry.
     */
    private fun GetPaymentStatusResponseDto.nextStep(): PollingStep =
        when (status) {
            "failed",
            "commited",
            "approved",
            "refunded",
            "partially_refunded",
            "canceled" -> PollingStep.Done

            else -> PollingStep.Retry
        }

    private fun Result<GetPaymentStatusResponseDto>.toPaymentResult(): Result<PaymentStatus> =
        mapCatching { it.status.toPaymentResult() }

    /**
     * "refunded" and "partially_refunded" count as ERROR, not CANCEL, and any unlisted status
     * becomes PENDING.
     */
    private fun String.toPaymentResult(): PaymentStatus =
        when (this) {
            "commited",
            "approved" -> PaymentStatus.SUCCESS

            "failed", "refunded", "partially_refunded" -> PaymentStatus.ERROR
            "canceled" -> PaymentStatus.CANCEL
            else -> PaymentStatus.PENDING
        }
}
