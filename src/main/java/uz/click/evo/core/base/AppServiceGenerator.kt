/*
 * Builds Retrofit service proxies from two lazily created, cached Retrofit instances that share a
 * base URL, Moshi conversion, 20-second timeouts and an RxJava2 adapter that subscribes calls on
 * the io scheduler. createService uses a client that runs JsonRPCInterceptor before the HTTP
 * logging interceptor, while createLoggingService uses a client with only the logging interceptor.
 * Each create call first writes the shared endpoint field, but a getter reads it only when it
 * builds its instance, so a later endpoint does not change an instance that already exists.
 */
package uz.click.evo.core.base

import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import uz.click.evo.utils.rxrpc.JsonRPCInterceptor

object AppServiceGenerator {

    /**
     * Read only at the moment an instance is first built, and both instances read the same value.
     */
    var endpoint = ""
    var retrofit: Retrofit? = null
    var logginRetrofit: Retrofit? = null
    /**
     * In seconds, and applied to the read, connect and write timeouts of both clients.
     */
    const val TIME_OUT = 20L

    /**
     * Reified S lets S::class.java name the interface at the call site. For example, a second call
     * with another endpoint still gets a proxy on the Retrofit built with the first endpoint.
     */
    inline fun <reified S> createService(endpoint: String): S {
        AppServiceGenerator.endpoint = endpoint
        val retrofit = getRetrofitInstance()
        return retrofit.create(S::class.java)
    }

    inline fun <reified S> createLoggingService(endpoint: String): S {
        AppServiceGenerator.endpoint = endpoint
        val retrofit = getRetrofitInstanceForLogging()
        return retrofit.create(S::class.java)
    }

    fun getRetrofitInstance(): Retrofit {
        // Built on the first call only, and every later call returns this same instance.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(MoshiConverterFactory.create())
                .client(buildClient())
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createWithScheduler(
                        Schedulers.io()
                    )
                )
                .build()
        }

        return retrofit!!
    }

    fun getRetrofitInstanceForLogging(): Retrofit {
        if (logginRetrofit == null) {
            logginRetrofit = Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(MoshiConverterFactory.create())
                .client(buildClientForLogging())
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createWithScheduler(
                        Schedulers.io()
                    )
                )
                .build()
        }

        return logginRetrofit!!
    }

    private fun buildClient(): OkHttpClient {

        val client = OkHttpClient.Builder()
        // Both clients get only this spec, so connections use MODERN_TLS cipher suites limited to
        // the listed TLS versions, and plain http URLs are not accepted because CLEARTEXT is not
        // in the list.
        val specs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .build()
        client.connectionSpecs(Collections.singletonList(specs))
        // Application interceptors run in the order they are added, so JsonRPCInterceptor handles
        // the request before the logger sees it.
        client.addInterceptor(JsonRPCInterceptor())
        client.addInterceptor(loggingInterceptor())
        client.readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
        return client.build()
    }

    private fun buildClientForLogging(): OkHttpClient {

        val client = OkHttpClient.Builder()
        val specs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .build()
        client.connectionSpecs(Collections.singletonList(specs))
        client.addInterceptor(loggingInterceptor())
        client.readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
        return client.build()
    }

    private fun loggingInterceptor(): Interceptor {
        val logging = HttpLoggingInterceptor()
        // At level NONE this interceptor passes traffic through and logs nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        return logging
    }

}
