/*
 * Declares the profile operations as two kinds of member: flows for observing the profile, level
 * info and a boolean state, and suspend calls for loading, changing, uploading and removing data.
 * Only uploadPhoto and syncData declare a concrete result type, and the other suspend calls return
 * Any?, so each caller must cast or ignore what comes back.
 */
package uz.myid.android.sdk

import java.io.File
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.settings.UserLevelInfoDto
import uz.click.evo.data.local.dto.settings.UserProfileDto
import uz.click.evo.data.remote.response.settings.ProfileInfoResponse
import uz.click.evo.data.remote.response.settings.ProfilePicResponse

interface ProfileService {

    fun observeState(): Flow<UserProfileDto>

    /**
     * The result is Any?, so its shape is fixed only by the implementation, and callers cast it.
     */
    suspend fun loadById(id: Long): Any?

    suspend fun setEnabled(enabled: Boolean): Any?

    suspend fun uploadPhoto(file: File): ProfilePicResponse

    suspend fun removeById(id: Long): Any?

    /**
     * Each argument defaults to null, from firstName to gender (the order of the settings'
     * ChangeProfileInfoRequest).
     */
    suspend fun changeProfileInfo(
        firstName: String? = null,
        lastName: String? = null,
        middleName: String? = null,
        birthDate: Long? = null,
        regionCode: String? = null,
        gender: String? = null,
    ): Any?

    suspend fun updatePreference(value: Boolean): Any?

    suspend fun updateValue(value: String): Any?

    suspend fun refreshProfile(): Any?

    suspend fun loadProfile(): Any?

    suspend fun logout(): Any?

    fun profileFlow(): Flow<UserLevelInfoDto?>

    suspend fun getAccessToken(): Any?

    suspend fun clearData(): Any?

    suspend fun syncData(): ProfileInfoResponse

    /**
     * All three arguments are non-null Strings, unlike the nullable defaults of changeProfileInfo.
     */
    suspend fun confirm(type: String, clientName: String, description: String): Any?

    suspend fun login(str: String, str2: String): Any?

    suspend fun fetchDetails(): Any?

    fun stateFlow(): Flow<Boolean>
}
