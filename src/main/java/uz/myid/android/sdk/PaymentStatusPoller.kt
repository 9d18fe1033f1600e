package uz.myid.android.sdk

import com.yandex.pay.lite.data.network.requests.status.GetPaymentStatusRequestDto
import com.yandex.pay.lite.data.network.requests.status.GetPaymentStatusResponseDto
import kotlinx.coroutines.Dispatchers

internal class PaymentStatusPoller(private val client: PaymentStatusClient) :
    SuspendValueProcessor<String, Result<PaymentResult>>(Dispatchers.IO) {

    override suspend fun processValue(value: String): Result<PaymentResult> = poll(value)

    suspend fun poll(paymentId: String): Result<PaymentResult> =
        client.pollUntilDone(GetPaymentStatusRequest(GetPaymentStatusRequestDto(paymentId)))
            {
                it.nextStep()
            }.toPaymentResult()


    /**
     * Any status outside these six, including unknown strings, keeps polling.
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

    /**
     * A failed request stays a failure, and mapCatching turns any exception thrown while mapping
     * into a failure.
     */
    private fun Result<GetPaymentStatusResponseDto>.toPaymentResult(): Result<PaymentResult> =
        mapCatching { it.status.toPaymentResult() }

    /**
     * Refunds, including partial ones, count as ERROR, and an unlisted status maps to PENDING.
     */
    private fun String.toPaymentResult(): PaymentResult =
        when (this) {
            "commited",
            "approved" -> PaymentResult.SUCCESS

            "failed", "refunded", "partially_refunded" -> PaymentResult.ERROR
            "canceled" -> PaymentResult.CANCEL
            else -> PaymentResult.PENDING
        }
}
