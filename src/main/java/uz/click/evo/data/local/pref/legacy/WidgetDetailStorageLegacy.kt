/*
 * Declares persisted widget settings. Each widget name has an Int value paired with an isActive
 * flag. The file also holds the last ad string, the mini-ad image URL, and the clipboard text with
 * its copy time.
 */
package uz.click.evo.data.local.pref.legacy

import javax.inject.Singleton

@Singleton
interface WidgetDetailStorageLegacy {
    /**
     * Each Int is stored apart from its isActive Boolean, so turning a widget off need not lose
     * its number.
     */
    var stories: Int
    var isActiveStories: Boolean
    var ads: Int
    var isActiveAds: Boolean
    var fastOperation: Int
    var isActiveFastOperation: Boolean
    var notify: Int
    var isActiveNotify: Boolean
    var menuService: Int
    var isActiveMenuService: Boolean
    var banners: Int
    var isActiveBanners: Boolean
    var favoriteTransfer: Int
    var isActiveFavoriteTransfer: Boolean
    var myHome: Int
    var isActiveMyHome: Boolean
    var myQrCode: Int
    var isActiveMyQrCode: Boolean
    var clipboard: Int
    var isActiveClipboard: Boolean
    var communal: Int
    var isActiveCommunal: Boolean
    var payMobile: Int
    var isActivePayMobile: Boolean
    var recentPay: Int
    var isActiveRecentPay: Boolean
    var favoritePayments: Int
    var isActiveFavoritePayments: Boolean
    var nearby: Int
    var isActiveNearby: Boolean
    /**
     * These strings are non-null, so a default is needed when nothing was stored.
     */
    var lastAdsForThisSession: String
    var lastMiniAdsImageUrl: String
    var lastClipboardCopiedData: String
    var lastClipboardCopiedTime: Long
}
