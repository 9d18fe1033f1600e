package uz.click.evo.data.remote.request.payment.qrcode

import androidx.annotation.Keep
import uz.myid.android.sdk.zaa

/**
 * Both fields are mutable and have defaults, so an instance can be built empty and filled in
 * later. apiVersion stays 1 unless set.
 */
@Keep
data class QRCodeReaderRequest(
    @zaa(name = "barcode") var barcode: String = "",
    @zaa(name = "api_version") var apiVersion: Int = 1
)
