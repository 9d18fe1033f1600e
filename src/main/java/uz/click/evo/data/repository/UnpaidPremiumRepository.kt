package uz.click.evo.data.repository

import uz.click.evo.data.remote.response.premium.PremiumOffResponse
import uz.click.evo.data.remote.response.premium.PremiumTariffResponse
import uz.myid.android.sdk.PremiumStatusPlan
import uz.myid.android.sdk.PremiumSubscription
import uz.myid.android.sdk.SubscriptionInfo2

/**
 * Stand-in for the premium subscription service, whose server calls are not in the build: the
 * user reads as not subscribed, no plans or tariffs are offered, and the calls that would change
 * the subscription fail.
 */
class UnpaidPremiumRepository : PremiumRepository {
    override suspend fun fetchPremiumStatus(): PremiumStatusPlan = PremiumStatusPlan(subscriptionStatus = false)

    override suspend fun fetchPremiumTariffs(): List<PremiumSubscription> = emptyList()

    override suspend fun loadBarcode(): List<PremiumTariffResponse> = emptyList()

    override suspend fun loadSubscriptionInfo(): SubscriptionInfo2 = SubscriptionInfo2(subscriptionStatus = false)

    override suspend fun sendRenewalRequest() = unavailable()

    override suspend fun applyPromoCode(promoCode: String) = unavailable()

    override suspend fun refreshPremiumStatus() {
    }

    override suspend fun disablePremium() = unavailable()

    override suspend fun getPremiumOffInfo(): PremiumOffResponse = unavailable()

    private fun unavailable(): Nothing = throw IllegalStateException("the premium service is not in the build")
}
