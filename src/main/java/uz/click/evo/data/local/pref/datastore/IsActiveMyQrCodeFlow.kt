/*
 * Exposes an untyped upstream as a Flow<Boolean>, with each collect call re-collecting upstream
 * through a new IsActiveMyQrCodeCollector.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsActiveMyQrCodeFlow(private val upstream: kotlinx.coroutines.flow.Flow<*>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsActiveMyQrCodeCollector(collector))
    }
}
