/*
 * Wraps a downstream collector so each list of stored banner entities is mapped item by item into
 * display banners and re-emitted.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import uz.click.evo.data.local.entity.BigCashbackBannerEntity

class BannerMappingCollector(private val collector: FlowCollector<List<CashbackBanner?>>, private val cashbackInteractor:CashbackInteractorImpl) : FlowCollector<List<BigCashbackBannerEntity>>{
    override suspend fun emit(value: List<BigCashbackBannerEntity>) {
        collector.emit(value.map {
            if (it.type == "indoor") {
                it.toParseIndoor()
            } else {
                it.toParseService(
                    cashbackInteractor.cashbackStore.current().key
                )
            }
        })
    }
}
