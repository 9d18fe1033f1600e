/*
 * Keeps each widget's position and active flag in SharedPreferences through property delegates, so
 * reading or assigning a property goes through IntPreference or BooleanPreference with a fixed
 * key. Each key is a shared prefix plus the widget name, which keeps positions and flags in
 * separate key groups inside the same preferences. Each delegate is also built with a number or a
 * boolean, and the positions passed run from 0 to 13 in declaration order.
 */
package uz.click.evo.data.local.pref

import android.content.SharedPreferences
import uz.click.evo.data.local.pref.dataTypes.BooleanPreference
import uz.click.evo.data.local.pref.dataTypes.IntPreference

class WidgetDetailStorageImpl(private val pref: SharedPreferences) : WidgetDetailStorage {
    companion object {
        /**
         * Prefix for position keys; for example, cashback is stored under
         * widgets_position_cashback. Changing this prefix makes every position property use new
         * keys.
         */
        const val PREFIX_WIDGET_POSITION = "widgets_position_"
        /**
         * Prefix for flag keys; the full key repeats isActive, as in
         * widgets_is_active_isActiveCashback.
         */
        const val PREFIX_WIDGET_ACTIVE = "widgets_is_active_"
    }

    /**
     * The second argument is the position this widget is built with; the values 0 to 13 give every
     * widget its own slot until one is reassigned.
     */
    override var cashback by IntPreference(pref, 0, PREFIX_WIDGET_POSITION + "cashback")
    override var fastOperation by IntPreference(
        pref,
        1,
        PREFIX_WIDGET_POSITION + "fastOperation"
    )
    override var notify by IntPreference(pref, 2, PREFIX_WIDGET_POSITION + "notify")
    override var ads by IntPreference(pref, 3, PREFIX_WIDGET_POSITION + "ads")
    override var payMobile by IntPreference(pref, 4, PREFIX_WIDGET_POSITION + "payMobile")
    override var stories by IntPreference(pref, 5, PREFIX_WIDGET_POSITION + "stories")
    override var favoriteTransfer by IntPreference(
        pref,
        6,
        PREFIX_WIDGET_POSITION + "favoriteTransfer"
    )
    override var nearby by IntPreference(pref, 7, PREFIX_WIDGET_POSITION + "nearby")
    override var favoritePayments by IntPreference(
        pref,
        8,
        PREFIX_WIDGET_POSITION + "favoritePayments"
    )
    override var communal by IntPreference(pref, 9, PREFIX_WIDGET_POSITION + "communal")
    override var banners by IntPreference(pref, 10, PREFIX_WIDGET_POSITION + "banners")
    override var myHome by IntPreference(pref , 11 , PREFIX_WIDGET_POSITION + "myHome")
    override var myQrCode by IntPreference(pref , 12 , PREFIX_WIDGET_POSITION + "myQrCode")
    override var recentPay by IntPreference(pref , 13 , PREFIX_WIDGET_POSITION + "recentPay")





    /**
     * Eight flags are built with true (cashback, fast operation, notify, ads, pay mobile, stories,
     * nearby and banners), and the other six are built with false.
     */
    override var isActiveCashback by BooleanPreference(
        pref,
        true,
        PREFIX_WIDGET_ACTIVE + "isActiveCashback"
    )
    override var isActiveFastOperation by BooleanPreference(
        pref,
        true,
        PREFIX_WIDGET_ACTIVE + "isActiveFastOperation"
    )
    override var isActiveNotify by BooleanPreference(
        pref,
        true,
        PREFIX_WIDGET_ACTIVE + "isActiveNotify"
    )
    override var isActiveAds by BooleanPreference(pref, true, PREFIX_WIDGET_ACTIVE + "isActiveAds")
    override var isActivePayMobile by BooleanPreference(
        pref,
        true,
        PREFIX_WIDGET_ACTIVE + "isActivePayMobile"
    )
    override var isActiveStories by BooleanPreference(
        pref,
        true,
        PREFIX_WIDGET_ACTIVE + "isActiveStories"
    )
    /**
     * Built with false, unlike every flag above it.
     */
    override var isActiveFavoriteTransfer by BooleanPreference(
        pref,
        false,
        PREFIX_WIDGET_ACTIVE + "isActiveFavoriteTransfer"
    )
    override var isActiveNearby by BooleanPreference(
        pref,
        true,
        PREFIX_WIDGET_ACTIVE + "isActiveNearby"
    )
    override var isActiveFavoritePayments by BooleanPreference(
        pref,
        false,
        PREFIX_WIDGET_ACTIVE + "isActiveFavoritePayments"
    )
    override var isActiveCommunal by BooleanPreference(
        pref,
        false,
        PREFIX_WIDGET_ACTIVE + "isActiveCommunal"
    )
    override var isActiveBanners by BooleanPreference(
        pref,
        true,
        PREFIX_WIDGET_ACTIVE + "isActiveBanners"
    )
    override var isActiveMyHome by BooleanPreference(
        pref,
        false,
        PREFIX_WIDGET_ACTIVE + "isActiveMyHome"
    )

    override var isActiveMyQrCode by BooleanPreference(
        pref,
        false,
        PREFIX_WIDGET_ACTIVE + "isActiveMyQrCode"
    )

    /**
     * Last flag; a new widget needs a matching member here and in the interface, plus a position
     * with its own key.
     */
    override var isActiveRecentPay by BooleanPreference(
        pref,
        false,
        PREFIX_WIDGET_ACTIVE + "isActiveRecentPay"
    )
}
