/*
 * Emits, for every upstream Preferences snapshot, the flag stored under the between-my-cards
 * premium banner key.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PremiumBannerClosedInBetweenMyCardsCollector(
    private val unsafeFlow: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The key missing from the snapshot emits false, so downstream never sees null here. A
        // wrongly typed value throws instead.
        unsafeFlow.emit(
            (value as Preferences).get(
                UserDetailDataStoreImpl.PREMIUM_BANNER_CLOSED_IN_BETWEEN_MY_CARDS_KEY
            ) as Boolean? ?: false
        )
    }
}
