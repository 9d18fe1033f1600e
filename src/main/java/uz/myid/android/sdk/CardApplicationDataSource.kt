package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.dto.cardapplication.CardApplicationDirectoryDto
import uz.click.evo.data.local.entity.CardApplicationBank
import uz.click.evo.data.repository.CardApplicationRepository
import uz.click.evo.data.repository.CardApplicationRepositoryImpl
import uz.click.evo.data.remote.request.cardapplication.AddCardApplicationRequest as CardApplicationAddRequest
import uz.click.evo.data.remote.request.cardapplication.OrderCardInfo as CardApplicationOrderInfo

/**
 * The coroutine face (LocalDataSource2) of the card-application repository: banks from the
 * database or the server, the directory as a flow (the cached one first, then the server's), and
 * the application sent to the server.
 */
class CardApplicationDataSource(
    private val repository: CardApplicationRepository = CardApplicationRepositoryImpl()
) : LocalDataSource2 {

    override fun queryEntries(key: String, from: Long, to: Long): List<CardApplicationBank> =
        repository.getBanksLocal(key, from, to)

    override suspend fun fetchEntry(key: String, from: Long, to: Long): List<CardApplicationBank> =
        repository.getBanksSingle(key, from, to).await()

    override suspend fun fetchList(keys: List<String>, from: Long, to: Long) {
        repository.updateBanks(keys, from, to).await()
    }

    override fun observeAll(): Flow<CardApplicationDirectoryDto> = repository.getDirectory().asFlow()

    /** Sends the application; true when the server accepted it. */
    override suspend fun saveRecord(request: AddCardApplicationRequest): Any? {
        return repository.addCard(request.toCardApplicationAddRequest()).await().isSuccessful
    }

    /** The server offers no call that withdraws an application (card_apl has directory, banks, add). */
    override suspend fun deleteRecord(request: AddCardApplicationRequest): Any? =
        throw UnsupportedOperationException("card_apl has no call that withdraws an application")
}

/** The application in the form the card-application service sends (card_apl.add). */
internal fun AddCardApplicationRequest.toCardApplicationAddRequest(): CardApplicationAddRequest {
    val info = data
    return CardApplicationAddRequest(
        cardType, paymentType, delivery, accountId, region, city, bankCode, design,
        CardApplicationOrderInfo(
            info.fName, info.lName, info.pName, info.birthDay, info.phoneNumber, info.passport,
            info.passportAddress, info.deliveryAddress, info.smsNumber, info.cardPin
        ),
        passportImage, passportResidence, passportImagePath, passportResidencePath
    )
}
