/*
 * Maps each regular payment to a list item whose amount is rounded to two decimals with HALF_EVEN
 * and then formatted by the view model's amountFormat, so 12.345 becomes "12.34". The mapped list
 * then replaces state.regularPayments.
 */
package uz.myid.android.sdk

import java.math.RoundingMode
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update
import uz.click.evo.data.local.entity.RegularPayment

class RegularPaymentsCollector(private val viewModel: MerchantServiceViewModel) {
    suspend fun collect(list: List<RegularPayment>) {
        val mapped = list.map { payment ->
            payment.toRegularPaymentItem(viewModel.amountFormat.format(payment.amount.setScale(2, RoundingMode.HALF_EVEN)))
        }
        val persistentList = mapped.toPersistentList()
        viewModel.stateFlow.update {
            it.copy(regularPayments = persistentList)
        }
    }
}
