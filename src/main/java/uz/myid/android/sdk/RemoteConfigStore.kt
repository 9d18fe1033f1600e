package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The links of ConfigStore, read from the remote config on each call; a key the config does not
 * set reads as an empty link (the page is not offered).
 */
@Singleton
class RemoteConfigStore @Inject constructor(
    private val remoteConfig: RemoteConfigClient
) : ConfigStore {
    override fun fastPaymentInfoUrl(): String = remoteConfig.getString("fast_payment_info_url")

    override fun getPremiumUrl(): String = remoteConfig.getString("premium_url")

    override fun getPromoUrl(): String = remoteConfig.getString("promo_url")

    override fun getAiAssistantUrl(): String = remoteConfig.getString("ai_assistant_url")

    override val authorizedBaseUrl: String get() = remoteConfig.getString("menu_authorized_url")

    override val guestBaseUrl: String get() = remoteConfig.getString("menu_guest_url")

    override val helpUrl: String get() = remoteConfig.getString("subscriptions_no_paywall_url")
}
