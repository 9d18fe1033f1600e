/*
 * Persists a widget payload, five slot positions and five on/off flags in one preferences
 * DataStore, and exposes each as a Flow. The payload travels as JSON: it is written through the
 * injected Json serializer and decoded again on every read. Writers are suspend functions that
 * edit the store. Readers map DataStore.data, so each one re-emits whenever any key in the store
 * changes, not only its own, and falls back to a fixed default when its key has never been
 * written.
 */
package uz.myid.android.sdk

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto

class ClickPulseRepository(
    private val dataStore: DataStore<Preferences>,
    private val json: Json
) : AppPreferenceRepository {
    /**
     * The key strings are what gets persisted, so changing one leaves previously saved values
     * unreachable and reads return their default instead.
     */
    private val clickPulseWidgetDataKey = stringPreferencesKey("click_pulse_widget_key")
    private val myQrCodePositionKey = intPreferencesKey("click_pulse_widget_myQrCode_position_key")
    private val payMobilePositionKey = intPreferencesKey("click_pulse_widget_payMobile_position_key")
    private val recentPayPositionKey = intPreferencesKey("click_pulse_widget_recentPay_position_key")
    private val clipboardPositionKey = intPreferencesKey("click_pulse_widget_clipboard_position_key")
    private val menuServicePositionKey =
        intPreferencesKey("click_pulse_widget_menuService_position_key")

    private val isActiveMyQrCodeKey = booleanPreferencesKey("click_pulse_widget_myQrCode_is_active")
    /**
     * Persisted under the payInternal name, so reads and writes of this flag go by that string,
     * whatever the property is called.
     */
    private val isActiveFavoriteTransferKey =
        booleanPreferencesKey("click_pulse_widget_payInternal_is_active")
    /**
     * Persisted under the transferInternal name; the menu service flag lives at that string.
     */
    private val isActiveMenuServiceKey =
        booleanPreferencesKey("click_pulse_widget_transferInternal_is_active")
    private val isActiveMyHomeKey = booleanPreferencesKey("click_pulse_widget_myHome_is_active")
    private val isActiveFastOperationKey =
        booleanPreferencesKey("click_pulse_widget_fastOperation_is_active")

    override suspend fun createClickPulseWidgetData(widgetDto: ClickPulseWidgetDto) {
        // Replaces any earlier payload as a whole; nothing is merged with what was stored before.
        val payloadJson = json.encodeToString(ClickPulseWidgetDto.serializer(), widgetDto)
        dataStore.edit { it[clickPulseWidgetDataKey] = payloadJson }
    }

    override fun getClickPulseWidget(): Flow<ClickPulseWidgetDto?> {
        return dataStore.data.map { prefs ->
            // A stored payload that fails to decode is treated as absent
            prefs[clickPulseWidgetDataKey]?.let { dtoJson ->
                runCatching { json.decodeFromString(ClickPulseWidgetDto.serializer(), dtoJson) }
                    .getOrNull()
            }
        }
    }

    override suspend fun createClickPulsePositions(
        myQrCodePosition: Int,
        payMobilePosition: Int,
        recentPayPosition: Int,
        clipboardPosition: Int,
        menuServicePosition: Int
    ) {
        // A single edit call writes all five positions in one transaction, so observers never see
        // a mix of old and new positions.
        dataStore.edit { prefs ->
            prefs[myQrCodePositionKey] = myQrCodePosition
            prefs[payMobilePositionKey] = payMobilePosition
            prefs[recentPayPositionKey] = recentPayPosition
            prefs[clipboardPositionKey] = clipboardPosition
            prefs[menuServicePositionKey] = menuServicePosition
        }
    }

    /**
     * Unset keys fall back to fixed defaults, and clipboard and menu service share the same
     * default of 3.
     */
    override fun getClickPulseMyQrPosition(): Flow<Int> = dataStore.data.map { it[myQrCodePositionKey] ?: 12 }
    override fun getClickPulsePayPosition(): Flow<Int> = dataStore.data.map { it[payMobilePositionKey] ?: 4 }
    override fun getClickPulseRecentPayPosition(): Flow<Int> = dataStore.data.map { it[recentPayPositionKey] ?: 13 }
    override fun getClickPulseClipboardPosition(): Flow<Int> = dataStore.data.map { it[clipboardPositionKey] ?: 3 }
    override fun getClickPulseMenuServicePosition(): Flow<Int> = dataStore.data.map { it[menuServicePositionKey] ?: 3 }

    override suspend fun createClickPulsePrimaryStates(
        isActiveMyQrCode: Boolean,
        isActiveFavoriteTransfer: Boolean,
        isActiveMyHome: Boolean,
        isActiveFastOperation: Boolean,
        isActiveMenuService: Boolean
    ) {
        // Each flag gets its own edit call, so these are five separate transactions. Readers can
        // observe some flags updated and others not yet, and if one edit throws, the flags after
        // it keep their previous values.
        dataStore.edit { prefs -> prefs[isActiveMyQrCodeKey] = isActiveMyQrCode }
        dataStore.edit { prefs -> prefs[isActiveFavoriteTransferKey] = isActiveFavoriteTransfer }
        dataStore.edit { prefs -> prefs[isActiveMyHomeKey] = isActiveMyHome }
        dataStore.edit { prefs -> prefs[isActiveFastOperationKey] = isActiveFastOperation }
        dataStore.edit { prefs -> prefs[isActiveMenuServiceKey] = isActiveMenuService }
    }

    /**
     * Every flag reads as true until it is first written, so all five report active before
     * createClickPulsePrimaryStates has run.
     */
    override fun isActiveMyQrCode(): Flow<Boolean> = dataStore.data.map { it[isActiveMyQrCodeKey] ?: true }
    override fun isActiveFavoriteTransfer(): Flow<Boolean> =  dataStore.data.map {  it[isActiveFavoriteTransferKey] ?: true }
    override fun isActiveMyHome(): Flow<Boolean> = dataStore.data.map { it[isActiveMyHomeKey] ?: true }
    override fun isActiveFastOperation(): Flow<Boolean> = dataStore.data.map { it[isActiveFastOperationKey] ?: true }
    override fun isActiveMenuService(): Flow<Boolean> = dataStore.data.map { it[isActiveMenuServiceKey] ?: true }
}
