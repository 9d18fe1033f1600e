/*
 * Implements MyQrCodeInteractor by passing each call straight on to a repository. Card lookups go
 * to CardsRepositoryImpl, and QR content goes to MyQRCodeRepositoryImpl. Each repository is built
 * lazily on first use and then reused by this instance, so creating the interactor builds neither.
 */
package uz.click.evo.ui.myqrcode

import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.QrCodeForTransfer
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.MyQRCodeRepository
import uz.click.evo.data.repository.MyQRCodeRepositoryImpl

class MyQrCodeInteractorImpl : MyQrCodeInteractor {
    private val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }
    private val myQRCodeRepository: MyQRCodeRepository by lazy {
        MyQRCodeRepositoryImpl()
    }

    override fun getCardsLocal(): Single<List<CardDto>> {
        return cardsRepository.getCardsLocal()
    }

    override fun getCardLocalById(id: Long): Single<CardDto> {
        return cardsRepository.getCardsLocalById(id)
    }

    override fun getQRCodeContent(accountId: Long): Single<QrCodeForTransfer> {
        return myQRCodeRepository.getQRCode(accountId)
    }

}
