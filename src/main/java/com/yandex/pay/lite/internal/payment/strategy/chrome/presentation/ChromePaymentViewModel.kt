/*
 * Runs a payment flow as a state machine and exposes it as a StateFlow of PaymentState.
 * startPayment saves the order and session token and asks the screen to open the redirect app.
 * handleState then either retries or polls, depending on whether the state is WaitRedirectApp or
 * WaitPaymentResult. Status checks run as one coroutine in viewModelScope, and each new check
 * cancels the one before it. The outcome becomes ReturnResult, or the flow goes back to
 * WaitPaymentResult.
 */
package com.yandex.pay.lite.internal.payment.strategy.chrome.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uz.myid.android.sdk.BaseViewModel4
import uz.myid.android.sdk.ParsedResult
import uz.myid.android.sdk.PaymentStatus
import uz.myid.android.sdk.PaymentStatusPoller
import uz.myid.android.sdk.ScenarioType

internal class ChromePaymentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: PaymentStatusPoller
) : BaseViewModel4() {
    /**
     * Set in the shown code only by startPayment, and read by each status check.
     */
    var sessionToken: String = ""
        private set
    private var orderId: String = ""
    var email: String = ""
    var screenMode: ScenarioType = ScenarioType.PERSONAL_CABINET
    var isConfirmable: Boolean = true
    private val mutableState = MutableStateFlow<PaymentState>(PaymentState.Initial)
    val state: StateFlow<PaymentState> = mutableState.asStateFlow()
    /**
     * The running status check: replaced by each checkPaymentStatus and cleared by cancelJob.
     */
    private var job: Job? = null

    fun onDismissed() {
        mutableState.value = PaymentState.OpenRedirectApp
    }

    fun startPayment(orderId: String, sessionToken: String) {
        this.orderId = orderId
        this.sessionToken = sessionToken
        mutableState.value = PaymentState.OpenRedirectApp
    }

    fun handleState() {
        val currentState = mutableState.value
        // Only the two waiting states start work; every other state leaves things unchanged.
        when (currentState) {
            is PaymentState.WaitRedirectApp -> retryPayment()
            is PaymentState.WaitPaymentResult -> checkPaymentStatus()
            is PaymentState.Initial,
            is PaymentState.ReturnResult,
            is PaymentState.OpenRedirectApp -> {
                /* no-op */
            }
        }.also { }
    }

    fun retryPayment() {
        // The state moves to WaitPaymentResult before polling, so a later handleState polls again
        // rather than retrying.
        mutableState.value = PaymentState.WaitPaymentResult
        checkPaymentStatus()
    }

    fun dismissPayment() {
        val mode = screenMode
        // In any other screen mode, dismissal leaves the state unchanged.
        if (mode == ScenarioType.PAYMENT) {
            mutableState.value = PaymentState.WaitRedirectApp
        }
    }

    // Запрашивает статус платежа по токену сессии и публикует результат;
    // неудачный запрос считается ожидающим платежом.
    fun checkPaymentStatus() {
        // Cancelling first keeps at most one status request in flight.
        job?.cancel()
        job = viewModelScope.launch {
            // Reading the token once means a Success result carries the same token the request was
            // sent with.
            val local = sessionToken
            val response = repository.execute(local).getOrNull()
            val result = when (response) {
                PaymentStatus.SUCCESS -> ParsedResult.Success(local)
                PaymentStatus.ERROR -> ParsedResult.Error
                PaymentStatus.CANCEL -> ParsedResult.Canceled
                // A pending payment, or a failed request (null here), keeps the screen waiting
                // with its retry rather than returning a result.
                PaymentStatus.PENDING, null -> null
            }
            // For example, SUCCESS with token "t" emits ReturnResult(Success("t")), while PENDING
            // emits WaitPaymentResult.
            mutableState.emit(result?.let { PaymentState.ReturnResult(it) } ?: PaymentState.WaitPaymentResult)
        }
    }

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    fun release() {
        cancelJob()
    }
}
