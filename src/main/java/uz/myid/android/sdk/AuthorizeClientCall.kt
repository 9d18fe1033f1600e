/*
 * Sends an empty POST to the authorize-client endpoint for the given oauth2 id and exposes the
 * result as a cold flow of Result values. The host depends on the build mode in MyIdConfigHolder.
 * The Authorization header comes from the constructor, and Content-Language comes from the
 * configured locale.
 */
package uz.myid.android.sdk

import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import uz.myid.android.sdk.capture.model.MyIdBuildMode

internal class AuthorizeClientCall(private val clientProvider: ImageEncryptor, private val oauth2Id: String, private val authorization: String) {

    /**
     * No request is made until the returned flow is collected, and each new collection sends a
     * fresh request.
     */
    suspend fun authorize(): Flow<Result<AuthorizeClientCallback>> = flow {

        val client = clientProvider.httpClient

        // Only DEBUG uses the dev host; every other build mode goes to the production host.
        val host = if (MyIdConfigHolder.getBuildMode() == MyIdBuildMode.DEBUG) "dev.auth.example" else "auth.example"
        val httpResponse = client.post("https://$host/api/v1/oauth2/authorize-client") {
            parameter("oauth2_id", oauth2Id)
            header(HttpHeaders.Authorization, authorization)
            header(HttpHeaders.ContentLanguage, MyIdConfigHolder.getLocale().language)
            setBody(EmptyContent)
        }

        // A parsed success body is emitted as Result.success, and a parsed error body as
        // Result.failure.
        httpResponse.handleSuccessResponse<AuthorizeClientCallback, AuthorizeClientError>({ data: AuthorizeClientCallback ->
            emit(
                Result.success(
                    data
                )
            )
        }).handleErrorResponse<AuthorizeClientCallback, AuthorizeClientError>({ data: AuthorizeClientError ->
            emit(
                Result.failure(data)
            )
        })
    }
}
