/*
 * Session flags: a Flow reports whether indoor data needs updating, and suspend calls mark updates
 * or clear them.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow

interface ConfigsDataStore {
    fun shouldUpdateIndoorForThisSession(): Flow<Boolean>

    suspend fun updatedIndoorForThisSession()
    suspend fun updatedCategoryForThisSession()
    suspend fun clearUpdateIndoorSession()
}
