/*
 * Sends a face photo for verification and refreshes the restriction, each with its own loading
 * flag. verifyFace scales the bitmap, compresses it, wraps it as a base64 JPEG data URI and passes
 * it to the repository. resultCode 1 posts the note to resultNoteEvent; any other code stores the
 * returned attempts count and posts to attemptsNoteEvent. checkRestriction refreshes the
 * restriction, stamps the current time and fires faceSuccessEvent. Known error codes become
 * message events and other API errors are reported. Both loading flags are set true inside the
 * coroutine and false in invokeOnCompletion, so they clear on success, error or cancellation.
 */
package uz.click.evo.ui.removeresrictions.verify

import androidx.lifecycle.viewModelScope

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import uz.myid.android.sdk.ApiResponseException as ApiException
import uz.click.evo.core.base.BaseViewModel
import k3.ImageUtils
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.RestrictionRepository

class VerifyFaceViewModel(
    private val restrictionRepository: RestrictionRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    companion object {

        const val NEED_TO_WAIT = -34402
        const val FACE_ERROR = -32000
    }

    val faceSuccessEvent = SingleLiveEvent<Unit>()
    val restrictionMessageEvent = SingleLiveEvent<String>()
    val resultNoteEvent = SingleLiveEvent<String>()
    val attemptsNoteEvent = SingleLiveEvent<String>()
    val faceErrorEvent = SingleLiveEvent<String>()
    val faceLoadingLiveData = MutableLiveData<Boolean>()
    val restrictionLoadingLiveData = MutableLiveData<Boolean>()
    /**
     * -1 means no attempts count has been received yet; only a non-success verification result
     * changes it.
     */
    private var attempts = -1


    private fun compressFace(face: Bitmap): String {
        val scaledBitmap = ImageUtils.scale(face, 720, 960)
        // The third compress argument is 512_000 divided by the scaled bitmap's byte size, times
        // 100. A 2_048_000-byte bitmap gives 25f, and a bitmap under 512_000 bytes gives more than
        // 100. Newlines that Base64.DEFAULT inserts are stripped so the data URI is a single line.
        return ("data:image/jpeg;base64," + encodeBase64(
            ImageUtils.compress(
                scaledBitmap,
                512_000, // 500KB
                512_000f / ImageUtils.toBytes(scaledBitmap).size * 100
            )
        ))
            .replace("\n", "")
    }


    fun encodeBase64(byteArray: ByteArray): String {
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    fun verifyFace(face: Bitmap) {
        viewModelScope.launch {
            faceLoadingLiveData.postValue(true)
            try {
                val resultResponse =
                    restrictionRepository.verifyFace(compressFace(face))
                // On success the stored attempts count is left unchanged.
                if (resultResponse.resultCode == 1) {
                    resultNoteEvent.postValue(resultResponse.resultNote)
                } else {
                    setAttempts(resultResponse.attempts)
                    attemptsNoteEvent.postValue(resultResponse.resultNote)
                }
            } catch (e: ApiException) {
                if (e.error.code == FACE_ERROR) {
                    faceErrorEvent.postValue(e.error.message)
                } else {
                    reportException(e)
                }
            }
        }.invokeOnCompletion {
            faceLoadingLiveData.postValue(false)
        }
    }

    fun checkRestriction() {
        viewModelScope.launch {
            restrictionLoadingLiveData.postValue(true)
            try {
                // If the refresh throws, the timestamp below is not updated and no success event
                // fires.
                restrictionRepository.refreshRestriction()
                restrictionRepository.setRestrictionTime(System.currentTimeMillis())
                faceSuccessEvent.call()
            } catch (e: ApiException) {
                if (e.error.code == NEED_TO_WAIT) {
                    restrictionMessageEvent.postValue(e.error.message)
                } else {
                    reportException(e)
                }
            }
        }.invokeOnCompletion {
            restrictionLoadingLiveData.postValue(false)
        }
    }

    fun getAttempts() = attempts

    fun getElapsedMillis(): Long {
        return System.currentTimeMillis() - restrictionRepository.getRestrictionTime()
    }

    fun setAttempts(attempts: Int) {
        this.attempts = attempts
    }

}
