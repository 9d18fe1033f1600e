/*
 * Declares the fines contract: a stream of fine resources and a status update that answers with a
 * Boolean.
 */
package uz.click.evo.ui.fines

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.repository.ResourceFines

interface FinesInteractor {

    fun getFines(): Flowable<ResourceFines>

    fun updateStatus(status: Boolean, fineId: Long): Single<Boolean>

}
