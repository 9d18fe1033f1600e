/*
 * Keeps three assistant settings (a volume flag, the last active thread id and a username) in one
 * Preferences DataStore. Each setting has an observe method that maps every emission of the data
 * flow to its key, a get method that reads the first snapshot, and a set method that writes or
 * removes the key in one edit transaction. A null from any reader means the key is not stored.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class AssistantDataStoreImpl(private val dataStore: DataStore<Preferences>) : AssistantDataStore {

    override fun observeVolumeStatus(): Flow<Boolean?> =
        dataStore.data.map { it[KEY_VOLUME_STATUS] }

    override suspend fun getVolumeStatus(): Boolean? =
        dataStore.data.firstOrNull()?.get(KEY_VOLUME_STATUS)

    /**
     * Null removes the key rather than storing false, so readers can tell "never set" apart from
     * an explicit false.
     */
    override suspend fun setVolumeStatus(status: Boolean?) {
        dataStore.edit { prefs ->
            if (status == null) prefs.remove(KEY_VOLUME_STATUS)
            else prefs[KEY_VOLUME_STATUS] = status
        }
    }

    override fun observeLastActiveThreadId(): Flow<String?> =
        dataStore.data.map { it[KEY_LAST_ACTIVE_THREAD_ID] }

    override suspend fun getLastActiveThreadId(): String? =
        dataStore.data.firstOrNull()?.get(KEY_LAST_ACTIVE_THREAD_ID)

    /**
     * Both null and "" remove the key, so an empty id is never stored, and getLastActiveThreadId
     * then returns null rather than "".
     */
    override suspend fun setLastActiveThreadId(id: String?) {
        dataStore.edit { prefs ->
            if (!id.isNullOrEmpty()) prefs[KEY_LAST_ACTIVE_THREAD_ID] = id
            else prefs.remove(KEY_LAST_ACTIVE_THREAD_ID)
        }
    }

    override fun observeUsername(): Flow<String?> =
        dataStore.data.map { it[KEY_USERNAME] }

    override suspend fun getUsername(): String? =
        dataStore.data.firstOrNull()?.get(KEY_USERNAME)

    /**
     * Follows the same rule as setLastActiveThreadId: a null or empty username removes the key.
     */
    override suspend fun setUsername(username: String?) {
        dataStore.edit { prefs ->
            if (!username.isNullOrEmpty()) prefs[KEY_USERNAME] = username
            else prefs.remove(KEY_USERNAME)
        }
    }

    /**
     * These names are the keys the values are saved under, so renaming one leaves earlier saved
     * values unread.
     */
    companion object {
        private val KEY_VOLUME_STATUS = booleanPreferencesKey("assistant_volume_status")
        private val KEY_LAST_ACTIVE_THREAD_ID = stringPreferencesKey("assistant_last_active_thread_id")
        private val KEY_USERNAME = stringPreferencesKey("assistant_username")
    }
}
