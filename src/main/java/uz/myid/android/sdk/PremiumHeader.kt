package uz.myid.android.sdk

/**
 * Values not supplied default to empty description and price and a null expiration.
 */
data class PremiumHeader(
    @field:t3d(name = "description")
    val description: String = "",
    @field:t3d(name = "price")
    val price: String = "",
    @field:t3d(name = "expiration")
    val expiration: String? = null,
)
