package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator

/**
 * The delete-account flow's server calls (the view models' deleteAccountRepository): the reasons a
 * user may give.
 */
class ConfirmUseCase @JvmOverloads constructor(
    private val api: DeleteAccountApi = AppServiceGenerator.createService("https://api.payments.example/evo/"),
) {
    /** The reasons the reasons screen lists. */
    suspend fun fetchAccounts(): List<DeletionReasonResponse> = api.getReasons()
}

/** The server's delete-account methods; each call's id defaults to RandomUtils.reqeustRandom(). */
interface DeleteAccountApi {
    @POST("user.delete.reasons")
    suspend fun getReasons(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<DeletionReasonResponse>
}
