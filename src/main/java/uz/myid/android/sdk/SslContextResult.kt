/*
 * Models one SSL setup outcome: Initial, a Success with its context and trust manager, or an Error
 * with its cause.
 */
package uz.myid.android.sdk

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

sealed class SslContextResult {
    object Initial : SslContextResult()
    data class Success(val sslContext: SSLContext, val trustManager: X509TrustManager) : SslContextResult()
    data class Error(val throwable: Throwable) : SslContextResult()
}
