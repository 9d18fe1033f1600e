package uz.click.evo.ui.settings.notification

import java.math.BigDecimal

/**
 * The premium subscription as the notification settings show it: whether it is on, until when, its
 * price, the header's expiration colour and the tariff's description.
 */
data class PremiumUiState(
    val isPremium: Boolean,
    val premiumExpDate: String?,
    val premiumPrice: BigDecimal?,
    val gradientColor: String? = null,
    val description: String? = null,
    val renewal: Boolean = false
)
