/*
 * Fetches the QrCodeForTransfer for an account. It wraps the id in a QrCodeRequest, sends it
 * through MyQrCodeService and passes the Single through retryUntilNetworkSuccess.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Single
import uz.click.evo.data.remote.request.myqrcode.QrCodeRequest
import uz.myid.android.sdk.QrCodeForTransfer
import uz.click.evo.data.remote.servicies.MyQrCodeService

class MyQRCodeRepositoryImpl(private val httpService: MyQrCodeService = MyQrCodeService.get()) :
    MyQRCodeRepository {
    override fun getQRCode(accountId: Long): Single<QrCodeForTransfer> {
        return httpService.getQrCode(qrCodeRequest = QrCodeRequest(accountId)).retryUntilNetworkSuccess()
    }
}
