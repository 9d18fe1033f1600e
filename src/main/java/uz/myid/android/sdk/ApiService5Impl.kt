package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.remote.response.cards.AddVisaCardResponse
import uz.click.evo.data.repository.CardSourceStatus
import uz.click.evo.data.repository.CardsRepositoryImpl

/**
 * ApiService5 over the app's cards repository (card.add, get.cards, get.balance and the card table).
 * The owner's Humo cards, the Visa 3-D Secure calls and the HUMO Pay check have no server method in the
 * app: they answer from what is stored or fail plainly.
 */
class ApiService5Impl(private val repository: CardsRepositoryImpl = CardsRepositoryImpl()) : ApiService5 {

    override suspend fun logout() {
        // No owner cards are fetched (checkStatus), so there is no cache to drop.
    }

    override suspend fun createCard(phone: String?, cardNumber: String, cardExpiry: String, isSaveCard: Boolean): Long =
        repository.addCard(phone.orEmpty(), cardNumber, cardExpiry, isSaveCard).awaitFirst()

    override fun getPreferences(): Flow<List<Card>> = repository.getAllCardsFlowable().asFlow()

    override fun loadWallet(): Flow<List<Card>> =
        repository.getAllCardsFlowable().asFlow().map { repository.database.cardDao().getAllWalletCards().await() }

    override suspend fun checkStatus(): List<OwnerHumoCard> = emptyList()

    override suspend fun updateCard(phone: String, transactionId: String, sessionId: String, code: String, isError: Boolean): AddVisaCardResponse =
        throw UnsupportedOperationException("Adding a Visa card by 3-D Secure has no server method")

    override suspend fun confirmPayment(transactionId: String, sessionId: String): Long =
        throw UnsupportedOperationException("Adding a Visa card by 3-D Secure has no server method")

    override suspend fun fetchBalance(): List<CardDto> {
        repository.updateCardTable().await()
        return repository.getCardsLocal().await().map { it.toViewCard() }
    }

    override suspend fun getCardsCount(): Int = repository.getCardsCount()

    override suspend fun fetchConfig(): Int = repository.getClickPassActiveCardsCount().await()

    override suspend fun fetchNotifications(): Int = repository.getActiveCardsCount().awaitFirst()

    override suspend fun fetchCurrencyRates() {
        // Reloads the card table from the server (get.cards), then asks their balances (get.balance) without
        // waiting for them: getCache gives the new cards at once and their balances as they arrive.
        repository.updateCardTable().await()
        repository.updateBalance().filter { it.status == CardSourceStatus.UPDATED_WITH_BALANCE }.firstElement().subscribe({}, {})
    }

    override fun getCache(): Flow<List<CardDto>> = repository.getCardsFlow().map { cards -> cards.map { it.toViewCard() } }

    override suspend fun fetchCardById(accountId: Long): String = repository.getCardsLocalById(accountId).await().cardNumber

    override suspend fun fetchLimits(): Boolean = false
}
