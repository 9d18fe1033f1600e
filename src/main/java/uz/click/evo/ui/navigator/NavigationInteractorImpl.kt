/*
 * Backs the navigation screen's background work with four lazily built repositories, and its
 * suspend functions await their RxJava Singles. The open counter is kept in Preferences.
 * fetchWearPromoCount reuses appOpenCount, so each wear-promo fetch also raises the count for a
 * registered user.
 */
package uz.click.evo.ui.navigator

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.remote.response.cards.EventsCountResponse
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.repository.PromoRepositoryImpl
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.PaymentRepositoryImpl

class NavigationInteractorImpl: NavigationInteractor {
    val authRepository: AuthRepository by lazy { AuthRepositoryImpl() }
    val paymentRepository: PaymentRepository by lazy { PaymentRepositoryImpl() }
    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }
    val promoRepository: PromoRepository by lazy { PromoRepositoryImpl() }

    // The promo list is the server's one promo call; it takes no theme or region. A failure keeps the stored list.
    override suspend fun fetchPromoData(theme: String, regionTag: String) {
        runCatching { promoRepository.updatePromoListFromRemote().await() }
    }

    // The wear promo counts the app's opens (appOpenCount).
    override suspend fun fetchWearPromoCount(): Int = appOpenCount().await()

    override suspend fun fetchNewEventsCount(): Int = fetchEventsCount().overallCount

    // The picked promo is the first stored promo that is on (status 1).
    override suspend fun fetchPickedPromo(): Pair<Boolean, Any?> {
        // firstOrError takes only the first list that getPromos emits and fails if that stream
        // completes without one; an empty list gives (false, null).
        val promo = promoRepository.getPromos().firstOrError().await().firstOrNull { it.status == 1 }
        return Pair(promo != null, promo)
    }

    override suspend fun fetchEventsCount(): EventsCountResponse = cardsRepository.getEventsCount().await()

    override fun updateOfflineData(data: String): Single<Int> {
        return paymentRepository.updateDatasForOfflineCache(data)
    }

    override fun appOpenCount(): Single<Int> {
        // Single.create runs this body on each subscription, so every subscriber adds one to the
        // stored count. For example, a stored 4 becomes 5, and 5 is both saved and emitted.
        // Unregistered users get 0 and the count is left unchanged.
        return Single.create {
            if(Preferences.userRegistered){
                Preferences.openAppCount = Preferences.openAppCount + 1
                it.onSuccess(Preferences.openAppCount)
            } else {
                it.onSuccess(0)
            }
        }
    }


}
