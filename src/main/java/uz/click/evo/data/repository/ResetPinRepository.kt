package uz.click.evo.data.repository

import io.reactivex.Single

import retrofit2.Response
import uz.click.evo.data.remote.response.resetpin.ResetPinResponse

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

    /** Asks for a PIN reset; the reply says whether a code must confirm it first and how it is sent. */
    suspend fun requestResetPinStatus(): ResetPinResponse
}
