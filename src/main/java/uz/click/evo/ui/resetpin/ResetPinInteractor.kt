/*
 * Rx calls for the PIN reset: request an SMS code, confirm it with the code, and clear stored
 * data.
 */
package uz.click.evo.ui.resetpin

import io.reactivex.Single

import retrofit2.Response

interface ResetPinInteractor {
    fun requestResetPin(): Single<Response<Void>>
    fun resetPin(smsCode: String): Single<Response<Void>>
    fun clearAllData(): Single<Boolean>
}
