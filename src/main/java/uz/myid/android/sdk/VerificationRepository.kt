package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.remote.request.identification.FromCamera
import uz.click.evo.data.remote.request.removerestriction.VerifyFaceRequest
import uz.click.evo.data.remote.response.removerestriction.VerifyResult
import uz.click.evo.data.repository.RestrictionRepository

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

internal class VerificationRepository(
    private val gateway: CallbackApi,
    private val storage: UserDetailDataStore,
    private val database: SettingsDataStore,
    private val remote: SessionRepository,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), RestrictionRepository {

    override suspend fun setRestrictionTime(time: Long) {
        database.setTimeRequestedCallbackSupport(time)
    }

    /**
     * Blocks the calling thread for the stored value (the store's flow never completes).
     */
    override fun getRestrictionTime(): Long = runBlocking {
        database.timeRequestedCallbackSupport.first()
    }

    /** Restricted while the anti-fraud flag is set; a confirmed face clears it. */
    override fun isRestricted(): Boolean = runBlocking { storage.isFraud.first() }

    override suspend fun refreshRestriction() {
        gateway.callbackRequest()
    }

    override suspend fun verifyFace(
        faceImage: String,
        verifyType: String?,
        requireAppId: Boolean
    ): VerifyResult {
        // The application id stays null unless it is required and the call succeeds. A failed
        // result is not thrown, and the request is still sent.
        var applicationId: String? = null
        if (requireAppId) {
            val result = remote.logout()
            if (result.isSuccess) {
                applicationId = result.getOrNull()
            }
        }

        val request = VerifyFaceRequest(
            photoFromCamera = FromCamera(faceImage),
            vendor = verifyType,
            applicationId = applicationId
        )

        val response = gateway.verifyFace(request = request)
        // Only resultCode 1 updates storage. Any other code returns the response untouched.
        if (response.resultCode == 1) {
            persistCode(response.verifyType)
        }
        return response
    }

    /**
     * The verification-required flag is cleared for every verifyType, while the identified flag is
     * set only for "identification".
     */
    private suspend fun persistCode(code: String) {
        if (code == "identification") {
            storage.setIsIdentified(true)
        }
        storage.setIsFraud(false)
    }
}
