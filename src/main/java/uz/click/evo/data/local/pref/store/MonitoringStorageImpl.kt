/*
 * Keeps monitoring settings in SharedPreferences through delegates. It tracks a dismissed item per
 * session by storing the MD5 of the current session key.
 */
package uz.click.evo.data.local.pref.store

import com.app.basemodule.extensions.md5
import android.content.SharedPreferences
import uz.click.evo.data.local.pref.dataTypes.BigDecimalPreference
import uz.click.evo.data.local.pref.dataTypes.BooleanPreference

class MonitoringStorageImpl(
    private val preferences: SharedPreferences,
    private val settingsStorage: SettingsStorage
) : MonitoringStorage {
    override var monitoringEnabled by BooleanPreference(preferences)

    override var monitoringAmount by BigDecimalPreference(preferences)

    override fun canceledItemShowForThisSession() {
        // After this call, shouldShowItemForThisSession returns false until the session key
        // changes. A missing marker reads as "xxx", so the item shows by default.
        preferences.edit().putString("MONITORING_ITEM_SHOW", settingsStorage.sessionKey?.md5()).apply()
    }

    override fun shouldShowItemForThisSession(): Boolean {
        val lastUpdatedSession =
            preferences.getString("MONITORING_ITEM_SHOW", "xxx")
        return (lastUpdatedSession != settingsStorage.sessionKey?.md5())
    }
}
