/*
 * Every field has a default, so a no-argument instance is non-premium and non-renewing with null
 * details.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

data class PremiumStatusDto(
    val isPremium: Boolean = false,
    val expDate: String? = null,
    val price: BigDecimal? = null,
    val renewal: Boolean = false,
    val expiration: String? = null,
    val description: String? = null
)
