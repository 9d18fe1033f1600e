/*
 * Wraps a flow of ads entity lists so that each emitted list comes out as an immutable list of
 * models, each element converted with toAdsModel.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.myhome.MyHomeAdsEntity

internal class AdsEntityFlow(
    private val upstream: Flow<List<MyHomeAdsEntity>>,
) : Flow<ImmutableList<MyHomeAdsModel>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<MyHomeAdsModel>>) {
        // Each upstream list gives exactly one emission, and an empty list gives an empty one.
        upstream.collect { list ->
            collector.emit(
                list.map(::toAdsModel)
                    .toImmutableList()
            )
        }
    }
}
