package uz.click.evo.data.local.pref.legacy

/** Interface of storing data about banners */
interface BannerStorageLegacy {
    /**
     * Управляет показом баннера на произвольных экранах
     */
    fun setShowBanner(value: Boolean, screenName: String, bannerName: String = "")
    /**
     * Pass the same screenName and bannerName as the matching setShowBanner call, so the read and
     * the write refer to one banner.
     */
    fun shouldShowBanner(screenName: String, bannerName: String = ""): Boolean

    /** Закрывает баннер избранного перевода для чата и проверяет, закрыт ли он */
    fun closeTransferFavoriteBanner(chatId: Long)
    fun isTransferFavoriteBannerClosed(chatId: Long): Boolean

    /**
     * These are plain strings, so callers share these constants to keep the names used for writes
     * and reads in agreement.
     */
    companion object {
        /** Names of screens and banners */
        const val TRANSFER = "TRANSFER"
        const val PAY = "PAY"
        const val BUY_PREMIUM = "BUY_PREMIUM"
        const val NO_WALLET = "NO_WALLET"
        const val NOT_ACTIVE_WALLET = "NOT_ACTIVE_WALLET"
        const val NOT_UNLIM_WALLET = "NOT_UNLIM_WALLET"
    }
}
