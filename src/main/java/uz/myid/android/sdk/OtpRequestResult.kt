package uz.myid.android.sdk

import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement

/**
 * PaymentPhoneViewModel's results (written from its calls): the typed number while a request is
 * held, or the service the server found for the number.
 */
sealed interface OtpRequestResult {
    data class Held(val phone: String) : OtpRequestResult
    data class Sent(val response: QRCodeReaderElement) : OtpRequestResult
}
