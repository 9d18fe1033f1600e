package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.remote.request.removerestriction.VerifyFaceRequest

import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.runBlocking

internal class VerificationRepository(
    private val gateway: CallbackApi,
    private val storage: UserDetailDataStore,
    private val database: SettingsDataStore,
    private val remote: CodeSender,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), RestrictionRepository {

    override suspend fun waitMillis(millis: Long) {
        database.saveServerTime(millis)
    }

    /**
     * Blocks the calling thread until the flow completes, and gives -1 when it emits nothing.
     */
    override fun fetchServerTime(): Long = runBlocking {
        database.observeServerTime().lastOrNull() ?: -1L
    }

    override suspend fun requestCode() {
        gateway.callbackRequest()
    }

    override suspend fun verifyCode(
        firstPhoto: String,
        secondPhoto: String,
        isEmptyIdCardData: Boolean
    ): VerifyFaceResponse {
        // pinfl stays null unless id card data is empty and the call succeeds. A failed result is
        // not thrown, and the request is still sent.
        var pinfl: String? = null
        if (isEmptyIdCardData) {
            val result = remote.logout()
            if (result.isSuccess) {
                pinfl = result.getOrNull()
            }
        }

        val request = VerifyFaceRequest(
            photoToVerify = FromCamera(firstPhoto),
            documentConformityIntensity = secondPhoto,
            pinfl = pinfl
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
            storage.storeIdentified(true)
        }
        storage.storeVerificationRequired(false)
    }
}
