/*
 * Marks a refresh as done by storing the MD5 of the current session key. A later check hashes the
 * session key again and compares, so a new session key makes the indoor check report that an
 * update is due.
 */
package uz.click.evo.data.local.pref.store

import com.app.basemodule.extensions.md5
import android.content.SharedPreferences

class ConfigsStorageImpl(
    private val preferences: SharedPreferences,
    val settingsStorage: SettingsStorage
) : ConfigsStorage {

    override fun updatedIndoorForThisSession() {
        preferences.edit().putString(
            "INDOOR_CATEGORY_UPDATED_SESSION",
            settingsStorage.sessionKey?.md5()
        ).apply()
    }

    override fun clearUpdateIndoorSession() {
        // Any stored value that differs from the current hash makes the next check return true.
        preferences.edit().putString("INDOOR_CATEGORY_UPDATED_SESSION", "").apply()
    }

    override fun shouldUpdateIndoorForThisSession(): Boolean {
        val lastUpdatedSession =
            preferences.getString("INDOOR_CATEGORY_UPDATED_SESSION", "xxx")
        return (lastUpdatedSession != settingsStorage.sessionKey?.md5())
    }

    override fun updatedCategoryForThisSession() {
        // Uses a key of its own, so the category marker is kept apart from the indoor one.
        preferences.edit().putString(
            "CATEGORY_UPDATED_SESSION",
            settingsStorage.sessionKey?.md5()
        ).apply()
    }
}
