package uz.click.evo.data.repository

import uz.click.evo.data.remote.response.premium.PremiumOffResponse
import uz.click.evo.data.remote.response.premium.PremiumTariffResponse
import uz.myid.android.sdk.PremiumStatusPlan
import uz.myid.android.sdk.PremiumSubscription
import uz.myid.android.sdk.SubscriptionInfo2

/**
 * The premium subscription on the server: the user's status (with the current plan), the plans
 * and tariffs offered (each with the barcode that pays it), the subscription state, automatic
 * renewal, promo codes and turning premium off.
 */
interface PremiumRepository {
    suspend fun fetchPremiumStatus(): PremiumStatusPlan

    suspend fun fetchPremiumTariffs(): List<PremiumSubscription>

    suspend fun loadBarcode(): List<PremiumTariffResponse>

    suspend fun loadSubscriptionInfo(): SubscriptionInfo2

    suspend fun sendRenewalRequest()

    suspend fun applyPromoCode(promoCode: String)

    suspend fun refreshPremiumStatus()

    suspend fun disablePremium()

    suspend fun getPremiumOffInfo(): PremiumOffResponse
}
