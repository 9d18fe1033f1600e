package uz.myid.android.sdk

import java.security.KeyStore

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

abstract class SslTrustFactory : SSLSocketFactory() {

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

        fun OkHttpClient.Builder.configure(): OkHttpClient.Builder {
            return this
        }
    }
}
