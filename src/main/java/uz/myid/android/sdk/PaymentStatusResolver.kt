package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

/**
 * Обрабатывает результат платежа.
 *
 * Логика:
 * 1. Запросить ссылку на конечный статус платежа
 * 2. Если ссылку получить не удалось — взять ссылку из запроса
 * 3. Сбросить платёж в состоянии экрана
 * 4. Открыть полученную ссылку
 */
internal suspend fun PaymentStatsResolver(
    viewModel: SmpViewModel,
    request: PaymentRequest2,
    amount: Long,
) {
    // Any failure from fetchPaymentUrl other than cancellation, thrown or otherwise, becomes null,
    // so the request's fallback deeplink is opened instead.
    val paymentUrl = runCatching {
        viewModel.smpVenuesRepository.fetchPaymentUrl(
            amount,
            request.requestId(),
            request.items(),
        )
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    val finalDeeplink = paymentUrl ?: request.fallbackDeeplink()
    // pendingPayment is cleared before the deeplink is handled.
    viewModel.stateFlow.update {
        it.copy(pendingPayment = null)
    }
    viewModel.handleDeeplink(finalDeeplink)
}
