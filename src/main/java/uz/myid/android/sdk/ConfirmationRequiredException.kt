package uz.myid.android.sdk

import java.io.IOException

/** Server code -15120: the request is held until the user confirms it with an OTP code. */
class ConfirmationRequiredException(
    val errorCode: Int,
    val request: RequestParams,
    val errorMessage: String,
) : IOException(errorMessage)
