/*
 * Declares access to three nullable assistant values (last active thread id, username, volume
 * status), each with a Flow observer, a one-shot suspend getter and a suspend setter that accepts
 * null.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow

interface AssistantDataStore {

    fun observeLastActiveThreadId(): Flow<String?>

    suspend fun getLastActiveThreadId(): String?

    suspend fun setLastActiveThreadId(id: String?)

    fun observeUsername(): Flow<String?>

    suspend fun getUsername(): String?

    suspend fun setUsername(username: String?)

    fun observeVolumeStatus(): Flow<Boolean?>

    suspend fun getVolumeStatus(): Boolean?

    suspend fun setVolumeStatus(status: Boolean?)
}
