/*
 * Request body pairing a data id with a BigDecimal amount; the selected currency defaults to "UZS"
 * when not given.
 */
package uz.click.evo.data.remote.request.visa

import java.math.BigDecimal
import com.squareup.moshi.Json

class VisaDirectTransferLimitRequest (
    @Json(name = "data_id")
    val dataId: String = "",
    @Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "selected_currency")
    val selectedCurrency: String = "UZS"
)
