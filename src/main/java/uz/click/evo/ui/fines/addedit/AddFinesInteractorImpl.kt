/*
 * Implements the fines add/edit operations by passing calls to a fines repository and a cards
 * repository, each created lazily on first use. Save calls report only completion, and the card
 * stream is moved onto the IO scheduler.
 */
package uz.click.evo.ui.fines.addedit

import com.app.basemodule.extensions.mainThread
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.FinesRepositoryImpl
import uz.click.evo.data.repository.ResourceCard

class AddFinesInteractorImpl : AddFinesInteractor {

    private val repository: FinesRepositoryImpl by lazy {
        FinesRepositoryImpl()
    }

    private val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    override fun addFines(
        accountId: Long,
        finePhoneNumber: String,
        fineLicensePlate: String,
        finePassport: String
    ): Single<Boolean> {
        // The repository's result value is thrown away. Success always maps to true, and a failure
        // reaches the caller as an error, never as false.
        return repository.addFines(accountId, finePhoneNumber, fineLicensePlate, finePassport).map { true }
    }

    override fun editFines(
        fineId: Long,
        accountId: Long,
        fineLicensePlate: String,
        finePassport: String
    ): Single<Boolean> {
        return repository.editFineData(fineId, accountId, fineLicensePlate, finePassport).map { true }
    }

    /**
     * The repository work is subscribed on the IO scheduler, then goes through the module's
     * mainThread() extension before it reaches the subscriber.
     */
    override fun getBoundSourceCards(): Flowable<ResourceCard> =
        cardsRepository.getBoundSourceCard()
            .subscribeOn(Schedulers.io())
            .mainThread()

}
