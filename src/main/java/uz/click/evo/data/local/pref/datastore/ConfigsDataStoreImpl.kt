package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import com.app.basemodule.extensions.md5

class ConfigsDataStoreImpl(
    private val dataStore: DataStore<Preferences>,
    internal val settingsDataStore: SettingsDataStore
) : ConfigsDataStore {

    /**
     * With no session key the flow always emits true, because the stored value is never null. A
     * missing stored value reads as "xxx".
     */
    override fun shouldUpdateIndoorForThisSession(): Flow<Boolean> {
        // An update is needed when the stored value differs from the md5 of the current session key
        return combine(
            settingsDataStore.sessionKey,
            dataStore.data.map { it[INDOOR_CATEGORY_UPDATED_SESSION_KEY] ?: "xxx" },
        ) { sk, ck ->
            ck != sk?.md5()
        }
    }

    /**
     * Records the md5 of the current session key so the check above emits false for it. A
     * null key is stored as "".
     */
    override suspend fun updatedIndoorForThisSession() {
        dataStore.edit { preferences ->
            val sk = settingsDataStore.sessionKey.first()
            preferences[INDOOR_CATEGORY_UPDATED_SESSION_KEY] = sk?.md5() ?: ""
        }
    }

    /**
     * Storing "" makes the check emit true for any session key whose md5 is non-empty.
     */
    override suspend fun clearUpdateIndoorSession() {
        dataStore.edit { preferences ->
            preferences[INDOOR_CATEGORY_UPDATED_SESSION_KEY] = ""
        }
    }

    override suspend fun updatedCategoryForThisSession() {
        dataStore.edit { preferences ->
            val sk = settingsDataStore.sessionKey.first()
            preferences[CATEGORY_UPDATED_SESSION_KEY] = sk?.md5() ?: ""
        }
    }

    companion object {
        private val CATEGORY_UPDATED_SESSION_KEY =
            stringPreferencesKey("CATEGORY_UPDATED_SESSION")
        internal val INDOOR_CATEGORY_UPDATED_SESSION_KEY =
            stringPreferencesKey("INDOOR_CATEGORY_UPDATED_SESSION")
    }
}
