/*
 * Drives a face verification screen: it checks the user's restriction, starts a flow controller,
 * and sends a captured face as a base64 JPEG data URI to the restriction repository, whose result
 * code is routed to the LiveEvent and StateLiveData fields the screen observes. Flow controller
 * callbacks feed verifyStarted, secondaryState and finishedEvent and pass errors to errorProcess.
 * The show methods read two flags from stored user details and log a VerifyState variant, which
 * isReverify picks. The isVerified value stored by the controller callback decides whether
 * verifyFace asks for an app id, and every verifyFace run clears loadingState 500 ms after it
 * completes.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.enums.Gender
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.repository.RestrictionRepository
import uz.click.evo.data.repository.SettingsRepository
import kotlinx.coroutines.rx2.await

import androidx.lifecycle.viewModelScope

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerifyViewModel(
    private val restrictionRepository: RestrictionRepository,
    val context: Context,
    systemInteractor: SystemInteractor,
    private val userDetailStorage: UserDetailStorageLegacy,
    override val analyticsManager: AnalyticsTracker,
    private val settingsRepository: SettingsRepository,
    checkTafStatusUseCase: EligibilityChecker,
    clearCacheAndLogoutUseCase: SequentialRunner,
    loggingManager: ExceptionHandler,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        const val maxAttempts = 8
    }

    override val systemInteractor: SystemInteractor = systemInteractor

    /**
     * Each controller callback is bound to one field: a liveness result stores isVerified and
     * fires verifyStarted, a face status goes to secondaryState, and a required check fires
     * finishedEvent.
     */
    private val flowController = FlowController(
        checkTafStatusUseCase = checkTafStatusUseCase,
        clearCacheAndLogoutUseCase = clearCacheAndLogoutUseCase,
        viewModelScope = viewModelScope,
        onFaceStatusUpdated = { emitFaceFlag(it) },
        onLivenessVerified = { setVerified(it) },
        onTafRequired = { emitTrue() },
        onError = { errorProcess(it) }
    )

    val successEvent = LiveEvent<Boolean>()
    val errorMessage4 = LiveEvent<String>()
    val loadingVisible = LiveEvent<Boolean>()
    val verifyStarted = LiveEvent<Boolean>()
    val finishedEvent = LiveEvent<Boolean>()
    val statusMessage = LiveEvent<String>()
    val resultMessage = LiveEvent<String>()

    val retryEvent = LiveEvent<String>()
    val successNoteEvent = LiveEvent<String>()
    val errorNoteEvent = LiveEvent<String>()

    val loadingState = StateLiveData<Boolean>()
    val secondaryState = StateLiveData<Boolean>()
    val faceCheckState = StateLiveData<Boolean>()

    /**
     * Result codes other than 1, -10 and 0 are checked against this list: code 9 is in it and goes
     * to successNoteEvent, while code 8 is not and goes to retryEvent.
     */
    val errorCodes = listOf(2, 3, 4, 5, 6, 7, 9, 10, 11, 14, 17, 18, 19, 20, 21, 22)

    /**
     * Stays -1 until a result with one of the other codes arrives, then takes that result's
     * attempts value.
     */
    var attempts: Int = -1
    private val verifyType: String? = savedStateHandle["VERIFY_TYPE"]
    val isRequireAppId: Boolean = savedStateHandle["key_require_app_id"] ?: false
    private val isReverify: Boolean = savedStateHandle["key_is_reverify"] ?: false
    /**
     * Holds the code and note of the last failed result or validation error; createStatusState
     * puts them into the error view state.
     */
    private var resultCode: Int? = null
    private var resultNote: String? = null
    /**
     * Set only by saveFaceImage, so reading it earlier throws
     * UninitializedPropertyAccessException; it becomes an empty string when the write fails.
     */
    lateinit var faceImagePath: String

    var isVerified: Boolean = false
        private set

    /**
     * Milliseconds since the time checkRestriction last stored, for example a stored 1000 and a
     * current 61000 give 60000.
     */
    val elapsedTime: Long
        get() = System.currentTimeMillis() - restrictionRepository.getRestrictionTime()

    val isMyIdVerifyType: Boolean
        get() = !verifyType.isNullOrEmpty() && verifyType == "myid"

    /**
     * Each of these factories returns the reverify variant when the saved-state flag
     * key_is_reverify is set, else the identification variant.
     */
    private fun createStatusState(status: String, hasPhoto: Boolean, isTimerCompleted: Boolean): VerifyState {
        return if (isReverify) {
            VerifyState.ReverifyErrorView(status, resultCode, resultNote, hasPhoto, isTimerCompleted)
        } else {
            VerifyState.IdentificationErrorView(status, resultCode, resultNote, hasPhoto, isTimerCompleted)
        }
    }

    private fun createSimpleState(hasPhoto: Boolean, isTimerCompleted: Boolean): VerifyState {
        return if (isReverify) {
            VerifyState.ReverifyIdentityConfirmedClick(hasPhoto, isTimerCompleted)
        } else {
            VerifyState.IdentificationConfirmedClick(hasPhoto, isTimerCompleted)
        }
    }

    private fun createRepeatState(status: String, hasPhoto: Boolean, isTimerCompleted: Boolean): VerifyState {
        return if (isReverify) {
            VerifyState.ReverifyErrorRetryClick(status, hasPhoto, isTimerCompleted)
        } else {
            // The identification branch shares one state type with createMainState and is told
            // apart only by the "repeat" or "main" label.
            VerifyState.IdentificationErrorClick("repeat", status, hasPhoto, isTimerCompleted)
        }
    }

    private fun createBooleanState(hasPhoto: Boolean, isTimerCompleted: Boolean): VerifyState {
        return if (isReverify) {
            VerifyState.ReverifyProcessPhotoView(hasPhoto, isTimerCompleted)
        } else {
            VerifyState.IdentificationProcessPhotoView(hasPhoto, isTimerCompleted)
        }
    }

    private fun createNoteState(hasPhoto: Boolean, isTimerCompleted: Boolean): VerifyState {
        return if (isReverify) {
            VerifyState.ReverifyFaceCheckView(hasPhoto, isTimerCompleted, verifyType)
        } else {
            VerifyState.FaceCheckView(hasPhoto, isTimerCompleted, verifyType)
        }
    }

    private fun createMainState(status: String, hasPhoto: Boolean, isTimerCompleted: Boolean): VerifyState {
        return if (isReverify) {
            VerifyState.ReverifyErrorMainRootClick(status, hasPhoto, isTimerCompleted)
        } else {
            VerifyState.IdentificationErrorClick("main", status, hasPhoto, isTimerCompleted)
        }
    }

    private suspend fun processResult() {
        // Read from the user's stored details; a missing value becomes an empty tag.
        val firstNameTag = when (val firstName = userDetailStorage.firstName) {
            is String -> firstName
            else -> ""
        }

        val lastNameTag = when (val lastName = userDetailStorage.secondName) {
            is String -> lastName
            else -> ""
        }

        val genderTag = when (val gender = userDetailStorage.gender) {
            is Gender -> gender.name.lowercase()
            else -> ""
        }

        // The stored birth date is multiplied by 1000 before formatting, so a stored 86400 becomes
        // 86400000 ms, shown as day and month only.
        val birthDateTag = when (val birthDate = userDetailStorage.birthDate) {
            is Long -> birthDate.let { FormatUtils.formatDate(it * 1000L, "dd.MM") } ?: ""
            else -> ""
        }

        val hasPhoto = when (val photo = userDetailStorage.isIdentified) {
            is Boolean -> photo
            else -> false
        }

        val isTimerCompleted = when (val timer = userDetailStorage.isFraud) {
            is Boolean -> timer
            else -> false
        }

        // The reverify and plain branches log different event types with the same six tags.
        if (isReverify) {
            analyticsManager.logEvent(
                VerifyState.ReverifyIdentityConfirmedView(
                    firstNameTag,
                    lastNameTag,
                    genderTag,
                    birthDateTag,
                    hasPhoto,
                    isTimerCompleted
                )
            )
        } else {
            analyticsManager.logEvent(
                VerifyState.VerificationConfirmedView(
                    firstNameTag,
                    lastNameTag,
                    genderTag,
                    birthDateTag,
                    hasPhoto,
                    isTimerCompleted
                )
            )
        }
    }

    fun toDataUri(face: Bitmap): String {
        val imageBytes = bitmapToBytes(face)
        // Base64.DEFAULT breaks its output into lines, so newlines are stripped to keep the data
        // URI on one line.
        return "data:image/jpeg;base64," + encodeBase64(imageBytes).replace("\n", "")
    }

    /**
     * Writes to the same cache file each time, so a new face replaces the last one.
     */
    fun saveFaceImage(face: Bitmap, context: Context) {
        var fos: FileOutputStream? = null
        try {
            val cacheSubDir = File(context.cacheDir, "Identification_Face")
            if (!cacheSubDir.exists()) {
                cacheSubDir.mkdirs()
            }

            val imageFile = File(cacheSubDir, "face_image.jpg")
            // The path is set before the file is opened, so a failure below resets it to an empty
            // string.
            faceImagePath = imageFile.absolutePath

            // If mkdirs failed, opening the stream throws FileNotFoundException, an IOException,
            // and the catch below handles it.
            fos = FileOutputStream(imageFile)
            face.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        } catch (ioException: IOException) {
            faceImagePath = ""
        } finally {
            try {
                fos?.close()
            } catch (closeException: IOException) {
                // Failures while closing are ignored
            }
        }
    }

    fun showPrimaryStatus(status: String) {
        launchFlow { hasPhoto, isTimerCompleted -> createMainState(status, hasPhoto, isTimerCompleted) }
    }

    fun showRepeatStatus(status: String) {
        launchFlow { hasPhoto, isTimerCompleted -> createRepeatState(status, hasPhoto, isTimerCompleted) }
    }

    fun showStatus(status: String) {
        launchFlow { hasPhoto, isTimerCompleted -> createStatusState(status, hasPhoto, isTimerCompleted) }
    }

    fun showFinalState() {
        launchFlow { hasPhoto, isTimerCompleted -> createNoteState(hasPhoto, isTimerCompleted) }
    }

    fun showVerifyResult() {
        launchFlow { hasPhoto, isTimerCompleted -> createSimpleState(hasPhoto, isTimerCompleted) }
    }

    fun showSuccess() {
        // The constructor reference is passed as the factory itself, so these two states have no
        // reverify variant.
        launchFlow(VerifyState::IdentificationPassVerificationClick)
    }

    fun showFailure() {
        launchFlow(VerifyState::IdentificationPassVerificationView)
    }

    fun showMyIdState() {
        launchFlow { hasPhoto, isTimerCompleted -> createBooleanState(hasPhoto, isTimerCompleted) }
    }

    fun encodeBase64(byteArray: ByteArray): String {
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * Checks, through the flow controller, whether the user may verify; its callbacks start the
     * capture (verifyStarted) or end the session (finishedEvent).
     */
    fun startFlow() {
        flowController.start()
    }

    fun cancelFlow() {
        flowController.cancel()
    }

    fun verifyFace(face: Bitmap) {
        // invokeOnCompletion runs on normal finish, failure or cancellation, so the delayed
        // loadingState reset is scheduled in every case.
        viewModelScope.launch { verifyFaceAsync(face) }.invokeOnCompletion { handleCancel(it) }
    }

    private suspend fun verifyFaceAsync(face: Bitmap) {
        loadingState.value = true
        try {
            val faceImage = toDataUri(face)
            // An app id is requested once the flow controller has reported liveness verified or
            // the screen was opened with key_require_app_id.
            val isAppIdRequired = isVerified || isRequireAppId

            val result = restrictionRepository.verifyFace(faceImage, verifyType, isAppIdRequired)
            val resultCode = result.resultCode

            when {
                // Code 1 publishes the note and refreshes the profile before logging analytics, so
                // the logged tags can come from the refreshed details.
                resultCode == 1 -> {
                    statusMessage.value = result.resultNote
                    try {
                        settingsRepository.getUserProfileInfo().await()
                    } catch (e: Throwable) {
                        // A failed sync does not stop the result handling
                    }
                    processResult()
                }
                // Code -10 saves the face into the cache and raises loadingVisible.
                resultCode == -10 -> {
                    saveFaceImage(face, context)
                    loadingVisible.value = true
                }
                resultCode == 0 -> {
                    resultMessage.value = result.resultNote
                }
                else -> {
                    // With code 9, for example, this is true and the note goes to
                    // successNoteEvent; attempts, code and note are stored in either case.
                    val isAttemptExhausted = errorCodes.contains(resultCode)
                    attempts = result.attempts
                    this.resultCode = resultCode
                    resultNote = result.resultNote

                    if (isAttemptExhausted) {
                        successNoteEvent.value = result.resultNote
                    } else {
                        retryEvent.value = result.resultNote
                    }
                }
            }
        } catch (validationException: Exception) {
            // A validation error clears the stored code but keeps its message as the note, so a
            // later showStatus logs a null code with that message.
            if (validationException is ValidationException) {
                resultCode = null
                resultNote = validationException.errorMessage
                errorNoteEvent.value = validationException.errorMessage
            } else {
                errorProcess(validationException)
            }
        }
    }

    /**
     * The 500 ms delay keeps the loading state on briefly after the request ends; the returned Job
     * lets a caller cancel the reset.
     */
    fun startTimer(): Job = viewModelScope.launch {
        delay(500L)
        loadingState.value = false
    }

    /**
     * The completion cause is not examined; every completion leads to the same reset.
     */
    private fun handleCancel(e: Throwable?) {
        startTimer()
    }

    /**
     * Reads the identified and fraud flags, defaulting to false when a value is missing, then
     * logs the state the factory builds from them.
     */
    private fun launchFlow(stateFactory: (Boolean, Boolean) -> VerifyState) {
        viewModelScope.launch {
            val hasPhoto = when (val photo = userDetailStorage.isIdentified) {
                is Boolean -> photo
                else -> false
            }

            val isTimerCompleted = when (val timer = userDetailStorage.isFraud) {
                is Boolean -> timer
                else -> false
            }

            analyticsManager.logEvent(stateFactory(hasPhoto, isTimerCompleted))
        }
    }

    private fun emitFaceFlag(value: Boolean) {
        secondaryState.value = value
    }

    /**
     * The property isVerified already has a JVM setter named setVerified, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("applyVerified")
    private fun setVerified(value: Boolean) {
        isVerified = value
        verifyStarted.value = true
    }

    private fun emitFalse() {
        faceCheckState.value = false
    }

    private fun emitTrue() {
        finishedEvent.value = true
    }

    /**
     * faceCheckState is true while the check runs and emitFalse resets it on any completion.
     */
    fun checkRestriction() {
        viewModelScope.launch {
            faceCheckState.value = true

            try {
                restrictionRepository.refreshRestriction()
                // The stored time is the reference point for elapsedTime.
                restrictionRepository.setRestrictionTime(System.currentTimeMillis())
                successEvent.value = true
            } catch (exception: ApiResponseException) {
                val error = exception.error
                // Only error code -34402 is shown through errorMessage4; other API errors go to
                // errorProcess, and exceptions of other types are not caught here.
                if (error.code == -34402) {
                    errorMessage4.value = error.message
                } else {
                    errorProcess(exception)
                }
            }
        }.invokeOnCompletion { emitFalse() }
    }
}
