/*
 * Moshi JSON model holding cards as Long values, VisaVirtualRate entries and a terms text, each
 * defaulting to empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class VisaVirtualData(
    @field:Json(name = "cards")
    var cards: List<Long> = emptyList(),
    @field:Json(name = "rates")
    var rates: List<VisaVirtualRate> = emptyList(),
    @field:Json(name = "terms")
    var terms: String = "",
)
