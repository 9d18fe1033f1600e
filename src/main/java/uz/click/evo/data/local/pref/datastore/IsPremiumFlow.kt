package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsPremiumFlow(private val thisUnsafeTransform: Flow): Flow {
    override suspend fun collect(collector: FlowCollector) {
        // Each collect re-collects upstream and maps values through IsPremiumCollector.
        thisUnsafeTransform.collect(
            IsPremiumCollector(
                collector,
            )

        )
    }
}
