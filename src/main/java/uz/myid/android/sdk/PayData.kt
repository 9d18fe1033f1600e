/*
 * Immutable payment settings for a service; only the account id, permission flags, auto-payment,
 * banner and latest-payments flag have defaults.
 */
package uz.myid.android.sdk

data class PayData(
    val serviceId: Long,
    val serviceLogo: String,
    val cardTypes: List<Any>,
    val version: Long?,
    val apiVersion: Int?,
    val backToServicesEnabled: Boolean,
    val accountId: Long? = null,
    val hasFavoritePermission: Boolean? = false,
    val hasMyHomePermission: Boolean? = false,
    val availableAutoPayment: Boolean? = false,
    val banner: BannerAdvertisementEntity? = null,
    val hasLatestPayments: Boolean = true
)
