package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastOperationFlow(private val source: Flow) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        // Every source emission reaches the caller through FastOperationCollector, never directly.
        source.collect(FastOperationCollector(collector))
    }
}
