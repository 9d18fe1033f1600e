/*
 * Declares suspend setters paired with Flow observers for user level info, which may be observed
 * as null, and for the AttoFacePay status flag.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.settings.UserLevelInfoDto

interface UserDataStore {
    suspend fun saveUserLevelInfo(currentLevel: Int, targetLevel: Int, title: String, lang: String)
    fun observeUserLevelInfo(): Flow<UserLevelInfoDto?>
    suspend fun setAttoFacePayStatus(value: Boolean)
    fun observeAttoFacePayStatus(): Flow<Boolean>
}
