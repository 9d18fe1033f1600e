package uz.myid.android.sdk

import kotlinx.coroutines.rx2.await
import uz.click.evo.data.repository.MyQRCodeRepository

/** The transfer QR code of a card (QrCodeViewModel's repository). Written from its caller. */
interface QrCodeRepository {
    suspend fun getQrCode(accountId: Long): QrCodeForTransfer
}

/** Over the app's QR code repository (the server's transfer.barcode). */
class QrCodeRepositoryImpl(private val repository: MyQRCodeRepository) : QrCodeRepository {
    override suspend fun getQrCode(accountId: Long): QrCodeForTransfer = repository.getQRCode(accountId).await()
}
