package uz.click.evo.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import uz.click.evo.data.local.entity.FineData
import uz.myid.android.sdk.AmountValue
import uz.myid.android.sdk.BaseRepository
import uz.myid.android.sdk.BaseRepositoryDependencies

import uz.myid.android.sdk.DataSource
import uz.myid.android.sdk.FineBundle
import uz.click.evo.data.local.entity.smp.mapper.FineMapper
import uz.myid.android.sdk.FinesApi
import uz.myid.android.sdk.FinesEvent
import uz.myid.android.sdk.FinesResponse
import uz.myid.android.sdk.SyncApi

class FinesRepositoryImpl(
    private val finesApi: FinesApi,
    private val fineMapper: FineMapper,
    private val cardsRepository: CardsRepository,
    private val prefsStorage: AmountValue,
    dependencies: BaseRepositoryDependencies
) : BaseRepository(dependencies), SyncApi {

    private fun wrapFineData(fineData: List<FineData>): FineBundle {
        val amount = prefsStorage.amount
        val cardTypesJson = prefsStorage.currency
        val listType = object : TypeToken<List<String>>() {}.type
        // Card types are kept as a JSON string in the currency slot; a null or empty value gives
        // an empty list instead of parsing.
        val cardTypes: List<String> = if (cardTypesJson.isNullOrEmpty()) emptyList() else Gson().fromJson(cardTypesJson, listType)
        return FineBundle(fineData, cardTypes, amount)
    }

    // Stores the response locally and, when a live scope is given, emits the wrapped result to it
    private suspend fun loadFines(response: FinesResponse, scope: ProducerScope<FinesEvent>? = null) {
        val resAmount = response.getAmount()
        val resCardTypes = Gson().toJson(response.getCardTypes())
        prefsStorage.setAmount(resAmount)
        prefsStorage.setCurrency(resCardTypes)

        // Load saved cards to associate with fines
        val cards = cardsRepository.getRepository().first()

        val fines = response.getFines().map { item ->
            val card = cards.find { it.accountId == item.accountId }
            FineData(
                item.id,
                item.finePhoneNumber,
                item.fineLicensePlate,
                item.finePassport,
                item.expireData,
                item.status,
                item.statusNote,
                item.accountId,
                card?.cardNumber,
                card?.cardTypeMiniLogo
            )
        }
        // Stored before emitting, so the local copy exists even when nobody listens.
        fineMapper.store(fines)

        // With no scope, or one already closed, the fines are still stored but nothing is emitted,
        // so sending on a finished producer is avoided.
        if (scope == null || !scope.isActive) return

        scope.send(FinesEvent(wrapFineData(fines), DataSource.REMOTE))
    }

}
