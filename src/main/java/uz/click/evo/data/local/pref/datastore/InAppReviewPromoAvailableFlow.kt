/*
 * Turns each preferences snapshot from the source into the in-app review promo availability flag.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class InAppReviewPromoAvailableFlow(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits once per upstream snapshot, so repeats are possible; an unset key reads as false.
        source.collect { prefs ->
            collector.emit(prefs.get(SettingsDataStoreImpl.IN_APP_REVIEW_PROMO_AVAILABLE_KEY) ?: false)
        }
    }
}
