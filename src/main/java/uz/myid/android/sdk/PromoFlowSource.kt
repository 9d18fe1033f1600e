/*
 * Turns the untyped promo stream from Options3 into cashback data: PromoFlow forwards each
 * collected value to PromoCollector, which reads it as a promo list and emits the first
 * cashback-notify promo's option.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.dto.promo.CashbackData
import uz.click.evo.data.local.entity.Promo

class PromoFlowSource(
    private val source: Options3
) : ISnapshotProvider {

    override fun getSnapshot(): Flow<CashbackData?> =

        PromoFlow(source.observePromos())

    private class PromoFlow(

        private val flow: Flow<Any?>
    ): Flow<CashbackData?> {


        override suspend fun collect(collector: FlowCollector<CashbackData?>) {

            flow.collect(PromoCollector(collector))
        }

        class PromoCollector(

            private val collector: FlowCollector<CashbackData?>
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {

                @Suppress("UNCHECKED_CAST")
                val promos =
                    value as List<Promo>

                // Emits null when no cashback-notify promo exists or its option is not
                // CashbackData, so each upstream value yields exactly one emission.
                collector.emit(promos.find { it.type == PromoType.CASHBACK_NOTIFY }?.getOption() as? CashbackData)
            }
        }
    }
}
