package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The request the server held for an OTP confirmation, and what the user did about it. A
 * repository that catches ConfirmationRequiredException hands the request over with
 * requestConfirmation and polls status; the OTP screen answers with inputCode, retrySucceeded,
 * retryFailed, retryTimedOut or cancel.
 */
interface HeldRequestOtpVerification {

    /** The request waiting for its code, for the screen that asks for it. */
    val heldRequest: Flow<RequestParams>?

    val status: ConfirmationStatus

    val confirmCode: String?

    /** Whether the user chose to trust this device (the retry sends Cache-Control: !trusted). */
    val trusted: Boolean?

    val retryResponse: String?

    val retryError: ErrorInfo2?

    suspend fun requestConfirmation(request: RequestParams)

    fun inputCode(code: String, trusted: Boolean)

    fun retrySucceeded(response: String)

    fun retryFailed(error: ErrorInfo2)

    fun retryTimedOut()

    fun cancel()
}
