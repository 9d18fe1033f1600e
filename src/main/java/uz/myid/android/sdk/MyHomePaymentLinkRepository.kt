package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator

/**
 * MyHomePaymentLink over the server: a payment of the reports list added to a home as its
 * account, by the method HomeApi2 names for it ("myhome.v2.account.add.from.payment") with the
 * keys of AddToMyHomeFromPaymentRequest.
 */
internal class MyHomePaymentLinkRepository(
    private val api: Api = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }
        .getRetrofitInstance().create(Api::class.java),
) : MyHomePaymentLink {

    interface Api {
        @POST("myhome.v2.account.add.from.payment")
        suspend fun addAccountFromPayment(
            @Body params: Map<String, Long>,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): ResponseBody
    }

    override suspend fun updatePayment(myHomeId: Long, paymentId: Long) {
        api.addAccountFromPayment(mapOf("payment_id" to paymentId, "myhome_id" to myHomeId))
    }
}
