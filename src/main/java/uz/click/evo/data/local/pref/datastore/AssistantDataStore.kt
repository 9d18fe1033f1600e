package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08

interface AssistantDataStore {

    fun observeLastActiveThreadId(): g08<String?>

    suspend fun getLastActiveThreadId(): String?

    suspend fun setLastActiveThreadId(id: String?)

    fun observeUsername(): g08<String?>

    suspend fun getUsername(): String?

    suspend fun setUsername(username: String?)

    /**
     * Volume status has three states: getter and setter use Boolean?, so callers must handle null
     * apart from false.
     */
    fun observeVolumeStatus(): g08<Boolean?>

    suspend fun getVolumeStatus(): Boolean?

    suspend fun setVolumeStatus(status: Boolean?)
}
