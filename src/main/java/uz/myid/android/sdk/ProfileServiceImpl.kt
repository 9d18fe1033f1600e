package uz.myid.android.sdk

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.remote.response.settings.ProfilePicResponse
import uz.click.evo.data.local.dto.settings.UserLevelInfoDto
import uz.click.evo.data.local.dto.settings.UserProfileDto
import uz.click.evo.data.local.pref.datastore.UserDataStore
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.remote.response.settings.ProfileInfoResponse
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.remote.request.settings.AttoFacePayRequest
import uz.click.evo.data.remote.servicies.SettingsService

/**
 * The user's profile for the Compose screens (written from its built callers, the root drawer's
 * NavigatorMenuViewModel and SupportWebPartViewModel): the avatar and identification from the
 * stored user details, the level and face-pay flag from the user store, and the profile fetched
 * through the settings repository (which stores it); the security screen's Atto face pay flag.
 * The personal info's profile change, photo upload and removal (ProfileEditViewModel). The other
 * members have no caller in the build yet and are not joined.
 */
class ProfileServiceImpl(
    private val settingsRepository: SettingsRepository,
    private val userDetailDataStore: UserDetailDataStore,
    private val userDataStore: UserDataStore,
) : ProfileService {

    override fun observeState(): Flow<UserProfileDto> =
        combine(userDetailDataStore.profilePicUrl, userDetailDataStore.isIdentified) { url, isIdentified ->
            UserProfileDto(imageUrl = url, isVerified = isIdentified == true)
        }

    override fun profileFlow(): Flow<UserLevelInfoDto?> = userDataStore.observeUserLevelInfo()

    override fun stateFlow(): Flow<Boolean> = userDataStore.observeAttoFacePayStatus()

    override suspend fun syncData(): ProfileInfoResponse = settingsRepository.getUserProfileInfo().await()

    override suspend fun loadById(id: Long): Any? = notJoined()

    /** Atto face pay on or off (the security screen): sent to the server, then kept in the user store. */
    override suspend fun setEnabled(enabled: Boolean): Any? {
        val response = SettingsService.get().setAttoFacePay(AttoFacePayRequest(enabled)).await()
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        return userDataStore.setAttoFacePayStatus(enabled)
    }

    /** The personal info's new photo (ProfileEditViewModel): uploaded as the settings' photo upload sends it. */
    override suspend fun uploadPhoto(file: File): ProfilePicResponse = settingsRepository.uploadProfilePic(file).firstOrError().await()

    override suspend fun removeById(id: Long): Any? = notJoined()

    override suspend fun changeProfileInfo(
        firstName: String?,
        lastName: String?,
        middleName: String?,
        birthDate: Long?,
        regionCode: String?,
        gender: String?,
    ): Any? = settingsRepository.changeProfileInfo(firstName, lastName, middleName, birthDate, regionCode, gender).await()

    override suspend fun updatePreference(value: Boolean): Any? = notJoined()

    override suspend fun updateValue(value: String): Any? = notJoined()

    /** The Atto face pay flag from the server, kept in the user store (the security screen). */
    override suspend fun refreshProfile(): Any? =
        userDataStore.setAttoFacePayStatus(SettingsService.get().getAttoFacePay().await().facePayEnabled)

    override suspend fun loadProfile(): Any? = notJoined()

    override suspend fun logout(): Any? = notJoined()

    override suspend fun getAccessToken(): Any? = notJoined()

    /** The personal info's photo removal (ProfileEditViewModel): removed on the server, then the stored URL emptied, as the older personal info did. */
    override suspend fun clearData(): Any? {
        settingsRepository.removePhoto().await()
        return userDetailDataStore.setProfilePicUrl("")
    }

    /** The support request (SupportWriteViewModel): its type, the client name and the text, as the settings' addTicket sends them. */
    override suspend fun confirm(type: String, clientName: String, description: String): Any? =
        settingsRepository.addTicket(type, clientName, description).await()

    override suspend fun login(str: String, str2: String): Any? = notJoined()

    override suspend fun fetchDetails(): Any? = notJoined()

    private fun notJoined(): Nothing = throw UnsupportedOperationException("no caller of this profile call is in the build")
}
