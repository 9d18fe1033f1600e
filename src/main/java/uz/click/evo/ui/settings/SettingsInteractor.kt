/*
 * Declares the data operations behind the settings screens: card refresh and local reads,
 * per-account monitoring toggles, support tickets, a full data wipe and active fines.
 */
package uz.click.evo.ui.settings

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.Response

import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.settings.TicketResponse
import uz.click.evo.ui.settings.notification.model.FineSettingsData

interface SettingsInteractor {

    fun updateCardTable(): Single<Boolean>

    fun getCardsLocal(): Flowable<List<CardDto>>

    /**
     * Both monitoring calls return a bodiless Response, so callers can check only its status.
     */
    fun turnMonitoringOn(
            accountId: Long
    ): Flowable<Response<Void>>

    fun turnMonitoringOff(accountId: Long): Flowable<Response<Void>>

    fun addTicket(
            type: String,
            clientName: String,
            description: String
    ): Single<Response<Void>>

    fun getTicketsType(): Single<List<TicketResponse>>

    fun clearAllData(): Single<Boolean>

    fun getActiveFines(): Flowable<FineSettingsData>
}
