/*
 * Stores home-screen widget settings in a Preferences DataStore and exposes them as flows. Each
 * widget has an integer position key and a boolean active key. Each reading flow maps every
 * snapshot of dataStore.data to one key's value, giving null for an unset position and false for
 * an unset active flag. Each setter opens its own dataStore.edit transaction and writes a single
 * key, so every write makes all the flows here emit again from the new snapshot. Two widget DTOs
 * are stored as JSON text through the injected Json instance and decoded on read, while the
 * clipboard and ads values are stored as plain strings and a long.
 */
package uz.myid.android.sdk

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import uz.click.evo.data.local.dto.MyAutoWidgetDto
import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto

/**
 * The repository keeps no state of its own: every value lives in the DataStore passed in, so
 * another reader or writer over the same DataStore sees these writes and causes these flows to
 * emit. Some members override WidgetSettingsApi, and the others can be reached only through this
 * class type.
 */
class ClickPulseRepository(
    private val dataStore: DataStore<Preferences>,
    private val json: Json
) : WidgetSettingsApi {

    // ================= POSITION FLOWS =================
    val fastOperationPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionFastOperationKey] }
    /**
     * Each position flow is cold. A collector subscribes to dataStore.data, receives the current
     * value first, and then receives a value after every edit, including edits to unrelated keys,
     * because map has no change filter. For example, setAdsActive(true) makes this flow re-emit
     * the same notify position. A null emission means the key was never written.
     */
    val notifyPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionNotifyKey] }
    val adsPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionAdsKey] }
    val clipboardPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionClipboardKey] }
    val menuServicePositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionMenuServiceKey] }
    override val payMobilePositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionPayMobileKey] }
    override val storiesPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionStoriesKey] }
    override val favoriteTransferPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionFavoriteTransferKey] }
    override val nearbyPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionNearbyKey] }
    override val favoritePaymentsPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionFavoritePaymentsKey] }
    override val communalPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionCommunalKey] }
    val bannersPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionBannersKey] }
    override val myHomePositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionMyHomeKey] }
    override val myQrCodePositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionMyQrCodeKey] }
    override val recentPayPositionFlow: Flow<Int?> =
        dataStore.data.map { it[widgetsPositionRecentPayKey] }

    // ================= ACTIVE FLOWS =================
    val fastOperationActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveFastOperationKey] ?: false }
    /**
     * Active flows read a missing key as false, so before its setter stores true every widget here
     * reads as inactive. A stored false and an absent key look the same to a collector.
     */
    val notifyActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveNotifyKey] ?: false }
    val adsActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveAdsKey] ?: false }
    val clipboardActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveClipboardKey] ?: false }
    val menuServiceActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveMenuServiceKey] ?: false }
    override val payMobileActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActivePayMobileKey] ?: false }
    override val storiesActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveStoriesKey] ?: false }
    override val favoriteTransferActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveFavoriteTransferKey] ?: false }
    override val nearbyActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveNearbyKey] ?: false }
    /**
     * This flow uses the private FavoritePaymentsActiveFlow class instead of map, but it reads its
     * key with the same false default, so collectors see the same values a map-based flow would
     * give.
     */
    override val favoritePaymentsActiveFlow: Flow<Boolean> =
        FavoritePaymentsActiveFlow(dataStore.data)
    override val communalActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveCommunalKey] ?: false }
    val bannersActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveBannersKey] ?: false }
    override val myHomeActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveMyHomeKey] ?: false }
    override val myQrCodeActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveMyQrCodeKey] ?: false }
    override val recentPayActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveRecentPayKey] ?: false }
    val ramadanTimeActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveRamadanTimeKey] ?: false }
    override val myAutoActiveFlow: Flow<Boolean> =
        dataStore.data.map { it[widgetsIsActiveMyAutoKey] ?: false }

    // ================= LAST VALUE FLOWS =================
    override val lastAdsForThisSessionFlow: Flow<String?> =
        dataStore.data.map { it[lastAdsForThisSessionKey] }
    /**
     * The string and long values are emitted as stored, or null when absent. The copied data and
     * the copied time are separate keys written by separate edits. A collector combining the two
     * flows can therefore briefly see new text paired with the previous time, depending on which
     * setter ran first.
     */
    override val lastClipboardCopiedDataFlow: Flow<String?> =
        dataStore.data.map { it[lastClipboardCopiedDataKey] }
    override val lastClipboardCopiedTimeFlow: Flow<Long?> =
        dataStore.data.map { it[lastClipboardCopiedTimeKey] }

    // ================= WIDGET JSON FLOWS =================
    override val myAutoWidgetFlow: Flow<MyAutoWidgetDto?> =
        dataStore.data.map { prefs ->
            prefs[myAutoWidgetDataKey]?.let { json.decodeFromString<MyAutoWidgetDto>(it) }
        }
    /**
     * Decoding runs again on every snapshot, even when only other keys changed. If the stored text
     * can't be decoded with the injected Json configuration, decodeFromString throws inside map,
     * the exception reaches the collector, and that collection ends. An absent key yields null
     * without decoding. myAutoWidgetFlow above behaves the same way.
     */
    override val clickPulseWidgetFlow: Flow<ClickPulseWidgetDto?> =
        dataStore.data.map { prefs ->
            prefs[clickPulseWidgetDataKey]?.let { json.decodeFromString<ClickPulseWidgetDto>(it) }
        }

    /**
     * Each setter suspends until DataStore has committed the edit, which runs as an atomic
     * read-modify-write. If writing fails, the exception is thrown from here and the stored value
     * stays as before. Positions are stored exactly as given, with no range or uniqueness check,
     * so two widgets can hold the same position.
     */
    override suspend fun setMenuServicePosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionMenuServiceKey] = position
        }
    }

    override suspend fun setAdsPosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionAdsKey] = position
        }
    }

    override suspend fun setStoriesPosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionStoriesKey] = position
        }
    }

    override suspend fun setFastOperationPosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionFastOperationKey] = position
        }
    }

    override suspend fun setRecentPayPosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionRecentPayKey] = position
        }
    }

    override suspend fun setClipboardPosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionClipboardKey] = position
        }
    }

    override suspend fun setFavoritePaymentsPosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionFavoritePaymentsKey] = position
        }
    }

    override suspend fun setCommunalPosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionCommunalKey] = position
        }
    }

    override suspend fun setFavoriteTransferPosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionFavoriteTransferKey] = position
        }
    }

    override suspend fun setMyHomePosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionMyHomeKey] = position
        }
    }

    override suspend fun setNotifyPosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionNotifyKey] = position
        }
    }

    override suspend fun setMyQrCodePosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionMyQrCodeKey] = position
        }
    }

    override suspend fun setPayMobilePosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionPayMobileKey] = position
        }
    }

    override suspend fun setNearbyPosition(position: Int) {
        dataStore.edit { prefs ->
            prefs[widgetsPositionNearbyKey] = position
        }
    }

    /**
     * Changing both the flag and the position of one widget takes two calls and two transactions.
     * Collectors may see the flag change before the position change, or the other way round.
     */
    override suspend fun setAdsActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveAdsKey] = isActive
        }
    }

    override suspend fun setNotifyActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveNotifyKey] = isActive
        }
    }

    override suspend fun setMyHomeActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveMyHomeKey] = isActive
        }
    }

    override suspend fun setNearbyActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveNearbyKey] = isActive
        }
    }

    override suspend fun setStoriesActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveStoriesKey] = isActive
        }
    }

    override suspend fun setFavoriteTransferActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveFavoriteTransferKey] = isActive
        }
    }

    override suspend fun setMyQrCodeActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveMyQrCodeKey] = isActive
        }
    }

    override suspend fun setRecentPayActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveRecentPayKey] = isActive
        }
    }

    override suspend fun setFavoritePaymentsActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveFavoritePaymentsKey] = isActive
        }
    }

    override suspend fun setMenuServiceActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveMenuServiceKey] = isActive
        }
    }

    override suspend fun setPayMobileActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActivePayMobileKey] = isActive
        }
    }

    override suspend fun setClipboardActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveClipboardKey] = isActive
        }
    }

    override suspend fun setMyAutoActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveMyAutoKey] = isActive
        }
    }

    override suspend fun setCommunalActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveCommunalKey] = isActive
        }
    }

    override suspend fun setFastOperationActive(isActive: Boolean) {
        dataStore.edit { prefs ->
            prefs[widgetsIsActiveFastOperationKey] = isActive
        }
    }

    /**
     * Any string is stored, including an empty one. A later call overwrites the earlier text, and
     * lastClipboardCopiedDataFlow emits it with the next snapshot.
     */
    override suspend fun setLastClipboardCopiedData(data: String) {
        dataStore.edit { prefs ->
            prefs[lastClipboardCopiedDataKey] = data
        }
    }

    /**
     * The value is stored as a long and read back unchanged by lastClipboardCopiedTimeFlow; its
     * meaning and unit are left to callers.
     */
    override suspend fun setLastClipboardCopiedTime(time: Long) {
        dataStore.edit { prefs ->
            prefs[lastClipboardCopiedTimeKey] = time
        }
    }

    override suspend fun setLastMiniAdsImageUrl(url: String) {
        dataStore.edit { prefs ->
            prefs[lastMiniAdsImageUrlKey] = url
        }
    }

    /**
     * Encoding runs inside the edit transform, so if the DTO can't be encoded, encodeToString
     * throws, edit rethrows, and nothing is stored. The new JSON text replaces the previous text
     * as a whole, so a partial change means the caller must read, modify and save the full object.
     */
    override suspend fun saveClickPulseWidget(dto: ClickPulseWidgetDto) {
        dataStore.edit { prefs ->
            prefs[clickPulseWidgetDataKey] = json.encodeToString(dto)
        }
    }

    /**
     * Once this commits, myAutoWidgetFlow decodes the saved text with the same Json instance, so a
     * DTO saved here reads back as an equal object as long as encoding and decoding are symmetric
     * for it.
     */
    override suspend fun saveMyAutoWidget(dto: MyAutoWidgetDto) {
        dataStore.edit { prefs ->
            prefs[myAutoWidgetDataKey] = json.encodeToString(dto)
        }
    }

    /**
     * Wraps a Preferences flow and turns each snapshot into the favorite-payments active flag. It
     * keeps no state, so every call to collect starts a fresh collection of source, and two
     * collectors each subscribe to the DataStore separately.
     */
    private class FavoritePaymentsActiveFlow(
        private val source: Flow<Preferences>
    ) : Flow<Boolean> {

        /**
         * Collection runs in the caller's coroutine. It suspends for as long as source keeps
         * emitting, and it returns only when source completes or an exception, including
         * cancellation, ends it.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                object : FlowCollector<Preferences> {
                    // Snapshots are forwarded one at a time in source order, and an absent key
                    // becomes false. If the downstream collector throws, the exception passes back
                    // through source.collect to the caller.
                    override suspend fun emit(value: Preferences) {
                        collector.emit(value[widgetsIsActiveFavoritePaymentsKey] ?: false)
                    }
                }
            )
        }
    }

    /**
     * The key names are what DataStore persists. Renaming any string here leaves values already
     * stored under the old name unread, and the matching flows fall back to null or false. Every
     * name in this object is distinct.
     */
    companion object {

        // ================= POSITIONS =================
        val widgetsPositionFastOperationKey = intPreferencesKey("widgets_position_fastOperation")
        val widgetsPositionNotifyKey = intPreferencesKey("widgets_position_notify")
        val widgetsPositionAdsKey = intPreferencesKey("widgets_position_ads")
        val widgetsPositionClipboardKey = intPreferencesKey("widgets_position_clipboard")
        val widgetsPositionMenuServiceKey = intPreferencesKey("widgets_position_menuService")
        val widgetsPositionPayMobileKey = intPreferencesKey("widgets_position_payMobile")
        val widgetsPositionStoriesKey = intPreferencesKey("widgets_position_stories")
        val widgetsPositionFavoriteTransferKey =
            intPreferencesKey("widgets_position_favoriteTransfer")
        val widgetsPositionNearbyKey = intPreferencesKey("widgets_position_nearby")
        val widgetsPositionFavoritePaymentsKey =
            intPreferencesKey("widgets_position_favoritePayments")
        val widgetsPositionCommunalKey = intPreferencesKey("widgets_position_communal")
        val widgetsPositionBannersKey = intPreferencesKey("widgets_position_banners")
        val widgetsPositionMyHomeKey = intPreferencesKey("widgets_position_myHome")
        val widgetsPositionMyQrCodeKey = intPreferencesKey("widgets_position_myQrCode")
        val widgetsPositionRecentPayKey = intPreferencesKey("widgets_position_recentPay")

        // ================= ACTIVES =================
        val widgetsIsActiveFastOperationKey =
            booleanPreferencesKey("widgets_is_active_isActiveFastOperation")
        /**
         * Active keys share the widgets_is_active_ prefix. The ramadan time and my auto keys use
         * snake_case suffixes rather than the isActive form, and each stored name must stay
         * exactly as written.
         */
        val widgetsIsActiveNotifyKey = booleanPreferencesKey("widgets_is_active_isActiveNotify")
        val widgetsIsActiveAdsKey = booleanPreferencesKey("widgets_is_active_isActiveAds")
        val widgetsIsActiveClipboardKey =
            booleanPreferencesKey("widgets_is_active_isActiveClipboard")
        val widgetsIsActiveMenuServiceKey =
            booleanPreferencesKey("widgets_is_active_isActiveMenuService")
        val widgetsIsActivePayMobileKey =
            booleanPreferencesKey("widgets_is_active_isActivePayMobile")
        val widgetsIsActiveStoriesKey = booleanPreferencesKey("widgets_is_active_isActiveStories")
        val widgetsIsActiveFavoriteTransferKey =
            booleanPreferencesKey("widgets_is_active_isActiveFavoriteTransfer")
        val widgetsIsActiveNearbyKey = booleanPreferencesKey("widgets_is_active_isActiveNearby")
        val widgetsIsActiveFavoritePaymentsKey =
            booleanPreferencesKey("widgets_is_active_isActiveFavoritePayments")
        val widgetsIsActiveCommunalKey = booleanPreferencesKey("widgets_is_active_isActiveCommunal")
        val widgetsIsActiveBannersKey = booleanPreferencesKey("widgets_is_active_isActiveBanners")
        val widgetsIsActiveMyHomeKey = booleanPreferencesKey("widgets_is_active_isActiveMyHome")
        val widgetsIsActiveMyQrCodeKey = booleanPreferencesKey("widgets_is_active_isActiveMyQrCode")
        val widgetsIsActiveRecentPayKey =
            booleanPreferencesKey("widgets_is_active_isActiveRecentPay")
        val widgetsIsActiveRamadanTimeKey =
            booleanPreferencesKey("widgets_is_active_ramadan_time")
        val widgetsIsActiveMyAutoKey =
            booleanPreferencesKey("widgets_is_active_my_auto")

        // ================= STRINGS AND TIME =================
        val lastAdsForThisSessionKey =
            stringPreferencesKey("lastAdsForThisSession")
        /**
         * These three strings and the long below are written by their setters in single-key edits,
         * and none of them is cleared anywhere in this class.
         */
        val lastClipboardCopiedDataKey =
            stringPreferencesKey("lastClipboardCopiedData")
        val lastMiniAdsImageUrlKey =
            stringPreferencesKey("lastMiniAdsImageUrl")
        val lastClipboardCopiedTimeKey =
            longPreferencesKey("lastClipboardCopiedTime")

        // ================= WIDGETS JSON =================
        val myAutoWidgetDataKey =
            stringPreferencesKey("myAutoWidgetData")

        /**
         * Both JSON keys hold text encoded with the injected Json instance. If the DTO classes
         * change so that older text no longer decodes, the matching widget flow throws on
         * collection until a new DTO is saved over it.
         */
        val clickPulseWidgetDataKey =
            stringPreferencesKey("click_pulse_widget_data")
    }
}
