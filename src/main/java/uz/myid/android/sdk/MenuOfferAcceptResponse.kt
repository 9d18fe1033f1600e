package uz.myid.android.sdk

/**
 * Holds only the server's success flag.
 */
data class MenuOfferAcceptResponse(
    @JsonField(name = "success") val success: Boolean
)
