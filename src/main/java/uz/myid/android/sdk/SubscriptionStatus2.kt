package uz.myid.android.sdk

/**
 * The subscription status the subscriptions screen's state keeps (SubscriptionStatus mapped):
 * the active section's clicks report its type.
 */
data class SubscriptionStatus2(
    val hasSubscription: Boolean = false,
    val hasMonitoring: Boolean = false,
    val type: String = "",
    val status: Boolean = false,
)
