/*
 * Declares the fines contract: a stream of fines results, plus Single calls to switch a fine's
 * state, add fines details for an account by phone, license plate and passport, and edit those
 * details.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.remote.response.fines.StateFineResponse

interface FinesRepository {
    fun getFines(): Flowable<ResourceFines>
    fun updateState(fineId: Long, state: Boolean): Single<StateFineResponse>
    fun addFines(
        accountId: Long,
        finePhoneNumber: String,
        fineLicensePlate: String,
        finePassport: String
    ): Single<Response<Void>>

    fun editFineData(
        fineId: Long,
        accountId: Long,
        fineLicensePlate: String,
        finePassport: String
    ): Single<Response<Void>>
}
