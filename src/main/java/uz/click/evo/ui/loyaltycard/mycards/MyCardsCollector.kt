/*
 * Receives each card list from the repository stream and publishes it to the owning view model,
 * along with whether that list is empty.
 */
package uz.click.evo.ui.loyaltycard.mycards

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.LoyaltyCardData

internal class MyCardsCollector (
    private val model: MyCardsLoyaltyViewModel
) : FlowCollector<List<@JvmSuppressWildcards LoyaltyCardData>> {

    override suspend fun emit(value: List<LoyaltyCardData>) {
        model.apply {
            cards.postValue(value)
            emptyState.postValue(value.isEmpty())
        }
    }
}
