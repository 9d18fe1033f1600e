package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The app's one HeldRequestOtpVerification (the scopes of the view models carry it): holds the
 * latest held request and the user's answer. Each answer records its value and moves status to
 * the matching ConfirmationStatus.
 */
@Singleton
class HeldRequestOtpVerificationImpl @Inject constructor() : HeldRequestOtpVerification {

    private val held = MutableStateFlow<RequestParams?>(null)

    override val heldRequest: Flow<RequestParams> = held.filterNotNull()

    // Starts as CANCELED, so the first requestConfirmation holds its request.
    @Volatile
    override var status: ConfirmationStatus = ConfirmationStatus.CANCELED
        private set

    @Volatile
    override var confirmCode: String? = null
        private set

    @Volatile
    override var trusted: Boolean? = null
        private set

    @Volatile
    override var retryResponse: String? = null
        private set

    @Volatile
    override var retryError: ErrorInfo2? = null
        private set

    override suspend fun requestConfirmation(request: RequestParams) {
        // While WAITING, repeated calls do nothing and the held request stays as it was.
        if (status != ConfirmationStatus.WAITING) {
            held.value = request
            status = ConfirmationStatus.WAITING
            // Clears earlier answers so values of a previous request are not read for this one.
            reset()
        }
    }

    override fun inputCode(code: String, trusted: Boolean) {
        this.trusted = trusted
        confirmCode = code
        status = ConfirmationStatus.INPUTTED
    }

    override fun retrySucceeded(response: String) {
        retryResponse = response
        status = ConfirmationStatus.WRONG_RETRY_SUCCESS
    }

    override fun retryFailed(error: ErrorInfo2) {
        retryError = error
        status = ConfirmationStatus.WRONG_RETRY_ERROR
    }

    override fun retryTimedOut() {
        status = ConfirmationStatus.WRONG_RETRY_TIMEOUT
    }

    override fun cancel() {
        reset()
        held.value = null
        status = ConfirmationStatus.CANCELED
    }

    private fun reset() {
        confirmCode = null
        trusted = null
        retryResponse = null
        retryError = null
    }
}
