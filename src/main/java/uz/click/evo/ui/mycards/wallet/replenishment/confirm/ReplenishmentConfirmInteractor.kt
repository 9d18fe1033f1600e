/*
 * Declares a status check for a Visa-to-wallet payment by its payment id.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.confirm

import io.reactivex.Single
import uz.click.evo.data.remote.response.wallet.VisaToWalletPaymentStatus

interface ReplenishmentConfirmInteractor {
    fun checkStatus(paymentId: String): Single<VisaToWalletPaymentStatus>
}
