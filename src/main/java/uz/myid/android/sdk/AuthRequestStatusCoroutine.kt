/*
 * Asks the server for the status of an SDK authentication request and reports the answer to a
 * ResultCollector. The job id read from the access token is wrapped as JSON, passed to encryptData
 * on the IO dispatcher, and posted as the JSON body. A success body is emitted as it is. An error
 * is emitted as a JSON object with status, status_code and data fields.
 */
package uz.myid.android.sdk

import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import uz.myid.android.sdk.capture.model.MyIdBuildMode
import uz.myid.android.sdk.data.request.AccessTokenRequest
import uz.myid.android.sdk.data.request.EncryptDataRequest

public class AuthRequestStatusCoroutine(
  private val accessToken: String,
  private val clientHolder: ImageEncryptor,
) : suspend ResultCollector<Any?>.() -> Unit {
  public override suspend fun invoke(collector: ResultCollector<Any?>): Unit {
    val request = AccessTokenRequest(accessToken)
    // Any exception while reading the job id or building the JSON yields an empty payload, so the
    // request is still sent.
    val data =
      kotlin.runCatching {
          val jobId = request.jobId
          // A null job id is sent as an empty string, not omitted, so the field is always present.
          JsonBuilder("job_id" to (jobId ?: "")).json.toString()
        }
        .getOrDefault("")

    val encryptedData: EncryptDataRequest = withCoroutineContext(DispatcherProvider.io) { encryptData(data) }

    val httpResponse =
      clientHolder.getHttpClient().post {
        // The debug build mode picks the dev host. Every other mode uses the main host.
        val host = if (MyIdConfigHolder.buildMode == MyIdBuildMode.DEBUG) "dev.identity.example" else "identity.example"
        url("https://$host/api/v1/authentication/sdk-authentication-request-status")
        contentType(ContentType.Application.Json)
        header(HttpHeaders.ContentLanguage, MyIdConfigHolder.locale.language)
        // The body is the serialized EncryptDataRequest, not the plain job_id JSON.
        setBody(JsonMapper.toJson(encryptedData))
      }

    httpResponse
      .handleSuccessResponse<String> {
        collector.emit(it)
      }
      .handleErrorResponse<String> {
        // Error results are turned into the same JSON shape the caller gets on success, so the
        // collector receives one type either way.
        collector.emit(
          JsonBuilder(
              "status" to "error",
              "status_code" to it.errorCode.code,
              "data" to it.errorMessage,
            )
            .json
        )
      }
  }
}
