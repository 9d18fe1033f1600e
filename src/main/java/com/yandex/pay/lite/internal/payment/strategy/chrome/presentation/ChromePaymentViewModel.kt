package com.yandex.pay.lite.internal.payment.strategy.chrome.presentation

import androidx.lifecycle.o
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uz.myid.android.sdk.BaseViewModel
import uz.myid.android.sdk.ParsedResult
import uz.myid.android.sdk.PaymentStatus
import uz.myid.android.sdk.PaymentStatusPoller
import uz.myid.android.sdk.ScreenMode
import uz.myid.android.sdk.ViewModelFactory

class ChromePaymentViewModel(
    private val savedStateHandle: o,
    private val repository: PaymentStatusPoller
) : BaseViewModel() {
    var sessionToken: String = ""
        private set
    private var orderId: String = ""
    var email: String = ""
    var screenMode: ScreenMode = ScreenMode.PERSONAL_CABINET
    var isConfirmable: Boolean = true
    private val mutableState = MutableStateFlow<PaymentState>(PaymentState.InitialState)
    val state: StateFlow<PaymentState> = mutableState.asStateFlow()
    private var job: Job? = null

    fun onDismissed() {
        mutableState.value = PaymentState.OpenRedirectAppState
    }

    fun startPayment(orderId: String, sessionToken: String) {
        this.orderId = orderId
        this.sessionToken = sessionToken
        mutableState.value = PaymentState.OpenRedirectAppState
    }

    fun handleState() {
        val currentState = mutableState.value
        // Only the two waiting states start work; the other states are left as they are.
        when (currentState) {
            is PaymentState.WaitRedirectAppState -> retryPayment()
            is PaymentState.WaitPaymentResultState -> checkPaymentStatus()
            is PaymentState.InitialState,
            is PaymentState.ReturnResultState,
            is PaymentState.OpenRedirectAppState -> {
                /* no-op */
            }
        }.also { }
    }

    fun retryPayment() {
        // Switching to WaitPaymentResultState first makes a later handleState re-check the status
        // instead of retrying again.
        mutableState.value = PaymentState.WaitPaymentResultState
        checkPaymentStatus()
    }

    fun dismissPayment() {
        val mode = screenMode
        if (mode == ScreenMode.PAYMENT) {
            // Outside PAYMENT mode, dismissal leaves the state unchanged.
            mutableState.value = PaymentState.WaitRedirectAppState
        }
    }

    // Запрашивает статус платежа по токену сессии и публикует результат;
    // неудачный запрос считается ожидающим платежом.
    fun checkPaymentStatus() {
        // Cancelling the previous request stops a stale response from being emitted after a newer
        // check.
        job?.cancel()
        job = viewModelScope.launch {
            // The token is read once so the queried token and the one reported in Success match
            // even if startPayment replaces it mid-request.
            val local = sessionToken
            val response = repository.execute(local).getOrNull()
            val result = when (response) {
                PaymentStatus.SUCCESS -> ParsedResult.Success(local)
                PaymentStatus.PENDING -> ParsedResult.Pending
                PaymentStatus.ERROR -> ParsedResult.Error
                PaymentStatus.CANCEL -> ParsedResult.Cancel
                // A failed request gives null here and is reported as Pending, not Error.
                null -> ParsedResult.Pending
            }
            mutableState.emit(PaymentState.ReturnResultState(result))
        }
    }

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    fun release() {
        cancelJob()
    }

    interface Callbacks : ViewModelFactory
}
