/*
 * Moshi maps this limit response: a list of text lines plus the transfer_amount value.
 */
package uz.click.evo.data.remote.response.visa

import java.math.BigDecimal
import com.squareup.moshi.Json

class VisaDirectTransferLimit(
    val text: List<String>,
    @Json(name = "transfer_amount") val transferAmount: BigDecimal
)
