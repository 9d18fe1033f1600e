/*
 * Extracts a job_id from an HTTP response body and passes it, with the response, to
 * ResponseHandler2.emitSuccess for the owner, even when no id is found.
 */
package uz.myid.android.sdk

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import org.json.JSONException
import org.json.JSONObject

internal class JobIdResponseHandler(
    private val owner: ResponseOwner
) {
    suspend fun handle(response: HttpResponse) {
        val body = response.bodyAsText()
        // A missing, blank or malformed body yields no job id.
        val jobId = try {
            if (body != null && body.isNotEmpty() && TextUtils2.isValidJson(body)) {
                // A missing key and an empty value both become null.
                JSONObject(body).optString("job_id", "").takeIf { it.isNotEmpty() }
            } else {
                null
            }
        } catch (e: JSONException) {
            null
        }

        ResponseHandler2.emitSuccess(owner, jobId, response)
    }
}
