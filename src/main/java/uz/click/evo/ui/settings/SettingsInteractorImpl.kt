/*
 * Passes settings requests for monitoring, cards, tickets and fines through to lazily built
 * repositories, adding only small steps on top. Ticket calls are moved onto the IO scheduler here,
 * while the other pass-throughs keep their repository's scheduling. clearAllData wipes stored data
 * but keeps the main-tips flag, and getActiveFines turns the fines response into a count plus an
 * amount.
 */
package uz.click.evo.ui.settings

import com.app.basemodule.extensions.actually
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.settings.TicketResponse
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.FinesRepositoryImpl
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.SettingsRepositoryImpl
import uz.click.evo.ui.settings.notification.model.FineSettingsData

class SettingsInteractorImpl : SettingsInteractor {

    /**
     * Each repository is created on first use and reused by this instance afterwards;
     * authRepository and cardsRepository are not private.
     */
    val authRepository : AuthRepository by lazy { AuthRepositoryImpl() }
    private val settingsRepository : SettingsRepository by lazy { SettingsRepositoryImpl() }
    private val repository : FinesRepositoryImpl by lazy { FinesRepositoryImpl() }
    val cardsRepository : CardsRepository by lazy { CardsRepositoryImpl() }

    override fun turnMonitoringOn(accountId: Long): Flowable<Response<Void>> {
        return settingsRepository.turnMonitoringOn(accountId)
    }

    override fun turnMonitoringOff(accountId: Long): Flowable<Response<Void>> {
        return settingsRepository.turnMonitoringOff(accountId)
    }

    override fun getCardsLocal(): Flowable<List<CardDto>> {
        return cardsRepository.rxCardsDtoForLocalFlowable
    }

    override fun updateCardTable(): Single<Boolean> {
        return cardsRepository.updateCardTable()
    }

    override fun getTicketsType(): Single<List<TicketResponse>> {
        // subscribeOn(Schedulers.io()) runs the request on the IO scheduler, whichever thread
        // subscribes.
        return settingsRepository.getTicketsType().subscribeOn(Schedulers.io())
    }

    override fun addTicket(type: String, clientName: String, description: String): Single<Response<Void>> {
        return settingsRepository.addTicket(type, clientName, description).subscribeOn(Schedulers.io())
    }

    override fun clearAllData(): Single<Boolean> {
        return Single.create {
            // Read before clearAll so the flag survives the wipe; read afterwards it would come
            // back cleared.
            val mainTipsAlreadyShowed = Preferences.isMainTipsAlreadyShowed()
            Preferences.clearAll()
            Preferences.setMainTipsAlreadyShowed(mainTipsAlreadyShowed)
            authRepository.clearAllData()
            try {
                // Any exception here is swallowed, so the Single still emits true.
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: Exception) {
                // failing to delete the instance id does not stop the data reset
            }
            
            actually(it)?.onSuccess(true)
        }
    }

    override fun getActiveFines(): Flowable<FineSettingsData> {
        return Flowable.create({
            // setDisposable ties the repository subscription to the outer Flowable, so cancelling
            // the outer stream disposes it.
            it.setDisposable(repository.getFines().subscribe(
                    { fines ->
                        actually(it)?.onNext(fines.finesDto.let {
                            // Counts only fines whose status equals 2; for statuses [2, 1, 2] the
                            // count is 2, paired with the response's amount.
                            FineSettingsData(
                                it.fines.filter { it.status == 2 }.size,
                                it.amount
                            )
                        })
                    },
                    { e -> actually(it)?.onError(e) }
            ))
        }, BackpressureStrategy.BUFFER)
    }
}
