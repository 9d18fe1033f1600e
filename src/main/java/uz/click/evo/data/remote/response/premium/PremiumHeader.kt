package uz.click.evo.data.remote.response.premium

import uz.myid.android.sdk.zaa

/**
 * Only expiration defaults to null, so "absent" differs from empty text.
 */
data class PremiumHeader(
    @field:zaa(name = "description") val description: String = "",
    @field:zaa(name = "price") val price: String = "",
    @field:zaa(name = "expiration") val expiration: String? = null
)
