package uz.click.evo.data.remote.response.visa

import uz.myid.android.sdk.te3
import com.squareup.moshi.Json

/**
 * All fields are var and may be reassigned after construction.
 */
data class VisaVirtualData(
    @Json("cards")
    var cards: List<Long> = te3.n(),

    @Json("rates")
    var rates: List<Rate> = te3.n(),

    @Json("terms")
    var terms: String = ""
)
