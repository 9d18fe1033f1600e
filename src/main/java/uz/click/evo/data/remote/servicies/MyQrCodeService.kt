/*
 * Requests a transfer QR code with one POST to transfer.barcode on the evo base and parses the
 * reply into QrCodeForTransfer from the uz.myid.android.sdk package. The id header defaults per
 * call from RandomUtils.reqeustRandom(), and a null value leaves it out.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.myqrcode.QrCodeRequest
import uz.myid.android.sdk.QrCodeForTransfer

interface MyQrCodeService {
    @POST("transfer.barcode")
    fun getQrCode(
        @Body qrCodeRequest: QrCodeRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<QrCodeForTransfer>

    companion object {
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            MyQrCodeService::class.java)
    }
}
