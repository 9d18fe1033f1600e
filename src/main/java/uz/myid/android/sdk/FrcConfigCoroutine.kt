/*
 * Reads an HTTP response body as text and gives the collector a boolean taken from the JSON field
 * "frc", along with the response itself.
 */
package uz.myid.android.sdk

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import org.json.JSONException
import org.json.JSONObject

internal class FrcConfigCoroutine(
    private val handler: ResponseCollector
) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(
        response: HttpResponse
    ) {
        handler.emitSuccess(
            data = response.bodyAsText().run {
                try {
                    // Empty bodies, bodies that fail validJson and JSON parse errors all report
                    // false instead of failing. A valid object without "frc" also yields false
                    // through the optBoolean default.
                    if (!isNullOrEmpty() && validJson) {
                        JSONObject(this)
                            .optBoolean("frc", false)
                    } else {
                        false
                    }
                } catch (e: JSONException) {
                    false
                }
            },
            response = response
        )
    }
}
