package uz.myid.android.sdk

/** What the offer details screen shows: the partner's name, description, logo and offer text. */
data class OfferDetailsState(
    val name: String,
    val description: String,
    val logo: String,
    val offer: String,
)
