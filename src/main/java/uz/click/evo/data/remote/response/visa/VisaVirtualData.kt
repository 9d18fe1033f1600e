package uz.click.evo.data.remote.response.visa

import uz.myid.android.sdk.te3
import uz.myid.android.sdk.zaa

/**
 * All fields are var and may be reassigned after construction.
 */
data class VisaVirtualData(
    @zaa("cards")
    var cards: List<Long> = te3.n(),

    @zaa("rates")
    var rates: List<Rate> = te3.n(),

    @zaa("terms")
    var terms: String = ""
)
