/*
 * Forwards each upstream list after dropping entries whose cardType differs from the name of
 * CardTypes.card.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class CardTypeFilterCollector(
    private val collector: FlowCollector<List<CardDto>>,
) : FlowCollector<List<CardDto>> {
    override suspend fun emit(value: List<CardDto>) {
        val result = value.filter {
            it.cardType == CardTypes.card.name
        }
        collector.emit(result)
    }
}
