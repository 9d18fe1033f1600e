/*
 * Describes saved settings for fourteen widgets: an integer position and a boolean active flag for
 * each one. Each position property pairs with the isActive flag of the same widget name, and
 * callers read or assign them as plain properties.
 */
package uz.click.evo.data.local.pref

interface WidgetDetailStorage {
    var cashback: Int
    var fastOperation: Int
    var notify: Int
    var ads: Int
    var payMobile: Int
    var stories: Int
    var favoriteTransfer: Int
    var nearby: Int
    var favoritePayments: Int
    var communal: Int
    var banners: Int
    var myHome : Int
    var myQrCode : Int
    var recentPay : Int


    /**
     * Active flags, one for each widget listed above, in the same order.
     */
    var isActiveCashback: Boolean
    var isActiveFastOperation: Boolean
    var isActiveNotify: Boolean
    var isActiveAds: Boolean
    var isActivePayMobile: Boolean
    var isActiveStories: Boolean
    var isActiveFavoriteTransfer: Boolean
    var isActiveNearby: Boolean
    var isActiveFavoritePayments: Boolean
    var isActiveCommunal: Boolean
    var isActiveBanners: Boolean
    var isActiveMyHome : Boolean
    var isActiveMyQrCode : Boolean
    var isActiveRecentPay : Boolean
}
