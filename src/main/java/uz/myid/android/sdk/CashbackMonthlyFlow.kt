/*
 * Presents a flow of monthly cashback lists as a flow of cashback summaries, building one summary
 * per upstream list when collected.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uz.click.evo.data.local.entity.CashbackMonthly

class CashbackMonthlyFlow(private val flow: Flow<List<CashbackMonthly>>, private val cashbackInteractor: CashbackInteractorImpl) : Flow<CashbackInfo>{
    override suspend fun collect(collector: FlowCollector<CashbackInfo>) {

        flow.collect(CashbackMonthlyCollector(collector, cashbackInteractor))
    }
}
