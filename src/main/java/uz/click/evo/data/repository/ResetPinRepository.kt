package uz.click.evo.data.repository

import io.reactivex.Single

import retrofit2.Response

/**
 * Results are raw Retrofit responses with no body, so callers judge success from the HTTP status.
 */
interface ResetPinRepository {
    fun requestResetPin(): Single<Response<Void>>
    fun resetPin(smsCode: String): Single<Response<Void>>

    /**
     * Sends the reset code from the SMS screen; the registration token to keep when the server
     * hands one back, null when the PIN has to be reset in full.
     */
    suspend fun verifyResetCode(code: String): String?
}
