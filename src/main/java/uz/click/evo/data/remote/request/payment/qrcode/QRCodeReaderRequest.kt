/*
 * Moshi request body carrying a scanned barcode string, with api_version defaulting to 1; both
 * fields are vars, so callers can change them after construction.
 */
package uz.click.evo.data.remote.request.payment.qrcode

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class QRCodeReaderRequest(
    @Json(name = "barcode") var barcode: String = "",
    @Json(name = "api_version") var apiVersion: Int = 1
)
