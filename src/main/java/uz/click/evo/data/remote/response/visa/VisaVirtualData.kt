package uz.click.evo.data.remote.response.visa

import com.squareup.moshi.Json

/**
 * All fields are var and may be reassigned after construction.
 */
data class VisaVirtualData(
    @Json("cards")
    var cards: List<Long> = emptyList(),

    @Json("rates")
    var rates: List<Rate> = emptyList(),

    @Json("terms")
    var terms: String = ""
)
