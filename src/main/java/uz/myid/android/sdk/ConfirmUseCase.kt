package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator

/**
 * The delete-account flow's server calls (the view models' deleteAccountRepository): the reasons a
 * user may give, the request for the deletion's SMS code and the deletion itself.
 */
class ConfirmUseCase @JvmOverloads constructor(
    private val api: DeleteAccountApi = AppServiceGenerator.createService("https://api.payments.example/evo/"),
) {
    /** The reasons the reasons screen lists. */
    suspend fun fetchAccounts(): List<DeletionReasonResponse> = api.getReasons()

    /** The security step's deletion: asks the server to send the deletion's SMS code to the number. */
    suspend fun deleteAccount(phone: String) = api.requestCode(mapOf("phone_number" to phone))

    /** The OTP step's resend: asks again for the code, with the reasons. */
    suspend fun requestDeletion(reasons: String) = api.requestDeletion(DeleteAccountRequest(reasons))

    /** Deletes the account with the reasons and the SMS code; true when the server deleted it. */
    suspend fun verifyCode(reasons: String, otp: String, phone: String): Boolean =
        api.delete(mapOf("reason" to reasons, "otp" to otp, "phone_number" to phone))
}

/** The server's delete-account methods; each call's id defaults to RandomUtils.reqeustRandom(). */
interface DeleteAccountApi {
    @POST("user.delete.reasons")
    suspend fun getReasons(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<DeletionReasonResponse>

    @POST("user.delete.request")
    suspend fun requestCode(@Body params: Map<String, String>, @Header("id") id: Long? = RandomUtils.reqeustRandom())

    @POST("user.delete.request")
    suspend fun requestDeletion(@Body request: DeleteAccountRequest, @Header("id") id: Long? = RandomUtils.reqeustRandom())

    @POST("user.delete")
    suspend fun delete(@Body params: Map<String, String>, @Header("id") id: Long? = RandomUtils.reqeustRandom()): Boolean
}
