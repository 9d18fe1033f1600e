package uz.myid.android.sdk

/** The status row at the end of the premium list; [isPremium] is whether the subscription is active. */
data class SubscriptionStatusItem(val isPremium: Boolean)
