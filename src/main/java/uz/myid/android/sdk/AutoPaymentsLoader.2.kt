/*
 * Builds an autopay save request from the caller's identifiers and parameters, sends it and
 * returns the decoded result. When the save throws ConfirmationRequiredException, the pending
 * request goes to a confirmation handler taken from the coroutine context. The method then polls
 * that handler's status until it reaches an outcome. An entered code is confirmed and the original
 * request is resent with that code. A successful retry is decoded from the handler's own text
 * instead. Without a handler in the context, the error is reported and null is returned.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.cancel

import com.squareup.moshi.Moshi

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Loads the account list and sends autopay requests, waiting for the user's confirmation
// when the server asks for one.
class AutoPaymentsLoader(
    private val api: AutoPayApi,
    private val account: AccountRepository2
): BaseRepository(), AutoPaymentsRepository {

    /**
     * Passes the repository's list through unchanged, with no filtering or caching.
     */
    override fun listAccounts(): List<AutoPaymentsAccount> {
        return account.accounts()
    }

    override suspend fun requestAutopay(
        autopayType: AutoPayType,
        autopayId: Long?,
        serviceId: Long,
        accountId: Long?,
        parameters: HashMap<String, Any>,
        extras: HashMap<String, Any>?
    ): Any? {
        // The optional ids are added only when non-null, so a missing id leaves its key out of the
        // map rather than sending null.
        val params = HashMap<String, Any>()
        params["api_version"] = 7
        autopayId?.let { params["autopay_id"] = it }
        params["autopay_type"] = autopayType.value
        params["service_id"] = serviceId
        accountId?.let { params["account_id"] = it }
        params["parameters"] = parameters

        // After the try block exactly one of these is set: throwable when confirmation was
        // required, returnVal when the save returned normally.
        var throwable: ConfirmationRequiredException? = null
        var returnVal: ApiResponse? = null

        // Only ConfirmationRequiredException is caught here; any other exception leaves this method unchanged.
        try {
            returnVal = api.saveAutopay(params)
        } catch (e: ConfirmationRequiredException) {
            throwable = e
        }

        throwable?.let {
            // The server asked for confirmation: hand the pending request to the verification flow.
            val request = coroutineContext[ConfirmationContext]?.handler ?: run {
                ErrorReporter.report(AutopayError(it.errorCode, it.errorText()))
                return null
            }
            val response = it.pendingRequest()
            request.requestConfirmation(response)

            // Poll the verification status every 500 ms, at most 1800 times.
            for (j in 0 until 1800) {
                when (request.status) {
                    ConfirmationStatus.WAITING -> {
                        delay(500L)
                    }
                    ConfirmationStatus.INPUTTED -> {
                        val confirmApi = confirmationApi()
                        val code = request.confirmCode
                        // A missing code or cache flag ends the flow through handle() without
                        // calling the confirmation API.
                        if (code == null) {
                            handle()
                            return null
                        }
                        val disabled = request.isCacheDisabled()
                        if (disabled == null) {
                            handle()
                            return null
                        }
                        val isCacheDisabled = disabled
                        it.request.headers["confirm-code"] = code
                        // The header carries the negated flag as text, so a disabled cache (true)
                        // sends "false".
                        it.request.headers["Cache-Control"] = (!isCacheDisabled).toString()
                        // The resend body is the stored retry response, or an empty JSON object
                        // when there is none.
                        val body = (it.request.retryResponse ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                        val json = Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()
                        val adapter = json.adapter(ApiResponse::class.java)
                        // The code is confirmed first, and then the request is resent on the same
                        // pending path with its original request id and the updated headers.
                        confirmApi.confirm(code, it.pendingRequest().path())
                        val result = confirmApi.resend(
                            it.pendingRequest().path(),
                            it.request.requestId,
                            body,
                            it.request.headers
                        )
                        // An empty response string is decoded as "{}". If Moshi returns null,
                        // handle() runs and null is returned; otherwise the decoded response's
                        // result() is returned.
                        return (adapter.fromJson(result.string() ?: "{}")
                            ?: run {
                                handle()
                                return null
                            }).result()
                    }
                    // Cancellation by the user ends the request quietly with null, after the
                    // cancel handler runs.
                    ConfirmationStatus.CANCELED -> {
                        CancelHandler.cancel()
                        return null
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> {
                        val payload = request.retryError!!
                        ErrorReporter.report(payload)
                        return null
                    }
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                        IoErrorThrower.throwIoException()
                        return null
                    }
                    // A retry that succeeded elsewhere supplies its response text, which is
                    // decoded exactly like a resend response.
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val text = request.text()
                        val json = Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()
                        val adapter = json.adapter(ApiResponse::class.java)
                        return (adapter.fromJson(text ?: "{}")
                            ?: run {
                                handle()
                                return null
                            }).result()
                    }
                }
            }
            // The poll limit ran out without a final status, so the original confirmation
            // exception is rethrown to the caller.
            throw it
        }

        // Reached only when no confirmation was needed, so returnVal holds the save response.
        return returnVal!!.result()
    }

}
