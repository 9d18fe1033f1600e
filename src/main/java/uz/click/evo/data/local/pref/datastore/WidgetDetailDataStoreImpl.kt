/*
 * Stores home-screen widget settings in one Preferences DataStore. It keeps an Int and a Boolean
 * for each of fifteen widgets, a few last-seen strings with a Long timestamp, two extra opt-in
 * flags, and two widget payloads saved as JSON text. Every read property is a Flow that maps the
 * shared dataStore.data stream and fills in a fixed default when its key is absent. Every setter
 * is a suspend function that runs its own dataStore.edit and writes or removes exactly one key.
 * The setters and the flows share no state other than the DataStore, so any order of calls is
 * allowed.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import uz.click.evo.data.local.dto.MyAutoWidgetDto
import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto

/**
 * The dataStore and json passed in are the only dependencies, and nothing is cached in memory. The
 * same json instance both encodes and decodes the DTOs, so its configuration decides what stored
 * text can be read back.
 */
class WidgetDetailDataStoreImpl(
    private val dataStore: DataStore<Preferences>,
    internal val json: Json
) : WidgetDetailDataStore {

    /**
     * The string names are how values are found on disk. If a name changes, values saved under the
     * old name can no longer be reached, and the getter falls back to its default. Reading a
     * stored value through a key of a different type fails, so each name must keep the same key
     * type.
     */
    internal companion object {
        val FAST_OPERATION_KEY = intPreferencesKey("widgets_position_fastOperation")
        val NOTIFY_KEY = intPreferencesKey("widgets_position_notify")
        val ADS_KEY = intPreferencesKey("widgets_position_ads")
        val CLIPBOARD_KEY = intPreferencesKey("widgets_position_clipboard")
        val MENU_SERVICE_KEY = intPreferencesKey("widgets_position_menuService")
        val PAY_MOBILE_KEY = intPreferencesKey("widgets_position_payMobile")
        val STORIES_KEY = intPreferencesKey("widgets_position_stories")
        val FAVORITE_TRANSFER_KEY = intPreferencesKey("widgets_position_favoriteTransfer")
        val NEARBY_KEY = intPreferencesKey("widgets_position_nearby")
        val FAVORITE_PAYMENTS_KEY = intPreferencesKey("widgets_position_favoritePayments")
        val COMMUNAL_KEY = intPreferencesKey("widgets_position_communal")
        val BANNERS_KEY = intPreferencesKey("widgets_position_banners")
        val MY_HOME_KEY = intPreferencesKey("widgets_position_myHome")
        val MY_QR_CODE_KEY = intPreferencesKey("widgets_position_myQrCode")
        val RECENT_PAY_KEY = intPreferencesKey("widgets_position_recentPay")

        /**
         * These flags and the position keys share widget suffixes, but they are separate entries.
         * Changing one never touches the other.
         */
        val IS_ACTIVE_FAST_OPERATION_KEY = booleanPreferencesKey("widgets_is_active_isActiveFastOperation")
        val IS_ACTIVE_NOTIFY_KEY = booleanPreferencesKey("widgets_is_active_isActiveNotify")
        val IS_ACTIVE_ADS_KEY = booleanPreferencesKey("widgets_is_active_isActiveAds")
        val IS_ACTIVE_CLIPBOARD_KEY = booleanPreferencesKey("widgets_is_active_isActiveClipboard")
        val IS_ACTIVE_MENU_SERVICE_KEY = booleanPreferencesKey("widgets_is_active_isActiveMenuService")
        val IS_ACTIVE_PAY_MOBILE_KEY = booleanPreferencesKey("widgets_is_active_isActivePayMobile")
        val IS_ACTIVE_STORIES_KEY = booleanPreferencesKey("widgets_is_active_isActiveStories")
        val IS_ACTIVE_FAVORITE_TRANSFER_KEY = booleanPreferencesKey("widgets_is_active_isActiveFavoriteTransfer")
        val IS_ACTIVE_NEARBY_KEY = booleanPreferencesKey("widgets_is_active_isActiveNearby")
        val IS_ACTIVE_FAVORITE_PAYMENTS_KEY = booleanPreferencesKey("widgets_is_active_isActiveFavoritePayments")
        val IS_ACTIVE_COMMUNAL_KEY = booleanPreferencesKey("widgets_is_active_isActiveCommunal")
        val IS_ACTIVE_BANNERS_KEY = booleanPreferencesKey("widgets_is_active_isActiveBanners")
        val IS_ACTIVE_MY_HOME_KEY = booleanPreferencesKey("widgets_is_active_isActiveMyHome")
        val IS_ACTIVE_MY_QR_CODE_KEY = booleanPreferencesKey("widgets_is_active_isActiveMyQrCode")
        val IS_ACTIVE_RECENT_PAY_KEY = booleanPreferencesKey("widgets_is_active_isActiveRecentPay")
        /**
         * These two names do not follow the widgets_is_active_isActiveX pattern above. They are
         * still plain literal keys and must stay exactly as written.
         */
        val IS_ACTIVE_RAMADAN_TIME_WIDGET = booleanPreferencesKey("widgets_is_active_ramadan_time")
        internal val IS_ACTIVE_MY_AUTO_WIDGET = booleanPreferencesKey("widgets_is_active_my_auto")

        /**
         * These hold free-form text and an epoch-style Long. Nothing here checks their format;
         * callers decide what they mean.
         */
        val LAST_ADS_FOR_THIS_SESSION_KEY = stringPreferencesKey("lastAdsForThisSession")
        val LAST_CLIPBOARD_COPIED_DATA_KEY = stringPreferencesKey("lastClipboardCopiedData")
        val LAST_MINI_ADS_IMAGE_URL_KEY = stringPreferencesKey("lastMiniAdsImageUrl")
        val LAST_CLIPBOARD_COPIED_TIME_KEY = longPreferencesKey("lastClipboardCopiedTime")

        /**
         * These keys hold serialized JSON rather than primitives. They are decoded and encoded
         * only by the two payload flows and their setters.
         */
        val MY_AUTO_WIDGET_KEY = stringPreferencesKey("myAutoWidgetData")
        val CLICK_PULSE_WIDGET_KEY = stringPreferencesKey("click_pulse_widget_data")
    }

    /**
     * An absent key reads as 0, so a widget that was never set and one set to 0 look the same. For
     * example, on a fresh install every one of these fifteen flows emits 0. dataStore.data emits
     * on any preference change and there is no distinctUntilChanged, so a collector may get the
     * same Int again after an unrelated key is written.
     */
    override val fastOperation: Flow<Int> = dataStore.data.map { it[FAST_OPERATION_KEY] ?: 0 }
    override val notify: Flow<Int> = dataStore.data.map { it[NOTIFY_KEY] ?: 0 }
    override val ads: Flow<Int> = dataStore.data.map { it[ADS_KEY] ?: 0 }
    override val clipboard: Flow<Int> = dataStore.data.map { it[CLIPBOARD_KEY] ?: 0 }
    override val menuService: Flow<Int> = dataStore.data.map { it[MENU_SERVICE_KEY] ?: 0 }
    override val payMobile: Flow<Int> = dataStore.data.map { it[PAY_MOBILE_KEY] ?: 0 }
    override val stories: Flow<Int> = dataStore.data.map { it[STORIES_KEY] ?: 0 }
    override val favoriteTransfer: Flow<Int> = dataStore.data.map { it[FAVORITE_TRANSFER_KEY] ?: 0 }
    override val nearby: Flow<Int> = dataStore.data.map { it[NEARBY_KEY] ?: 0 }
    override val favoritePayments: Flow<Int> = dataStore.data.map { it[FAVORITE_PAYMENTS_KEY] ?: 0 }
    override val communal: Flow<Int> = dataStore.data.map { it[COMMUNAL_KEY] ?: 0 }
    override val banners: Flow<Int> = dataStore.data.map { it[BANNERS_KEY] ?: 0 }
    override val myHome: Flow<Int> = dataStore.data.map { it[MY_HOME_KEY] ?: 0 }
    override val myQrCode: Flow<Int> = dataStore.data.map { it[MY_QR_CODE_KEY] ?: 0 }
    override val recentPay: Flow<Int> = dataStore.data.map { it[RECENT_PAY_KEY] ?: 0 }

    /**
     * An absent flag reads as true, so each of these widgets counts as enabled until its setter
     * stores false.
     */
    override val isActiveFastOperation: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_FAST_OPERATION_KEY] ?: true }
    override val isActiveNotify: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_NOTIFY_KEY] ?: true }
    override val isActiveAds: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_ADS_KEY] ?: true }
    override val isActiveClipboard: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_CLIPBOARD_KEY] ?: true }
    override val isActiveMenuService: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_MENU_SERVICE_KEY] ?: true }
    override val isActivePayMobile: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_PAY_MOBILE_KEY] ?: true }
    override val isActiveStories: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_STORIES_KEY] ?: true }
    override val isActiveFavoriteTransfer: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_FAVORITE_TRANSFER_KEY] ?: true }
    override val isActiveNearby: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_NEARBY_KEY] ?: true }
    override val isActiveFavoritePayments: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_FAVORITE_PAYMENTS_KEY] ?: true }
    override val isActiveCommunal: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_COMMUNAL_KEY] ?: true }
    override val isActiveBanners: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_BANNERS_KEY] ?: true }
    override val isActiveMyHome: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_MY_HOME_KEY] ?: true }
    override val isActiveMyQrCode: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_MY_QR_CODE_KEY] ?: true }
    override val isActiveRecentPay: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_RECENT_PAY_KEY] ?: true }

    /**
     * Missing strings read as "" and a missing time reads as 0L. Callers cannot tell "never
     * stored" from an explicitly stored empty or zero value.
     */
    override val lastAdsForThisSession: Flow<String> = dataStore.data.map { it[LAST_ADS_FOR_THIS_SESSION_KEY] ?: "" }
    override val lastClipboardCopiedData: Flow<String> = dataStore.data.map { it[LAST_CLIPBOARD_COPIED_DATA_KEY] ?: "" }
    override val lastMiniAdsImageUrl: Flow<String> = dataStore.data.map { it[LAST_MINI_ADS_IMAGE_URL_KEY] ?: "" }
    override val lastClipboardCopiedTime: Flow<Long> = dataStore.data.map { it[LAST_CLIPBOARD_COPIED_TIME_KEY] ?: 0L }

    /**
     * Unlike the flags above, these two default to false, so these widgets stay off until a true
     * value is written.
     */
    override val enabledRamadanTime: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_RAMADAN_TIME_WIDGET] ?: false }
    override val enabledMyAuto: Flow<Boolean> = dataStore.data.map { it[IS_ACTIVE_MY_AUTO_WIDGET] ?: false }

    // Widget data is stored as a JSON string
    override val myAutoWidgetData: Flow<MyAutoWidgetDto?> =
        dataStore.data.map { prefs -> prefs[MY_AUTO_WIDGET_KEY]?.let { json.decodeFromString<MyAutoWidgetDto>(it) } }
    /**
     * Both payload flows emit null when their key is absent. Otherwise they decode the stored text
     * with json. If the text does not match the DTO, decodeFromString throws, and the exception
     * reaches the collector and ends that flow. Stored payloads must therefore stay compatible
     * with the current DTO classes.
     */
    override val clickPulseWidgetData: Flow<ClickPulseWidgetDto?> =
        dataStore.data.map { prefs -> prefs[CLICK_PULSE_WIDGET_KEY]?.let { json.decodeFromString<ClickPulseWidgetDto>(it) } }

    /**
     * Each setter is its own edit transaction. Changing several values, such as swapping two
     * widgets' Ints, takes several writes. A collector combining these flows may see the state
     * between the writes, with both widgets briefly holding the same number. No range check is
     * done, so negative or duplicate values are stored as given.
     */
    override suspend fun setFastOperation(value: Int) { dataStore.edit { it[FAST_OPERATION_KEY] = value } }
    override suspend fun setNotify(value: Int) { dataStore.edit { it[NOTIFY_KEY] = value } }
    override suspend fun setAds(value: Int) { dataStore.edit { it[ADS_KEY] = value } }
    override suspend fun setClipboard(value: Int) { dataStore.edit { it[CLIPBOARD_KEY] = value } }
    override suspend fun setMenuService(value: Int) { dataStore.edit { it[MENU_SERVICE_KEY] = value } }
    override suspend fun setPayMobile(value: Int) { dataStore.edit { it[PAY_MOBILE_KEY] = value } }
    override suspend fun setStories(value: Int) { dataStore.edit { it[STORIES_KEY] = value } }
    override suspend fun setFavoriteTransfer(value: Int) { dataStore.edit { it[FAVORITE_TRANSFER_KEY] = value } }
    override suspend fun setNearby(value: Int) { dataStore.edit { it[NEARBY_KEY] = value } }
    override suspend fun setFavoritePayments(value: Int) { dataStore.edit { it[FAVORITE_PAYMENTS_KEY] = value } }
    override suspend fun setCommunal(value: Int) { dataStore.edit { it[COMMUNAL_KEY] = value } }
    override suspend fun setBanners(value: Int) { dataStore.edit { it[BANNERS_KEY] = value } }
    override suspend fun setMyHome(value: Int) { dataStore.edit { it[MY_HOME_KEY] = value } }
    override suspend fun setMyQrCode(value: Int) { dataStore.edit { it[MY_QR_CODE_KEY] = value } }
    override suspend fun setRecentPay(value: Int) { dataStore.edit { it[RECENT_PAY_KEY] = value } }

    /**
     * Writing false here is the only way to turn off one of these widgets, because the read side
     * treats a missing key as true.
     */
    override suspend fun setIsActiveFastOperation(value: Boolean) { dataStore.edit { it[IS_ACTIVE_FAST_OPERATION_KEY] = value } }
    override suspend fun setIsActiveNotify(value: Boolean) { dataStore.edit { it[IS_ACTIVE_NOTIFY_KEY] = value } }
    override suspend fun setIsActiveAds(value: Boolean) { dataStore.edit { it[IS_ACTIVE_ADS_KEY] = value } }
    override suspend fun setIsActiveClipboard(value: Boolean) { dataStore.edit { it[IS_ACTIVE_CLIPBOARD_KEY] = value } }
    override suspend fun setIsActiveMenuService(value: Boolean) { dataStore.edit { it[IS_ACTIVE_MENU_SERVICE_KEY] = value } }
    override suspend fun setIsActivePayMobile(value: Boolean) { dataStore.edit { it[IS_ACTIVE_PAY_MOBILE_KEY] = value } }
    override suspend fun setIsActiveStories(value: Boolean) { dataStore.edit { it[IS_ACTIVE_STORIES_KEY] = value } }
    override suspend fun setIsActiveFavoriteTransfer(value: Boolean) { dataStore.edit { it[IS_ACTIVE_FAVORITE_TRANSFER_KEY] = value } }
    override suspend fun setIsActiveNearby(value: Boolean) { dataStore.edit { it[IS_ACTIVE_NEARBY_KEY] = value } }
    override suspend fun setIsActiveFavoritePayments(value: Boolean) { dataStore.edit { it[IS_ACTIVE_FAVORITE_PAYMENTS_KEY] = value } }
    override suspend fun setIsActiveCommunal(value: Boolean) { dataStore.edit { it[IS_ACTIVE_COMMUNAL_KEY] = value } }
    override suspend fun setIsActiveBanners(value: Boolean) { dataStore.edit { it[IS_ACTIVE_BANNERS_KEY] = value } }
    override suspend fun setIsActiveMyHome(value: Boolean) { dataStore.edit { it[IS_ACTIVE_MY_HOME_KEY] = value } }
    override suspend fun setIsActiveMyQrCode(value: Boolean) { dataStore.edit { it[IS_ACTIVE_MY_QR_CODE_KEY] = value } }
    override suspend fun setIsActiveRecentPay(value: Boolean) { dataStore.edit { it[IS_ACTIVE_RECENT_PAY_KEY] = value } }

    /**
     * Each call replaces the previous value completely. Storing "" is allowed, and afterwards the
     * getter cannot be distinguished from one that was never set.
     */
    override suspend fun setLastAdsForThisSession(value: String) { dataStore.edit { it[LAST_ADS_FOR_THIS_SESSION_KEY] = value } }
    override suspend fun setLastMiniAdsImageUrl(value: String) { dataStore.edit { it[LAST_MINI_ADS_IMAGE_URL_KEY] = value } }
    override suspend fun setLastClipboardCopiedData(value: String) { dataStore.edit { it[LAST_CLIPBOARD_COPIED_DATA_KEY] = value } }
    /**
     * The value is stored exactly as passed. Whatever time unit the caller uses must match how
     * lastClipboardCopiedTime is read elsewhere.
     */
    override suspend fun setLastClipboardCopiedTime(value: Long) { dataStore.edit { it[LAST_CLIPBOARD_COPIED_TIME_KEY] = value } }

    /**
     * Only the ramadan flag has a setter here. Writing false has the same read result as never
     * writing it, since the default is also false.
     */
    override suspend fun setEnabledRamadanTime(value: Boolean) { dataStore.edit { it[IS_ACTIVE_RAMADAN_TIME_WIDGET] = value } }
    /**
     * When null is passed, the key is removed rather than saved as JSON null, so myAutoWidgetData
     * emits null again. A non-null DTO is encoded with the same json used for decoding, and any
     * encoding exception is thrown before the edit commits.
     */
    override suspend fun setMyAutoWidgetData(value: MyAutoWidgetDto?) {
        dataStore.edit {
            if (value == null) it.remove(MY_AUTO_WIDGET_KEY) else it[MY_AUTO_WIDGET_KEY] = json.encodeToString(value)
        }
    }
    /**
     * Same pattern as setMyAutoWidgetData: null clears the key so clickPulseWidgetData emits null,
     * and any other value replaces the stored JSON in one edit.
     */
    override suspend fun setClickPulseWidgetData(value: ClickPulseWidgetDto?) {
        dataStore.edit {
            if (value == null) it.remove(CLICK_PULSE_WIDGET_KEY) else it[CLICK_PULSE_WIDGET_KEY] = json.encodeToString(value)
        }
    }
}
