package uz.myid.android.sdk

/**
 * Links that the remote config sets: the premium, promo and AI assistant pages that
 * DeepLinkNavigator opens. An empty link means the page is not offered.
 */
interface ConfigStore {
    /** The page about fast (QR) payment that its screen links to. */
    fun fastPaymentInfoUrl(): String

    fun getPremiumUrl(): String

    fun getPromoUrl(): String

    fun getAiAssistantUrl(): String

    /** The link the navigator menu opens for a premium user (NavigatorMenuViewModel). */
    val authorizedBaseUrl: String

    /** The link the navigator menu opens for any other user. */
    val guestBaseUrl: String

    /** The subscriptions page without the paywall, opened from the menu's profile button. */
    val helpUrl: String
}
