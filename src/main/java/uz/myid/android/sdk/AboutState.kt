/*
 * Holds version and build strings and three visibility flags, all defaulting to empty or false.
 */
package uz.myid.android.sdk

internal data class AboutState(
    val appVersion: String = "",
    val buildTime: String = "",
    val showPublicOffer: Boolean = false,
    val showProductOffer: Boolean = false,
    val isShowProfileLayout: Boolean = false
)
