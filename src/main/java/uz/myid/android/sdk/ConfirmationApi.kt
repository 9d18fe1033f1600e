package uz.myid.android.sdk

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * What a repository needs to finish a request the server held for an OTP confirmation: confirm
 * the code the user typed for the held method, then send the held request again (its id, its
 * headers with confirm-code, its params as the body) and read the raw result.
 */
interface ConfirmationApi {
    suspend fun confirm(code: String, url: String)

    suspend fun resend(
        url: String,
        requestId: Long,
        body: RequestBody,
        headers: Map<String, String>,
    ): ResponseBody
}
