/*
 * Declares a Visa-to-wallet transfer of an amount for the given account id.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.detail

import io.reactivex.Single
import uz.click.evo.data.remote.response.wallet.TransferVisaToWallet

interface ReplenishmentDetailInteractor {
    fun transferVisaToWallet(accountId: Long, amount: Double): Single<TransferVisaToWallet>
}
