package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The AI assistant's stored settings: last thread, volume, the full-version (full-screen) flag,
 * user name and last suggestions (see AssistantSettingsRepository).
 */
interface AssistantSettings {
    suspend fun setLastActiveThreadId(threadId: String?)
    suspend fun setVolumeStatus(volumeStatus: Boolean?)
    fun observeSettings(): Flow<Boolean?>
    suspend fun setFullVersionEnabled(enabled: Boolean)
    suspend fun getLastActiveThreadId(): String?
    suspend fun getVolumeStatus(): Boolean?
    suspend fun setUsername(username: String?)
    suspend fun getLastSuggests(): List<String>
    suspend fun getUsername(): String?
    suspend fun setLastSuggests(suggests: List<String>)
}
