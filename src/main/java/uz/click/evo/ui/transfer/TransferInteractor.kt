package uz.click.evo.ui.transfer

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.remote.response.transfer.TransferBetweenCardsResponse
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.repository.ResourceCard

/**
 * Transfer-screen operations over cards, transfers and wallet rates, exposed as Rx streams.
 */
interface TransferInteractor {
    fun getBoundSourceCards(): Flowable<ResourceCard>
    fun transferBetweenCards(
        accountIdFrom: Long,
        accountIdTo: Long,
        amount: Double
    ): Flowable<TransferBetweenCardsResponse>

    fun getWalletRates(): Flowable<WalletRate>
    fun getTransferData(accountId: Long, cardNumberHash: String): Single<TransferData>
}
