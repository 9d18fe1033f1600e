/*
 * Cold flow of the premium banner closed flag. Collecting it collects upstream through a fresh
 * PremiumBannerClosedCollector, mapping values one-for-one.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumBannerClosedFlow(private val thisUnsafeTransform: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        thisUnsafeTransform.collect(
            PremiumBannerClosedCollector(
                collector
            )
        )
    }

}
