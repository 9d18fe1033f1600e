package uz.myid.android.sdk

import com.squareup.moshi.Json
import java.math.BigDecimal
import uz.click.evo.data.remote.response.premium.PremiumSubscription

/**
 * The user's premium subscription state: whether it is active, the subscription itself, and the
 * cashback limit with what is left of it (both absent when the tariff has no limit).
 */
data class SubscriptionInfo2(
    @field:Json(name = "subscription_status") val subscriptionStatus: Boolean = false,
    @field:Json(name = "subscription") val subscription: PremiumSubscription? = null,
    @field:Json(name = "limit") val limit: BigDecimal? = null,
    @field:Json(name = "limit_left") val limitLeft: BigDecimal? = null,
)
