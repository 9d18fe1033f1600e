package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.remote.response.cards.AddVisaCardResponse

/**
 * The cards API the card view models take as their cardsRepository (add card, pick card type, the
 * QR scanner's card checks). Written from its callers: only the members they call.
 */
interface ApiService5 {
    /** Drops the cached owner cards offered for fast adding. */
    suspend fun logout()

    /** Adds a card and returns its account id. */
    suspend fun createCard(phone: String?, cardNumber: String, cardExpiry: String, isSaveCard: Boolean): Long

    /** The user's cards as stored, again on each change. */
    fun getPreferences(): Flow<List<Card>>

    /** The wallet cards as stored, again on each change. */
    fun loadWallet(): Flow<List<Card>>

    /** The Humo cards issued to the owner that can be added in one tap. */
    suspend fun checkStatus(): List<OwnerHumoCard>

    /** Starts adding a Visa card: the answer holds the 3-D Secure page to confirm it on. */
    suspend fun updateCard(phone: String, transactionId: String, sessionId: String, code: String, isError: Boolean): AddVisaCardResponse

    /** Finishes adding a Visa card after its 3-D Secure confirmation; returns its account id. */
    suspend fun confirmPayment(transactionId: String, sessionId: String): Long

    /** The user's cards fetched again from the server, with their balances. */
    suspend fun fetchBalance(): List<CardDto>

    /** How many cards the user has. */
    suspend fun getCardsCount(): Int

    /** How many cards the user has that can pay by QR. */
    suspend fun fetchConfig(): Int

    /** How many active cards the user has. */
    suspend fun fetchNotifications(): Int

    /** Refreshes the currency rates the card balances are shown in. */
    suspend fun fetchCurrencyRates()

    /** The user's cards as cached, again on each change. */
    fun getCache(): Flow<List<CardDto>>

    /** The full number of a card, for copying. */
    suspend fun fetchCardById(accountId: Long): String

    /** Whether HUMO Pay is offered: false drops its shortcut and menu item. */
    suspend fun fetchLimits(): Boolean
}
