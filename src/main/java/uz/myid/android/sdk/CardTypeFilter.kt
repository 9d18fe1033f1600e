/*
 * Wraps a card-list flow so that each list reaches the downstream collector through
 * CardTypeFilterCollector, keeping only regular card entries.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<List<CardDto>>.cardTypeFilter() = CardTypeFilter(this)

class CardTypeFilter(
    private val upstream: Flow<List<CardDto>>,
) : Flow<List<CardDto>> {
    override suspend fun collect(collector: FlowCollector<List<CardDto>>) {
        upstream.collect(CardTypeFilterCollector(collector))
    }
}
