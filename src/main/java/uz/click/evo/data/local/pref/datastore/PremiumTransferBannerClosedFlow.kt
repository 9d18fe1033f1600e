/*
 * Cold flow of the premium transfer banner closed flag. It is built on
 * PremiumTransferBannerClosedCollector, and emissions stay typed Any?, so consumers must cast them
 * to Boolean.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumTransferBannerClosedFlow(private val thisUnsafeTransform: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        thisUnsafeTransform.collect(
            PremiumTransferBannerClosedCollector(
                collector
            )
        )
    }
}
