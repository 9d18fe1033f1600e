/*
 * Declares storage for banner visibility: flags keyed by screen and banner name, plus per-chat
 * dismissal of the transfer favorite banner. Reads return flows and writes suspend.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow

interface BannerDataStore {
    fun shouldShowBanner(screenName: String, bannerName: String = ""): Flow<Boolean>
    suspend fun setShowBanner(value: Boolean, screenName: String, bannerName: String = "")
    suspend fun closeTransferFavoriteBanner(chatId: Long)
    fun isTransferFavoriteBannerClosed(chatId: Long): Flow<Boolean>

    /**
     * Ready-made names to pass as screenName or bannerName.
     */
    companion object {
        const val BUY_PREMIUM = "BUY_PREMIUM"
        const val NO_WALLET = "NO_WALLET"
        const val PAY = "PAY"
        const val TRANSFER = "TRANSFER"
        const val NOT_UNLIM_WALLET = "NOT_UNLIM_WALLET"
        const val NOT_ACTIVE_WALLET = "NOT_ACTIVE_WALLET"
    }
}
