package uz.myid.android.sdk

import kotlinx.coroutines.reactive.awaitFirst
import uz.click.evo.data.repository.CardsRepository

/**
 * Brings the user's cards up to date after a payment from the chat: their balances are asked anew
 * (the stored cards then carry the new balances).
 */
class CalculationManager(private val cardsRepository: CardsRepository) {

    suspend fun refresh() {
        cardsRepository.updateBalance().awaitFirst()
    }
}
