/*
 * Stores the assistant's settings in a Preferences DataStore, each under its own key from the
 * companion object: last thread id, username, volume flag, full-version flag and a list of recent
 * suggestions. Setters change values inside DataStore.edit, which applies each change as one
 * transaction. Getters read one snapshot through firstOrNull and do not keep observing. Only the
 * full-version flag is offered as an ongoing Flow. The suggestion list is kept as a single JSON
 * string and turned back into a list by parseSuggests.
 */
package uz.myid.android.sdk

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class AssistantSettingsRepository(
    private val dataStore: DataStore<Preferences>,
    private val json: Json
) : AssistantSettings {

    override suspend fun setLastActiveThreadId(threadId: String?) {
        dataStore.edit { s ->
            if (!threadId.isNullOrEmpty()) {
                s[lastActiveThreadIdKey] = threadId
            } else {
                s.remove(lastActiveThreadIdKey)
            }
        }
    }

    override suspend fun setVolumeStatus(volumeStatus: Boolean?) {
        dataStore.edit {
            // Null clears the key, so getVolumeStatus can tell a value that was never set (null)
            // apart from false.
            if (volumeStatus == null) {
                it.remove(volumeStatusKey)
            } else {
                it[volumeStatusKey] = volumeStatus
            }
        }
    }

    override fun observeSettings(): Flow<Boolean?> {
        // Emits on each DataStore update and gives null while the full-version flag has never been
        // written.
        return dataStore.data.map { preferences ->
            preferences[fullVersionEnabledKey]
        }
    }

    override suspend fun setFullVersionEnabled(enabled: Boolean) {
        dataStore.edit {
            it[fullVersionEnabledKey] = enabled
        }
    }

    override suspend fun getLastActiveThreadId(): String? {
        return dataStore.data.firstOrNull()?.get(lastActiveThreadIdKey)
    }

    override suspend fun getVolumeStatus(): Boolean? {
        return dataStore.data.firstOrNull()?.get(volumeStatusKey)
    }

    override suspend fun setUsername(username: String?) {
        dataStore.edit {
            if (!username.isNullOrEmpty()) {
                it[usernameKey] = username
            } else {
                it.remove(usernameKey)
            }
        }
    }

    override suspend fun getLastSuggests(): List<String> {
        val suggests = dataStore.data.firstOrNull()?.get(lastSuggestsKey)
        return parseSuggests(suggests)
    }

    override suspend fun getUsername(): String? {
        return dataStore.data.firstOrNull()?.get(usernameKey)
    }

    override suspend fun setLastSuggests(suggests: List<String>) {
        // An empty list is still written, as "[]", and parseSuggests decodes it back to an empty
        // list.
        dataStore.edit { prefs ->
            prefs[lastSuggestsKey] = json.encodeToString(ListSerializer(String.serializer()), suggests)
        }
    }

    fun parseSuggests(suggests: String?): List<String> {
        // A missing or empty stored value gives an empty list. Malformed JSON makes
        // decodeFromString throw, and the error reaches the caller of getLastSuggests.
        return if (suggests.isNullOrEmpty()) {
            emptyList()
        } else {
            json.decodeFromString(ListSerializer(String.serializer()), suggests)
        }
    }

    companion object {
        private val lastActiveThreadIdKey = stringPreferencesKey("assistant_last_active_thread_id")
        private val usernameKey = stringPreferencesKey("assistant_username")
        private val volumeStatusKey = booleanPreferencesKey("assistant_volume_status")
        private val fullVersionEnabledKey = booleanPreferencesKey("assistant_full_version_enabled")
        private val lastSuggestsKey = stringPreferencesKey("assistant_last_suggests")
    }

}
