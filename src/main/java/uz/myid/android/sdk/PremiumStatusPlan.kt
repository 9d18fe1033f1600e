package uz.myid.android.sdk

/**
 * The user's premium status: whether a subscription is active, and the subscribed plan if any.
 */
data class PremiumStatusPlan(
    val subscriptionStatus: Boolean = false,
    val subscription: PremiumSubscription? = null
)
