package uz.click.evo.data.repository

import okhttp3.RequestBody
import okhttp3.ResponseBody
import uz.click.evo.data.remote.servicies.ConfirmationService
import uz.myid.android.sdk.ConfirmationApi

/** Its service is made at the first call: the app's one is set when the component is created. */
class ConfirmationApiImpl : ConfirmationApi {
    private val httpService: ConfirmationService by lazy { ConfirmationService.get() }

    override suspend fun confirm(code: String, url: String) {
        httpService.confirm(mapOf("code" to code, "method" to url))
    }

    override suspend fun resend(
        url: String,
        requestId: Long,
        body: RequestBody,
        headers: Map<String, String>,
    ): ResponseBody = httpService.resend(url, requestId, body, headers)
}
