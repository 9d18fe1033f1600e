package uz.click.evo.data.repository

import okhttp3.RequestBody
import okhttp3.ResponseBody
import uz.click.evo.data.remote.servicies.ConfirmationService
import uz.myid.android.sdk.ConfirmationApi

class ConfirmationApiImpl(
    private val httpService: ConfirmationService = ConfirmationService.get()
) : ConfirmationApi {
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
