/*
 * Abstract base for local notification-settings storage. Subclasses supply loading, saving,
 * clearing and single-setting lookup by id and key.
 */
package uz.myid.android.sdk

internal abstract class NotificationLocalStore {
    abstract val settingsStore: SuspendCollector

    abstract suspend fun loadSettings(): Any

    abstract suspend fun saveSettings(list: List<*>): Any

    abstract suspend fun clearSettings(): Any

    abstract suspend fun fetchSetting(id: Long, key: String): Any

    /**
     * Loads before saving; the loaded result is discarded.
     */
    open suspend fun syncWith(list: List<*>) {
        loadSettings()
        saveSettings(list)
    }
}
