package uz.myid.android.sdk

/**
 * Every parameter has a default, so a no-arg constructor exists. The annotations target the
 * backing fields.
 */
data class VisaVirtualData(
    @field:JsonName(name = "cards")
    var cards: List<Long> = emptyList(),
    @field:JsonName(name = "rates")
    var rates: List<VisaVirtualRate> = emptyList(),
    @field:JsonName(name = "terms")
    var terms: String = "",
)
