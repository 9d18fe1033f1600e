package uz.myid.android.sdk

/** The header row of the premium list, shown while the subscription is inactive. */
object SubscriptionHeader
