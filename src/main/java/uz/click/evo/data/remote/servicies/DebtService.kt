/*
 * Retrofit interface for the server's debt methods. Each call's id header defaults to
 * RandomUtils.reqeustRandom(), and get() builds the instance.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.myid.android.sdk.DebtDto

/** The user's debts: the list, and an action (repaid, restore, delete, schedule) on one of them. */
interface DebtService {
    /**
     * Sends no body; the debts come back parsed as DebtDto.
     */
    @POST("debt.list")
    suspend fun getDebts(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<DebtDto>

    /**
     * Declares no result, so a caller sees only success or a thrown failure.
     */
    @POST("debt.action")
    suspend fun applyDebtAction(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    )

    companion object {
        // apply sets the endpoint on the shared AppServiceGenerator before getRetrofitInstance is
        // called.
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            DebtService::class.java)
    }
}
