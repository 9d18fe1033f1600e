package uz.myid.android.sdk

/**
 * A mini app's offer type as the server names it ("type"); only OPEN is told apart, any other
 * name reads as UNKNOWN.
 */
enum class OfferType {
    OPEN, UNKNOWN;

    companion object {
        fun from(type: String?): OfferType = entries.firstOrNull { it.name == type } ?: UNKNOWN
    }
}
