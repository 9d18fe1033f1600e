package uz.myid.android.sdk

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.data.local.entity.RecentPayment
import uz.click.evo.data.remote.PaymentState
import uz.click.evo.data.remote.adapter.ServiceType
import uz.click.evo.data.remote.response.report.PaymentItem

/** What a tap on a recent payment opens: its details by id, or by the payment itself. */
sealed interface EventFlow {
    data class OpenPaymentById(val paymentId: Long) : EventFlow
    data class OpenPayment(val payment: PaymentItem) : EventFlow
}

/** The stored payment as the server's payment item (the reverse of RecentPayment.toEntity). */
fun RecentPayment.toDto(): PaymentItem = PaymentItem(
    paymentId = paymentId, amount = amount, comissionAmount = comissionAmount, state = state,
    paymentStatusDescription = paymentStatusDescription, serviceName = serviceName, datetime = datetime,
    image = image, credit = credit, repeatable = repeatable, cardNum = cardNum,
    favoritePermission = favoritePermission, myHomePermission = myHomePermission, receipt = receipt,
    cancelPermission = cancelPermission, barcodeUrl = barcodeUrl, ofdBarcodeData = ofdBarcodeData,
    serviceType = ServiceType.entries.firstOrNull { it.value == serviceType }, serviceId = serviceId, data = data,
)

/** The widget's cell: the amount and date as the reports list shows them (datetime in seconds). */
fun RecentPayment.toPaymentItem(): RecentPaymentItemUiState = RecentPaymentItemUiState(
    paymentId = paymentId,
    image = image,
    assetName = null,
    assetPath = null,
    amount = DecimalFormat("#,###.##", DecimalFormatSymbols(Locale.getDefault()).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }).format(amount),
    hasError = state == PaymentState.ERROR.code,
    date = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault()).format(datetime * 1000),
)
