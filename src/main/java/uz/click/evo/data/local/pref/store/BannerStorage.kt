/*
 * Declares banner visibility flags per screen, optionally narrowed by banner name, and a separate
 * closed flag for each transfer-favorite id.
 */
package uz.click.evo.data.local.pref.store

interface BannerStorage {
    /**
     * An empty bannerName gives one flag for the whole screen rather than for a single banner.
     */
    fun setShowBanner(show: Boolean, screenName: String, bannerName: String = "")
    fun shouldShowBanner(screenName: String, bannerName: String = ""): Boolean

    companion object {
        const val TRANSFER = "TRANSFER"
        const val PAY = "PAY"
        const val BUY_PREMIUM = "BUY_PREMIUM"
        const val NO_WALLET = "NO_WALLET"
        const val NOT_UNLIM_WALLET = "NOT_UNLIM_WALLET"
        const val NOT_ACTIVE_WALLET = "NOT_ACTIVE_WALLET"
    }

    fun isTransferFavoriteBannerClosed(id: Long): Boolean
    fun closeTransferFavoriteBanner(id: Long)
}
