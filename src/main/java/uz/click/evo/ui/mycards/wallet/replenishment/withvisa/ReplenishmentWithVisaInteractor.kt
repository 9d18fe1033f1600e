/*
 * Declares the call that fetches TransferData for an account and a hashed card number.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.withvisa

import io.reactivex.Single
import uz.click.evo.data.remote.response.transfer.TransferData

interface ReplenishmentWithVisaInteractor {
    fun getLimit(accountId : Long, cardNumberHash : String): Single<TransferData>
}
