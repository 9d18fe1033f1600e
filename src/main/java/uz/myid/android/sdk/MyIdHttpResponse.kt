/*
 * Holds an HTTP response's untyped body together with its Ktor headers and status code.
 */
package uz.myid.android.sdk

import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode

data class MyIdHttpResponse(
    val data: Any?,
    val headers: Headers,
    val statusCode: HttpStatusCode,
)
