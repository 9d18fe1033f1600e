/*
 * Contract for activating a wallet account over the network and refreshing the stored card table.
 */
package uz.click.evo.ui.mycards.wallet.activate

import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response

interface ActivateWalletInteractor {
    fun activateWallet(accountId: Long, date: Long): Flowable<Response<Void>>
    fun updateCardTable(): Single<Boolean>
}
