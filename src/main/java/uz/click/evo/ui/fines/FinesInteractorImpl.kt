/*
 * Passes both interactor calls to a FinesRepositoryImpl created on first use, changing only the
 * result of the update.
 */
package uz.click.evo.ui.fines

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.repository.FinesRepositoryImpl
import uz.click.evo.data.repository.ResourceFines

class FinesInteractorImpl : FinesInteractor {

    private val repository by lazy { FinesRepositoryImpl() }

    override fun getFines(): Flowable<ResourceFines> = repository.getFines()

    /**
     * Whatever the repository emits on success is mapped to true, and repository errors still
     * reach the subscriber.
     */
    override fun updateStatus(status: Boolean, fineId: Long): Single<Boolean> = repository.updateState(fineId, status).map { true }

}
