/*
 * Stores a user level record and one boolean flag in a Preferences DataStore. Each observe method
 * maps the store's data flow to a typed value, so it emits again whenever any key in the store
 * changes. Each save or set method writes through a single edit transaction.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.map
import uz.click.evo.data.local.dto.settings.UserLevelInfoDto

class UserDataStoreImpl(private val dataStore: DataStore<Preferences>) : UserDataStore {
    override fun observeUserLevelInfo() = dataStore.data.map {
        val current = it[KEY_CURRENT_USER_LEVEL]
        val target = it[KEY_TARGET_USER_LEVEL]
        // A level of 0 counts the same as a missing key, so the flow emits null until both levels
        // are saved as nonzero. For example, current 3 with target 0 gives null even when the
        // title and language are stored.
        if (current == null || target == null || current == 0 || target == 0) {
            null
        } else {
            UserLevelInfoDto(
                currentLevel = current,
                targetLevel = target,
                title = it[KEY_CURRENT_USER_LEVEL_TITLE] ?: "",
                lang = it[KEY_CURRENT_USER_LEVEL_LANG] ?: "",
            )
        }
    }

    override suspend fun saveUserLevelInfo(currentLevel: Int, targetLevel: Int, title: String, lang: String) {
        // All four keys are written in one edit, so collectors never see a new current level
        // paired with an old target level or title.
        dataStore.edit {
            it[KEY_CURRENT_USER_LEVEL] = currentLevel
            it[KEY_TARGET_USER_LEVEL] = targetLevel
            it[KEY_CURRENT_USER_LEVEL_TITLE] = title
            it[KEY_CURRENT_USER_LEVEL_LANG] = lang
        }
    }

    override fun observeAttoFacePayStatus() = dataStore.data.map {
        // Emits false until the key has been written for the first time.
        it[KEY_ATTO_FACE_PAY_ENABLED] ?: false
    }

    override suspend fun setAttoFacePayStatus(value: Boolean) {
        dataStore.edit {
            it[KEY_ATTO_FACE_PAY_ENABLED] = value
        }
    }

    /**
     * The key name strings are the identifiers stored on disk. Renaming one leaves values saved
     * under the old name unreachable, and the matching flow then falls back to its null or default
     * result.
     */
    companion object {
        val KEY_CURRENT_USER_LEVEL = intPreferencesKey("key_current_user_level")
        val KEY_TARGET_USER_LEVEL = intPreferencesKey("key_target_user_level")
        val KEY_CURRENT_USER_LEVEL_TITLE = stringPreferencesKey("key_current_user_level_title")
        val KEY_CURRENT_USER_LEVEL_LANG = stringPreferencesKey("key_current_user_level_lang")
        val KEY_ATTO_FACE_PAY_ENABLED = booleanPreferencesKey("key_atto_face_pay_enabled")
    }

}
