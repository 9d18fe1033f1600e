package uz.myid.android.sdk

/**
 * Binds to JSON key card_number; the default lets the class be built without arguments.
 */
data class CardNumberResponse(
    @field:JsonName(name = "card_number")
    var cardNumber: String = ""
)
