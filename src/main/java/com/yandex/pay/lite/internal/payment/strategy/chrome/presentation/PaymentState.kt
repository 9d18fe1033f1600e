/*
 * States of the payment screen, emitted by the view model and rendered by the activity's
 * collector; only ReturnResult carries data.
 */
package com.yandex.pay.lite.internal.payment.strategy.chrome.presentation

import uz.myid.android.sdk.ParsedResult

internal sealed interface PaymentState {

    data object Initial : PaymentState

    data object OpenRedirectApp : PaymentState

    data object WaitRedirectApp : PaymentState

    data object WaitPaymentResult : PaymentState

    @JvmInline
    value class ReturnResult(
        val result: ParsedResult,
    ) : PaymentState
}
