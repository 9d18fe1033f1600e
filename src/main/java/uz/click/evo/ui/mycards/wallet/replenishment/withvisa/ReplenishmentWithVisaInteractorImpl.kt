/*
 * Fulfils the limit request by calling the transfer repository's getTransferData and passing the
 * resulting Single through the mainThread extension. The repository is created on the first call
 * and then reused.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.withvisa

import com.app.basemodule.extensions.mainThread
import io.reactivex.Single
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.repository.TransferRepositoryImpl

class ReplenishmentWithVisaInteractorImpl : ReplenishmentWithVisaInteractor {
    private val repository : TransferRepositoryImpl by lazy { TransferRepositoryImpl() }

    override fun getLimit(accountId: Long, cardNumberHash: String): Single<TransferData> =
        repository.getTransferData(accountId, cardNumberHash).mainThread()
}
