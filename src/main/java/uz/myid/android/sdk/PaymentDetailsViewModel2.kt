/*
 * Loads one payment by the id from the navigation route, maps it into the observable UI state and
 * logs an analytics event for it. The loaded PaymentItem is kept in a field that the
 * fiscal-receipt and share actions read, so those actions do nothing until a load succeeds.
 * One-off results, such as a barcode link or a share URI, go out through a shared flow. Meanwhile,
 * uiState carries the loading flag around each coroutine.
 */
package uz.myid.android.sdk

import receipt.ReceiptGenerator
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.repository.PaymentRepository

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.remote.response.ai.WidgetSource
import uz.click.evo.screens.aiassistant.screens.paymentDetails.PaymentDetailsRoute

class PaymentDetailsViewModel2(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val paymentRepository: PaymentRepository,
    private val reportDetailsFileGenerator: ReceiptGenerator,
    private val savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    val uiState = MutableStateFlow(TransactionItem())

    private val _events = MutableSharedFlow<ReceiptEvents2>()
    val events = _events.asSharedFlow()

    /**
     * Each of these three fields decodes the route arguments from the saved state separately.
     */
    private val paymentId = savedStateHandle.toRoute<PaymentDetailsRoute>().paymentId
    val wasExpanded = savedStateHandle.toRoute<PaymentDetailsRoute>().wasExpanded
    private val widgetSource: WidgetSource = savedStateHandle.toRoute<PaymentDetailsRoute>().widgetSource

    /**
     * Stays null until loadPaymentDetails succeeds; onFiscalReceiptClick and shareReceipt return
     * early while it is null.
     */
    private var selectedPayment: PaymentItem? = null


    init {
        // Property initializers and init blocks run in declaration order, so the route fields
        // above are already set when this runs.
        loadPaymentDetails()
    }

    fun loadPaymentDetails(): Job = scope.launch {
        uiState.update { it.copy(isLoading = true) }
        try {
            // The !! turns a null result into an exception that runCatching swallows, so a missing
            // payment leaves the previous state and only clears the loading flag.
            runCatching { paymentRepository.paymentItemById(paymentId = paymentId)!! }.onSuccess {
                selectedPayment = it
                // Replaces the whole state with a freshly mapped item instead of copying the
                // previous one.
                uiState.update { _ -> TransactionMapperKt.toTransactionItem(it, false) }
                analyticsManager.logEvent(
                    ReceiptEvents(
                        type = if (widgetSource == WidgetSource.P2P_SERVICE) ReceiptEvents.ReceiptEventType.P2P else ReceiptEvents.ReceiptEventType.PAYMENT,
                        serviceId = it.serviceId,
                        amount = it.amount
                    )
                )
            }
        } finally {
            // Runs on success, failure and cancellation alike, so the loading flag is always
            // cleared.
            uiState.update { it.copy(isLoading = false) }
        }
    }

    fun openP2pTransfer() {
        analyticsManager.logEvent(
            AiReceiptBackClick(
                ReceiptEvents.ReceiptEventType.P2P
            )
        )
    }

    fun onFiscalReceiptClick() {
        val selectedPayment = selectedPayment ?: return
        // Without barcode data no event is emitted, yet the analytics event below is still logged.
        selectedPayment.ofdBarcodeData?.let {
            // emit is a suspend call, so it needs a coroutine of its own here.
            viewModelScope.launch {
                _events.emit(ReceiptEvents2.OfdBarcode(ofdLink = it))
            }
        }
        analyticsManager.logEvent(
            ReceiptActionEvent(
            type = ReceiptActionEvent.Type.FISCAL_RECEIPT,
            receiptType = if (widgetSource == WidgetSource.P2P_SERVICE) ReceiptEvents.ReceiptEventType.P2P else ReceiptEvents.ReceiptEventType.PAYMENT)
        )
    }

    fun shareReceipt(context: Context) {
        val payment = selectedPayment ?: return
        scope.launch {
            uiState.update { it.copy(isLoading = true) }
            try {
                // A thrown exception or a null URI ends the coroutine without emitting an event,
                // and the finally block still clears the loading flag.
                val uri = runCatching {
                    reportDetailsFileGenerator.generateShareUri(context, payment, null)
                }.getOrNull() ?: return@launch

                _events.emit(ReceiptEvents2.ShareUri(uri = uri))
            } finally {
                uiState.update { it.copy(isLoading = false) }
            }
        }
        // Logged immediately rather than after the launched coroutine, so it is recorded even when
        // generation fails.
        analyticsManager.logEvent(
            ReceiptActionEvent(
                type = ReceiptActionEvent.Type.SHARE,
                receiptType = ReceiptEvents.ReceiptEventType.PAYMENT)
        )
    }
    /**
     * Amount and fee share one currency suffix, which is empty when currency is null; the payment
     * id and card number lines appear only when those values are present.
     */
    private fun buildReceiptLines(context: Context, payment: PaymentItem): List<String> {
        return buildList {
            val currencySuffix = payment.currency.orEmpty()
            add("${context.getString(R.string.ai_receipt_amount_label)}: ${FormatUtils.formatDecimal(payment.amount)} $currencySuffix")
            add("${context.getString(R.string.ai_receipt_fee_label)}: ${FormatUtils.formatDecimal(payment.comissionAmount)} $currencySuffix")
            payment.paymentId?.let { id ->
                add("${context.getString(R.string.ai_gpt_touch_id_payment)}: $id")
            }
            // datetime is treated as seconds and converted to milliseconds, e.g. 1700000000
            // becomes 1700000000000.
            add("${context.getString(R.string.ai_date)}: ${FormatUtils.formatDate(payment.datetime * 1000L, "HH:mm dd.MM.yyyy")}")
            if (!payment.cardNum.isNullOrEmpty()) {
                add("${context.getString(R.string.ai_receipt_pan_label)}: ${payment.cardNum}")
            }
            // The status code picks the fallback text when no description is provided
            val statusValue = payment.paymentStatus ?: payment.state
            // A provided description wins in every branch; e.g. code 2 with no description gives
            // the failed string, and any other code, including null, gives in-progress.
            val statusText = when (statusValue) {
                1 -> payment.paymentStatusDescription ?: context.getString(R.string.ai_payment_status_completed)
                2 -> payment.paymentStatusDescription ?: context.getString(R.string.ai_payment_status_failed)
                else -> payment.paymentStatusDescription ?: context.getString(R.string.ai_payment_status_in_progress)
            }
            add("${context.getString(R.string.ai_payment_status)}: $statusText")
            payment.data.forEach { item ->
                val name = item.key.orEmpty()
                val value = item.value.orEmpty()
                // Entries whose key or value is null or blank are skipped.
                if (name.isNotBlank() && value.isNotBlank()) {
                    add("$name : $value")
                }
            }
        }
    }

}
