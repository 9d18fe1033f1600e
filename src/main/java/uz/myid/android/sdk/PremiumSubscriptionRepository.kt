package uz.myid.android.sdk

import uz.click.evo.data.remote.response.premium.PremiumTariffResponse

/**
 * The premium subscription on the server: the tariffs offered (each with the barcode that pays
 * it), the user's subscription state, and turning automatic renewal on.
 */
interface PremiumSubscriptionRepository {
    suspend fun loadBarcode(): List<PremiumTariffResponse>

    suspend fun loadSubscriptionInfo(): SubscriptionInfo2

    suspend fun sendRenewalRequest()
}
