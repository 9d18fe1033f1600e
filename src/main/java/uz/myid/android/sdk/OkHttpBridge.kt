/*
 * Converts between OkHttp's Request, Response and Headers and the SDK's own request, response and
 * header models. A RequestModel becomes a Request with its URL, method, optional body and headers.
 * A Response becomes a ResponseModel holding code, timings, headers, an optional body and the raw
 * response.
 */
package uz.myid.android.sdk

import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

fun Response.toResponseModel(): ResponseModel {
    return toResponseModel2()
}

internal suspend fun RequestModel.fromRequestModel(): Request = buildRequest()

private suspend fun RequestModel.buildRequest(): Request {
    val builder = Request.Builder()
    builder.url(url())

    val method = method()
    var requestBody: RequestBody? = null
    // A missing body leaves requestBody null. OkHttp's method() throws when the method and body do
    // not fit together, such as POST without a body.
    body()?.let {
        requestBody = it.toRequestBody()
    }

    builder.method(method, requestBody)

    builder.headers(headers().toOkHttpHeaders())
    return builder.build()
}

fun Headers.toHeaderModel(): HeaderModel {
    val builder = HeaderModel.Builder()

    forEach { (key, value) ->
        builder.add(key, value)
    }

    return builder.build()
}

fun HeaderModel.toOkHttpHeaders(): Headers {
    val builder = Headers.Builder()

    // Each value of a multi-valued header is added as its own entry, and addUnsafeNonAscii skips
    // OkHttp's ASCII check on values.
    toMap().forEach { (key, values) ->
        values.forEach { builder.addUnsafeNonAscii(key, it) }
    }

    return builder.build()
}

fun Response.toResponseModel2(): ResponseModel {
    var body: BodyModel? = null

    this.body?.source()?.let { body = it.toBodyModel() }
    return ResponseModel(
        code,
        sentRequestAtMillis,
        receivedResponseAtMillis,
        headers.toHeaderModel(),
        body,
        this
    )
}
