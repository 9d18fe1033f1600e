package uz.click.evo.data.remote.request.payment.cancel

import androidx.annotation.Keep
import uz.myid.android.sdk.zaa

@Keep
class CancelPaymentAdd(
    @zaa(name = "type") val type: String,
    @zaa(name = "client_name") val clientName: String,
    @zaa(name = "payment_id") val paymentId: Long
)
