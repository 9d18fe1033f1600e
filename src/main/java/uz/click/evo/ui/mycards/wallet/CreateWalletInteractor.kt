/*
 * Declares the data operations the wallet-creation screen needs as Rx streams: creating a wallet
 * for a timestamp, reading cards, the wallet card id and wallet rates, and refreshing the local
 * card table.
 */
package uz.click.evo.ui.mycards.wallet

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.remote.response.wallet.WalletCreateResponse

interface CreateWalletInteractor {
    fun createWallet(date: Long):Single<WalletCreateResponse>
    fun getWalletCardId(): Single<Long>
    fun getCardsLocal(): Single<List<CardDto>>
    fun getActiveCardsCount(): Single<Int>
    fun getWalletRates(): Flowable<WalletRate>
    fun updateCardTable(): Single<Boolean>
}
