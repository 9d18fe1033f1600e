/*
 * Builds an SSLContext from fixed key managers and a supplied certificate array. buildSslContext
 * gets trust managers through getTrustManagers, which defers to wrapTrustManagers, then hands them
 * with the key managers to SslContextProvider.create.
 */
package uz.myid.android.sdk

import java.security.cert.Certificate
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class SslContextBuilder(
    val keyManagers: Array<KeyManager>,
    val fallback: (() -> CompletionInfo?)? = null,
    val trustManagerFactory: KeyStoreHelper = KeyStoreHelper()
) {
    fun buildSslContext(trustedKeyStore: Array<Certificate>): SSLContext {
        return SslContextProvider.create(getTrustManagers(trustedKeyStore), keyManagers)
    }

    fun getTrustManagers(trustedKeyStore: Array<Certificate>): Array<TrustManager> {
        return wrapTrustManagers(trustedKeyStore)
    }

    /**
     * Each manager from the helper is cast to X509TrustManager, which throws ClassCastException
     * for any other type, and wrapped with the same fallback.
     */
    fun wrapTrustManagers(trustedKeyStore: Array<Certificate>): Array<TrustManager> {
        return trustManagerFactory.createTrustManagers(trustedKeyStore)
            .map { MatchStringSerializer(it as X509TrustManager, fallback) }
            .toTypedArray()
    }
}
