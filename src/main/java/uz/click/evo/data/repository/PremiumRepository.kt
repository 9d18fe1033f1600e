package uz.click.evo.data.repository

import uz.myid.android.sdk.PremiumStatusPlan
import uz.myid.android.sdk.PremiumSubscription

/**
 * The premium subscription on the server, as the subscriptions screen reads it: the user's status
 * (with the current plan) and the plans on offer.
 */
interface PremiumRepository {
    suspend fun fetchPremiumStatus(): PremiumStatusPlan

    suspend fun fetchPremiumTariffs(): List<PremiumSubscription>
}
