/*
 * OkHttp interceptor that throws SdkIoException for POST requests whose last URL path segment
 * SupportDefaults reports as blocked.
 */
package uz.myid.android.sdk

import okhttp3.Interceptor
import okhttp3.Response

class PostPathBlockInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Every other method passes through unchecked.
        if (request.method == "POST") {
            val segment = request.url.pathSegments.last()
            if (SupportDefaults.isBlockedPath(segment)) {
                throw SdkIoException()
            }
        }
        return chain.proceed(request)
    }
}
