/*
 * Forwards PIN reset calls to ResetPinService, wrapping each in retryUntilNetworkSuccess. The
 * suspend methods bridge the Rx Singles to coroutines with await, which suspends until the Single
 * emits and throws its error in the caller.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess

import io.reactivex.Single
import kotlinx.coroutines.rx2.await

import retrofit2.Response
import uz.click.evo.data.remote.response.resetpin.ResetPinResponse

import uz.click.evo.data.remote.request.resetpin.ResetPinRequest
import uz.click.evo.data.remote.servicies.ResetPinService

class ResetPinRepositoryImpl(
    private val httpService: ResetPinService = ResetPinService.get()
): ResetPinRepository {

    override fun requestResetPin(): Single<Response<Void>> {
        return httpService.requestResetPin().retryUntilNetworkSuccess()
    }

    override fun resetPin(smsCode: String): Single<Response<Void>> {
        return httpService.resetPin(
            ResetPinRequest(
                smsCode
            )
        ).retryUntilNetworkSuccess()
    }

    /** The reset call answers with no body, so no token comes back and the full reset follows. */
    override suspend fun verifyResetCode(code: String): String? {
        // Any error the Single emits is thrown from await before null is returned.
        resetPin(code).await()
        return null
    }

    /**
     * Unlike the other calls, this returns the parsed response body rather than a raw Response.
     */
    override suspend fun requestResetPinStatus(): ResetPinResponse =
        httpService.requestResetPinStatus().retryUntilNetworkSuccess().await()
}
