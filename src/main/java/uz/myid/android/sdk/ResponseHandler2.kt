/*
 * Helpers that sort ktor HTTP responses by status and turn them into ResponseResult flow
 * emissions. handleErrorResponse builds a MyIdException from the body and passes it to its
 * handler. For 4xx it parses JSON error details; for 3xx and 5xx it passes the raw body plus the
 * status code. handleSuccessResponse calls its handler only for 2xx, and both functions return the
 * response unchanged so they can be chained. handleResult then emits a 307 body as success and any
 * other failure as an ErrorModel.
 */
package uz.myid.android.sdk

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import uz.myid.android.sdk.capture.MyIdException

/**
 * Обрабатывает ошибки HTTP-ответа (3xx, 4xx, 5xx).
 */
suspend fun handleErrorResponse(
    response: HttpResponse,
    handler: suspend (MyIdErrorResponse) -> Unit,
): HttpResponse {
    val statusCode = response.status.value

    // Statuses outside 300..599, such as 1xx or 2xx, reach the empty branch, and the handler is
    // not called.
    when {
        statusCode in 400..499 -> {
            val bodyText = response.bodyAsText()

            // Any failure while parsing or mapping falls back to an exception built from fixed
            // text, so the handler still runs.
            val exception = try {
                val errorDetail = parseError(bodyText)
                ErrorMapper.createException(errorDetail, null)
            } catch (e: Throwable) {
                ErrorMapper.createException("Parse error", null)
            }
            handler(MyIdErrorResponse(exception, response))
        }

        statusCode in 300..399 || statusCode in 500..599 -> {
            val bodyText = response.bodyAsText()
            // Only this path passes the status code along; the 4xx path passes null.
            val error = ErrorMapper.createException(bodyText, statusCode)
            handler(MyIdErrorResponse(error, response))
        }

        else -> {
        }
    }

    return response
}

/**
 * Обрабатывает успешный ответ (2xx).
 */
suspend fun handleSuccessResponse(
    response: HttpResponse,
    handler: suspend (HttpResponse) -> Unit
): HttpResponse {
    if (response.status.value in 200..299){
        handler(response)
    }
    return response
}

/**
 * Извлекает сообщение об ошибке из строки JSON.
 *
 * - Если есть непустое поле `error`, возвращается оно.
 * - Иначе, если первое сообщение `msg` из массива `detail` непустое, возвращается оно.
 * - Иначе возвращается исходный текст.
 *
 * @return Сообщение об ошибке или "Parse error", если разобрать ответ не удалось.
 */
private fun parseError(bodyText: String): String? {
    // Empty or non-JSON bodies are returned as they are, for example a plain text body reading
    // Forbidden.
    if (bodyText.isEmpty() || !TextUtils2.isValidJson(bodyText)) return bodyText

    return try {
        val errorJson = JSONObject(bodyText)
        val detailArray = errorJson.optJSONArray("detail")
        val errorMessage = errorJson.optString("error", "")

        val messages = mutableListOf<String>()

        detailArray?.let {
            // Entries that are not objects give null from optJSONObject and become empty strings;
            // only the first collected message is used below.
            for (i in 0..it.length()) {
                val msg = it.optJSONObject(i)?.optString("msg", "").orEmpty()
                messages.add(msg)
            }
        }
        when {
            errorMessage.isNotEmpty() -> errorMessage
            messages.firstOrNull().isNullOrEmpty() -> bodyText
            else -> messages.firstOrNull()
        }
    } catch (e: Throwable) { "Parse error" }
}

suspend fun FlowCollector<ResponseResult>.handleResult(result: MyIdErrorResponse) {
    val httpResponse = result.httpResponse

    when (httpResponse.status) {
        HttpStatusCode.TemporaryRedirect -> {
            val bodyText = httpResponse.bodyAsText()
            emitSuccess(
                data = bodyText,
                response = httpResponse
            )
        }

        else -> emitError(result.exception)
    }
}

suspend fun FlowCollector<ResponseResult>.emitError(exception: MyIdException) {
    emit(ErrorModel(exception))
}

suspend fun FlowCollector<ResponseResult>.emitSuccess(data: Any?, response: HttpResponse) {
    // Wraps the given data together with the response's headers and status.
    val bodyText = MyIdHttpResponse(data, response.headers, response.status)
    emit(SuccessResult(bodyText))
}
