/*
 * Posts the given captcha key as client_id to the settings endpoint and passes the outcome to the
 * collector, whether it succeeded or failed. The host depends on the configured build mode. The
 * request goes out on the ImageEncryptor's httpClient, which is why this is an extension on that
 * type.
 */
package uz.myid.android.sdk

import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import uz.myid.android.sdk.capture.model.MyIdBuildMode
import uz.myid.android.sdk.data.request.ForceReCaptchaRequest

internal suspend fun ImageEncryptor.settingsRequestCoroutine(
    collector: ResponseCollector,
    captchaKey: String,
) {
    // The success handler and then the error handler are chained on the result, and both emit to
    // the same collector.
    httpClient.request {
        url(
            buildString {
                append("https://")
                // DEBUG build mode selects the dev host, and every other mode uses the production
                // host.
                append(if (MyIdConfigHolder.buildMode == MyIdBuildMode.DEBUG) "dev.idcheck.example" else "idcheck.example")
                append("/api/v1/mobile/settings")
            }
        )
        contentType(ContentType.Application.Json)
        // Content-Language carries the configured locale's language code, for example en.
        header(HttpHeaders.ContentLanguage, MyIdConfigHolder.locale.language)
        val body = ForceReCaptchaRequest(
            clientId = captchaKey,
        )
        var jsonBody = ""
        try {
            // Only clientId goes into the JSON, under the key client_id; nothing else from
            // ForceReCaptchaRequest is sent.
            jsonBody = JsonBody(jsonField("client_id", body.clientId)).json.toString()
        } catch (e: Throwable) {
            // Fall back to an empty body when serialization fails
        }
        setBody(jsonBody)
        method = HttpMethod.Post
    }.handleSuccessResponse { result ->
        collector.emit(result)
    }.handleErrorResponse { error ->
        collector.emit(error)
    }
}
