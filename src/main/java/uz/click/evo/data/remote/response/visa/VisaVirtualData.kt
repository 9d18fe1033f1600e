/*
 * Moshi maps this virtual-card response into cards as Long values, rates and terms text, each
 * defaulting to empty when absent.
 */
package uz.click.evo.data.remote.response.visa

import com.squareup.moshi.Json

data class VisaVirtualData(
    @Json(name = "cards")
    var cards: List<Long> = emptyList(),

    @Json(name = "rates")
    var rates: List<Rate> = emptyList(),

    @Json(name = "terms")
    var terms: String = ""
)
