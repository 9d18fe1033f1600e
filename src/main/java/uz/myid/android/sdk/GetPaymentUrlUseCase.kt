/*
 * Fetches a payment URL by wrapping the params' order and merchant data in a SplitOrderInitRequest
 * and sending it through PaymentApi. A success maps to its paymentUrl, and a failure passes
 * through unchanged.
 */
package uz.myid.android.sdk

import com.yandex.pay.lite.data.network.requests.url.GetPaymentUrlRequestDto

internal class GetPaymentUrlUseCase(private val api: PaymentApi) : SuspendValueProcessor<GetPaymentUrlParams>(
    Dispatchers4.io()
) {
    override suspend fun processValue(value: GetPaymentUrlParams): Result<String?> {
        return fetchPaymentUrl(value)
    }

    suspend fun fetchPaymentUrl(request: GetPaymentUrlParams): Result<String?> {
        return SplitOrderInitRequest(GetPaymentUrlRequestDto(request.orderData, request.merchantData)).let {

            api.getPaymentUrl(it).mapCatching { response ->
                response.paymentUrl
            }
        }
    }
}
