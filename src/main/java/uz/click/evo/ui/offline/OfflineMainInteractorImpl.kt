package uz.click.evo.ui.offline

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.myid.android.sdk.SupportInteractor

/**
 * Also the offline main screen's SupportInteractor (SupportWebPartViewModel): the same ClickPass card
 * count, which its older view model read as countCards.
 */
class OfflineMainInteractorImpl : OfflineMainInteractor, SupportInteractor {

    /**
     * The repository is created on first access, not at construction, and then reused.
     */
    val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    override fun getActiveCardsCountWithoutWallet(): Single<Int> {
        return cardsRepository.getClickPassActiveCardsCount()
    }

    override suspend fun getSentMessagesCount(): Int = getActiveCardsCountWithoutWallet().await()

    // The PIN requirement the older view model read (getPinRequirement) stands nowhere: 0, none.
    override suspend fun sendMessage(): Int = 0
}
