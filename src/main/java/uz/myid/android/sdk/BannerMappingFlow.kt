/*
 * Exposes a flow of stored banner lists as a flow of display banner lists, doing no work until
 * something collects it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uz.click.evo.data.local.entity.BigCashbackBannerEntity

class BannerMappingFlow(private val flow: Flow<List<BigCashbackBannerEntity>>, private val cashbackInteractor: CashbackInteractorImpl) : Flow<List<CashbackBanner?>>{
    override suspend fun collect(collector: FlowCollector<List<CashbackBanner?>>) {

        flow.collect(BannerMappingCollector(collector, cashbackInteractor))
    }
}
