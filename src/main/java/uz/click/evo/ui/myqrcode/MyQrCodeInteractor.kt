/*
 * Supplies, as RxJava Singles, the stored cards, one stored card by id, and the transfer QR
 * content for an account.
 */
package uz.click.evo.ui.myqrcode

import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.QrCodeForTransfer

interface MyQrCodeInteractor {
    fun getCardsLocal(): Single<List<CardDto>>
    fun getCardLocalById(id: Long): Single<CardDto>
    fun getQRCodeContent(accountId: Long): Single<QrCodeForTransfer>
}
