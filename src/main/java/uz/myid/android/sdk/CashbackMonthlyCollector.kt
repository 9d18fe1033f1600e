/*
 * Turns each list of monthly cashback records into a summary with the total and monthly amounts
 * and the converted records.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import java.math.BigDecimal

import uz.click.evo.data.local.entity.CashbackMonthly

class CashbackMonthlyCollector(private val collector: FlowCollector<CashbackInfo>, private val cashbackInteractor: CashbackInteractorImpl) : FlowCollector<List<CashbackMonthly>>{
    override suspend fun emit(value: List<CashbackMonthly>) {
        collector.emit(
            CashbackInfo(
            BigDecimal(cashbackInteractor.cashbackView.totalAmount()),
            BigDecimal(cashbackInteractor.cashbackView.monthlyAmount()),
            value.map { it.toDto() }
        ))
    }
}
