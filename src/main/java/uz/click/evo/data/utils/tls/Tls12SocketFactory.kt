package uz.click.evo.data.utils.tls

import java.security.KeyStore

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

abstract class Tls12SocketFactory : SSLSocketFactory() {

    companion object {

        /**
         * Built once on first access; lazy is thread-safe by default.
         */
        val trustManager by lazy { loadDefaultTrustManager() }

        private fun loadDefaultTrustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore loads the platform's default trusted CAs.
            factory.init(null as KeyStore?)

            return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        /**
         * TLS 1.2 is on by default on every API level the app supports, so the builder is
         * returned as it is.
         */
        fun enableTls12(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            return builder
        }
    }
}
