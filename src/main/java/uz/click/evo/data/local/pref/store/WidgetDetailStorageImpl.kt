/*
 * Persists the home-screen widget layout in SharedPreferences, storing one integer slot and one
 * shown/hidden flag per widget, plus a few clipboard and ads session values. Each property hands
 * its reads and writes to a typed preference wrapper over the same pref instance. Widget keys join
 * a shared prefix with the widget name, so callers simply get and set properties in any order.
 */
package uz.click.evo.data.local.pref.store

import android.content.SharedPreferences
import uz.click.evo.data.local.pref.dataTypes.BooleanPreference
import uz.click.evo.data.local.pref.dataTypes.IntPreference
import uz.click.evo.data.local.pref.dataTypes.LongPreference
import uz.click.evo.data.local.pref.dataTypes.StringPreference

class WidgetDetailStorageImpl(pref: SharedPreferences) : WidgetDetailStorage {

    companion object {
        /**
         * Position keys are this prefix plus the widget name, such as "widgets_position_" +
         * "nearby". Changing the prefix or any suffix leaves stored values unreachable and brings
         * back the defaults.
         */
        const val PREFIX_WIDGET_POSITION = "widgets_position_"
        /**
         * Flag keys repeat the isActive part, giving keys such as
         * "widgets_is_active_isActiveNearby". Keep the suffixes unchanged so that saved choices
         * still load.
         */
        const val PREFIX_WIDGET_ACTIVE = "widgets_is_active_"
    }

    /**
     * No key is passed here, so the key comes from the delegate itself rather than from either
     * prefix.
     */
    override var lastAdsForThisSession by StringPreference(pref)

    /**
     * The default of -1 is what a read returns before any copy time is stored, which lets callers
     * tell an unrecorded copy from a real time.
     */
    override var lastClipboardCopiedTime by LongPreference(pref, -1L)
    override var lastClipboardCopiedData by StringPreference(pref)

    // region Position
    override var cashback by IntPreference(pref, 0, "${PREFIX_WIDGET_POSITION}cashback")
    /**
     * The defaults give a starting order from 0 to 13, with cashback first and recentPay last. A
     * saved value replaces the default only for its own widget.
     */
    override var fastOperation by IntPreference(pref, 1, "${PREFIX_WIDGET_POSITION}fastOperation")
    override var notify by IntPreference(pref, 2, "${PREFIX_WIDGET_POSITION}notify")
    override var ads by IntPreference(pref, 3, "${PREFIX_WIDGET_POSITION}ads")
    /**
     * The ads, clipboard and menuService positions all default to 3, so until one of them is
     * saved, these values alone do not decide their order among themselves.
     */
    override var clipboard by IntPreference(pref, 3, "${PREFIX_WIDGET_POSITION}clipboard")
    override var menuService by IntPreference(pref, 3, "${PREFIX_WIDGET_POSITION}menuService")
    override var payMobile by IntPreference(pref, 4, "${PREFIX_WIDGET_POSITION}payMobile")
    override var stories by IntPreference(pref, 5, "${PREFIX_WIDGET_POSITION}stories")
    override var favoriteTransfer by IntPreference(pref, 6, "${PREFIX_WIDGET_POSITION}favoriteTransfer")
    override var nearby by IntPreference(pref, 7, "${PREFIX_WIDGET_POSITION}nearby")
    override var favoritePayments by IntPreference(pref, 8, "${PREFIX_WIDGET_POSITION}favoritePayments")
    override var communal by IntPreference(pref, 9, "${PREFIX_WIDGET_POSITION}communal")
    override var banners by IntPreference(pref, 10, "${PREFIX_WIDGET_POSITION}banners")
    override var myHome by IntPreference(pref, 11, "${PREFIX_WIDGET_POSITION}myHome")
    override var myQrCode by IntPreference(pref, 12, "${PREFIX_WIDGET_POSITION}myQrCode")
    override var recentPay by IntPreference(pref, 13, "${PREFIX_WIDGET_POSITION}recentPay")
    // endregion

    // Widget visibility flags; core widgets default to shown
    override var isActiveCashback by BooleanPreference(pref, true, "${PREFIX_WIDGET_ACTIVE}isActiveCashback")
    override var isActiveFastOperation by BooleanPreference(pref, true, "${PREFIX_WIDGET_ACTIVE}isActiveFastOperation")
    override var isActiveNotify by BooleanPreference(pref, true, "${PREFIX_WIDGET_ACTIVE}isActiveNotify")
    override var isActiveAds by BooleanPreference(pref, true, "${PREFIX_WIDGET_ACTIVE}isActiveAds")
    override var isActiveClipboard by BooleanPreference(pref, true, "${PREFIX_WIDGET_ACTIVE}isActiveClipboard")
    override var isActiveMenuService by BooleanPreference(pref, true, "${PREFIX_WIDGET_ACTIVE}isActiveMenuService")
    override var isActivePayMobile by BooleanPreference(pref, true, "${PREFIX_WIDGET_ACTIVE}isActivePayMobile")
    override var isActiveStories by BooleanPreference(pref, true, "${PREFIX_WIDGET_ACTIVE}isActiveStories")
    /**
     * The false defaults keep favoriteTransfer, favoritePayments, communal, myHome, myQrCode and
     * recentPay hidden until they are set, while every other widget starts shown.
     */
    override var isActiveFavoriteTransfer by BooleanPreference(pref, false, "${PREFIX_WIDGET_ACTIVE}isActiveFavoriteTransfer")
    override var isActiveNearby by BooleanPreference(pref, true, "${PREFIX_WIDGET_ACTIVE}isActiveNearby")
    override var isActiveFavoritePayments by BooleanPreference(pref, false, "${PREFIX_WIDGET_ACTIVE}isActiveFavoritePayments")
    override var isActiveCommunal by BooleanPreference(pref, false, "${PREFIX_WIDGET_ACTIVE}isActiveCommunal")
    override var isActiveBanners by BooleanPreference(pref, true, "${PREFIX_WIDGET_ACTIVE}isActiveBanners")
    override var isActiveMyHome by BooleanPreference(pref, false, "${PREFIX_WIDGET_ACTIVE}isActiveMyHome")
    override var isActiveMyQrCode by BooleanPreference(pref, false, "${PREFIX_WIDGET_ACTIVE}isActiveMyQrCode")
    override var isActiveRecentPay by BooleanPreference(pref, false, "${PREFIX_WIDGET_ACTIVE}isActiveRecentPay")
}
