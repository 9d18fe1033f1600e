/*
 * Backs BannerStorage with SharedPreferences booleans: one key per screen and banner pair, and one
 * per transfer-favorite id. All writes use apply, so they finish asynchronously.
 */
package uz.click.evo.data.local.pref.store

import android.content.SharedPreferences

class BannerStorageImpl(private val preferences: SharedPreferences) : BannerStorage {

    override fun setShowBanner(
        show: Boolean,
        screenName: String,
        bannerName: String
    ) {
        // Key example: screen PAY with no banner name gives PREFIX_BANNER_PAY_, with the trailing
        // underscore kept.
        preferences.edit().putBoolean("${PREFIX_BANNER}_$screenName" + "_" + bannerName, show).apply()
    }

    override fun shouldShowBanner(screenName: String, bannerName: String): Boolean {
        // A missing key reads as true, so a banner shows until it is hidden.
        return preferences.getBoolean("${PREFIX_BANNER}_$screenName" + "_" + bannerName, true)
    }

    override fun isTransferFavoriteBannerClosed(id: Long): Boolean {
        // Unlike screen banners, a transfer-favorite banner counts as open until
        // closeTransferFavoriteBanner stores true.
        return preferences.getBoolean("${PREFIX_TRANSFER_FAVORITE_BANNER}_$id", false)
    }

    override fun closeTransferFavoriteBanner(id: Long) {
        preferences.edit().putBoolean("${PREFIX_TRANSFER_FAVORITE_BANNER}_$id", true).apply()
    }

    companion object {
        const val PREFIX_BANNER = "PREFIX_BANNER"
        const val PREFIX_TRANSFER_FAVORITE_BANNER = "PREFIX_TRANSFER_FAVORITE_BANNER"
    }
}
