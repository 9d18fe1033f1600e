package uz.click.evo.data.repository

import uz.click.evo.data.remote.response.premium.PremiumOffResponse
import uz.click.evo.data.remote.response.premium.PremiumTariffResponse
import uz.myid.android.sdk.SubscriptionInfo2

/**
 * The premium subscription on the server: the tariffs offered (each with the barcode that pays
 * it), the user's subscription state, automatic renewal, promo codes and turning premium off.
 */
interface PremiumRepository {
    suspend fun loadBarcode(): List<PremiumTariffResponse>

    suspend fun loadSubscriptionInfo(): SubscriptionInfo2

    suspend fun sendRenewalRequest()

    suspend fun applyPromoCode(promoCode: String)

    suspend fun refreshPremiumStatus()

    suspend fun disablePremium()

    suspend fun getPremiumOffInfo(): PremiumOffResponse
}
