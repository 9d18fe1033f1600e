/*
 * Maps each upstream Preferences snapshot to a BigDecimal premium price through
 * PremiumPriceFlowCollector; each collect call runs its own upstream collection.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumPriceFlow(private val upstream: Flow<Preferences>) : Flow<BigDecimal> {

    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        upstream.collect(
            PremiumPriceFlowCollector(
                downstream = collector,
            )
        )
    }
}
