/*
 * Forwards each wallet rate emitted by the rates flow into CreateWalletViewModel's rate LiveData,
 * replacing the previous value.
 */
package uz.click.evo.ui.mycards.wallet

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.WalletRate

internal class RateCallback(private val model: CreateWalletViewModel) : FlowCollector<WalletRate> {
    override suspend fun emit(it: WalletRate) {
        model.rate.value = it
    }
}
