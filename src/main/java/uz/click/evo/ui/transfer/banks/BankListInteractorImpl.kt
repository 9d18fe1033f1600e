/*
 * Delegates issuer loading to a lazily created TransferRepositoryImpl and subscribes on the RxJava
 * io scheduler, so the request does not run on the caller's thread.
 */
package uz.click.evo.ui.transfer.banks

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.remote.response.transfer.IssuerList
import uz.click.evo.data.repository.TransferRepository
import uz.click.evo.data.repository.TransferRepositoryImpl

class BankListInteractorImpl : BankListInteractor {
    private val transferRepository: TransferRepository by lazy { TransferRepositoryImpl() }

    override fun getIssuerList(): Flowable<List<IssuerList>> = transferRepository.getIssuerList().subscribeOn(Schedulers.io())
}
