/*
 * Declares what the fines add/edit screen needs: saving new or edited fine lookup data for an
 * account, each finishing as a Single<Boolean>, and a stream of bound source cards.
 */
package uz.click.evo.ui.fines.addedit

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.repository.ResourceCard

interface AddFinesInteractor {

    fun addFines(
        accountId: Long,
        finePhoneNumber: String,
        fineLicensePlate: String,
        finePassport: String
    ): Single<Boolean>

    fun editFines(
        fineId: Long,
        accountId: Long,
        fineLicensePlate: String,
        finePassport: String
    ): Single<Boolean>

    fun getBoundSourceCards(): Flowable<ResourceCard>

}
