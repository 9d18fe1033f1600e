/*
 * Stores monitoring settings in a Preferences DataStore and exposes them as flows: an on/off flag,
 * a decimal amount and a per-session dismissal marker. Reads map each preferences snapshot and use
 * defaults for missing keys, while writes go through suspend edit calls. The marker holds the md5
 * of the session key from SettingsDataStore, so a new session key makes the item show again.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.app.basemodule.extensions.md5
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class MonitoringDataStoreImpl(
    private val dataStore: DataStore<Preferences>,
    private val settingsDataStore: SettingsDataStore
) : MonitoringDataStore {

    /**
     * Emits false until the flag has been written once.
     */
    override val monitoringEnabled: Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[MONITORING_ENABLED_KEY] ?: false
        }

    override val monitoringAmount: Flow<BigDecimal> =
        dataStore.data.map { preferences ->
            val amount = preferences[MONITORING_AMOUNT_KEY] ?: "0"
            // A missing key reads as "0", and stored text that BigDecimal cannot parse yields ZERO
            // instead of failing the flow.
            try {
                BigDecimal(amount)
            } catch (e: Exception) {
                BigDecimal.ZERO
            }
        }

    // The item is hidden once the stored value matches the MD5 of the current session key.
    override fun shouldShowItemForThisSession(): Flow<Boolean> = combine(
        settingsDataStore.sessionKey,
        dataStore.data.map { preferences ->
            preferences[MONITORING_ITEM_SHOW_KEY] ?: "xxx"
        }
    ) { session, item ->
        item != session?.md5()
    }

    /**
     * Only the current session key is read, via first(). With no session an empty string is
     * stored, which never equals the null md5 result, so the item keeps showing.
     */
    override suspend fun canceledItemShowForThisSession() {
        val session = settingsDataStore.sessionKey.first()?.md5() ?: ""
        dataStore.edit { preferences ->
            preferences[MONITORING_ITEM_SHOW_KEY] = session
        }
    }

    override suspend fun setMonitoringAmount(value: BigDecimal) {
        // toPlainString keeps exponent notation out of the stored text, so 1E+3 is written as
        // "1000".
        dataStore.edit { preferences ->
            preferences[MONITORING_AMOUNT_KEY] = value.toPlainString()
        }
    }

    override suspend fun setMonitoringEnabled(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[MONITORING_ENABLED_KEY] = value
        }
    }

    /**
     * These names identify stored values, so renaming one leaves data saved under the old name
     * unread.
     */
    companion object {
        private val MONITORING_ENABLED_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("monitoringEnabled")
        private val MONITORING_AMOUNT_KEY: Preferences.Key<String> = stringPreferencesKey("monitoringAmount")
        private val MONITORING_ITEM_SHOW_KEY: Preferences.Key<String> = stringPreferencesKey("MONITORING_ITEM_SHOW")
    }
}
