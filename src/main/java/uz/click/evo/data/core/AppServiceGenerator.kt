/*
 * Builds and caches four Retrofit instances, each over its own OkHttp client, and creates service
 * interfaces from them. A createService* call stores the endpoint, then the matching getter builds
 * its instance on first use with the current endpoint and securityListener, so both must be set
 * before that first call. The instances are never rebuilt, so a later endpoint or listener does
 * not reach one already created. Every client allows only TLS 1.2 and subscribes Rx calls on the
 * IO scheduler. The clients differ in interceptor (JSON-RPC, download or none), timeouts and Moshi
 * converter.
 */
package uz.click.evo.data.core

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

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

import uz.click.evo.data.remote.adapter.CardCurrencyAdapter
import uz.click.evo.data.remote.adapter.FieldJsonNameAdapterFactory
import uz.click.evo.data.remote.adapter.ServiceTypeAdapter
import uz.click.evo.data.utils.rxrpc.DownloadTypeInterceptor
import uz.click.evo.data.utils.rxrpc.JsonRPCInterceptor
import uz.click.evo.data.utils.tls.Tls12SocketFactory

object AppServiceGenerator {

    /**
     * Base URL for the next instance to be built. A getter reads it only when its instance is
     * still null.
     */
    var endpoint: String = ""
    /**
     * Handed to JsonRPCInterceptor and DownloadTypeInterceptor when their clients are built, and
     * passed through even when null.
     */
    var securityListener: JsonRPCInterceptor.Listener? = null

    var retrofit: Retrofit? = null

    var downloadingRetrofit: Retrofit? = null

    var longTimeOutRetrofit: Retrofit? = null
    var logginRetrofit: Retrofit? = null

    /**
     * Seconds for the read, connect and write timeouts. The long time-out client uses three times
     * this value, so 60 seconds.
     */
    const val TIME_OUT = 20L

    /** The Moshi of the downloading, long time-out and logging instances: Kotlin classes only. */
    private val kotlinMoshi: Moshi by lazy { Moshi.Builder().add(FieldJsonNameAdapterFactory()).add(KotlinJsonAdapterFactory()).build() }

    /** The main instance's Moshi; the repositories also parse the server's embedded JSON with it. */
    val appMoshi: Moshi by lazy {
        // The Kotlin request and response classes are read by reflection (kotlin-reflect); amounts
        // go through the project's BigDecimalAdapter.
        Moshi.Builder().add(ServiceTypeAdapter()).add(CardCurrencyAdapter())
            .add(uz.click.evo.data.remote.adapter.BigDecimalAdapter())
            .add(FieldJsonNameAdapterFactory()).add(KotlinJsonAdapterFactory()).build()
    }

    /**
     * The function is inline with a reified S so that S::class.java is known at the call site. For
     * example, createService<SomeApi>(url) sets endpoint, then returns a proxy of SomeApi from the
     * cached main instance.
     */
    inline fun <reified S> createService(endpoint: String): S {
        this.endpoint = endpoint
        val retrofit = getRetrofitInstance()

        return retrofit.create(S::class.java)
    }

    inline fun <reified S> createServiceDownLoading(endpoint: String): S {
        this.endpoint = endpoint
        val retrofit = getRetrofitInstanceForDownLoading()

        return retrofit.create(S::class.java)
    }

    inline fun <reified S> createServiceLongTimeOut(endpoint: String): S {
        this.endpoint = endpoint
        val retrofit = getRetrofitInstanceForLongTimeOut()

        return retrofit.create(S::class.java)
    }

    inline fun <reified S> createLoggingService(endpoint: String): S {
        this.endpoint = endpoint
        val retrofit = getRetrofitInstanceForLogging()

        return retrofit.create(S::class.java)
    }

    /**
     * Only this instance registers ServiceTypeAdapter and CardCurrencyAdapter. The other three use
     * Moshi with only the Kotlin class adapter, so models needing those adapters must go through
     * createService.
     */
    fun getRetrofitInstance(): Retrofit {
        // The first call builds with whatever endpoint holds at that moment. Retrofit's baseUrl
        // throws on a URL it cannot parse, such as the initial empty string.
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(MoshiConverterFactory.create(appMoshi))
                .client(buildClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
        }

        // Non-null here because the branch above assigned it when it was missing.
        return retrofit!!
    }

    fun getRetrofitInstanceForDownLoading(): Retrofit {
        // The download instance pairs DownloadTypeInterceptor with the Kotlin-only Moshi.
        if (downloadingRetrofit == null) {
            downloadingRetrofit = Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(MoshiConverterFactory.create(kotlinMoshi))
                .client(buildClientDownloading())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
        }

        return downloadingRetrofit!!
    }

    fun getRetrofitInstanceForLongTimeOut(): Retrofit {
        // Same as the main instance, except for the client with tripled timeouts and the
        // Kotlin-only Moshi.
        if (longTimeOutRetrofit == null) {
            longTimeOutRetrofit = Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(MoshiConverterFactory.create(kotlinMoshi))
                .client(buildClientLongTimeOut())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
        }

        return longTimeOutRetrofit!!
    }

    fun getRetrofitInstanceForLogging(): Retrofit {
        if (logginRetrofit == null) {
            logginRetrofit = Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(MoshiConverterFactory.create(kotlinMoshi))
                .client(buildClientForLogging())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
        }

        return logginRetrofit!!
    }


    private fun buildClient(): OkHttpClient {
        val okhttpClient: OkHttpClient.Builder = OkHttpClient.Builder()


        // Allows only TLS 1.2 with the MODERN_TLS cipher suites, so a server offering only other
        // versions fails the handshake.
        okhttpClient.connectionSpecs(Collections.singletonList(
                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(
                                TlsVersion.TLS_1_2
                        )
                        .build()))
        // Application interceptors run in the order they are added, so the logger sees each
        // request after JsonRPCInterceptor has handled it.
        okhttpClient.addInterceptor(JsonRPCInterceptor(securityListener))
        okhttpClient.addInterceptor(loggingInterceptor())
        Tls12SocketFactory.enableTls12(okhttpClient)

        // These calls replace OkHttp's 10-second defaults with 20 seconds per phase.
        okhttpClient.readTimeout(TIME_OUT, TimeUnit.SECONDS)
        okhttpClient.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
        okhttpClient.writeTimeout(TIME_OUT, TimeUnit.SECONDS)

        return okhttpClient.build()
    }

    private fun buildClientDownloading(): OkHttpClient {
        val okhttpClient: OkHttpClient.Builder = OkHttpClient.Builder()


        okhttpClient.connectionSpecs(Collections.singletonList(
                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(
                                TlsVersion.TLS_1_2
                        )
                        .build()))
        okhttpClient.addInterceptor(DownloadTypeInterceptor(securityListener))
        okhttpClient.addInterceptor(loggingInterceptor())
        Tls12SocketFactory.enableTls12(okhttpClient)

        okhttpClient.readTimeout(TIME_OUT, TimeUnit.SECONDS)
        okhttpClient.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
        okhttpClient.writeTimeout(TIME_OUT, TimeUnit.SECONDS)

        return okhttpClient.build()
    }

    private fun buildClientLongTimeOut(): OkHttpClient {
        val okhttpClient: OkHttpClient.Builder = OkHttpClient.Builder()


        okhttpClient.connectionSpecs(Collections.singletonList(
                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(
                                TlsVersion.TLS_1_2
                        )
                        .build()))
        okhttpClient.addInterceptor(JsonRPCInterceptor(securityListener))
        okhttpClient.addInterceptor(loggingInterceptor())
        Tls12SocketFactory.enableTls12(okhttpClient)

        // TIME_OUT * 3 gives 60 seconds for each phase, for calls that outlast the standard 20.
        okhttpClient.readTimeout((TIME_OUT * 3), TimeUnit.SECONDS)
        okhttpClient.connectTimeout((TIME_OUT * 3), TimeUnit.SECONDS)
        okhttpClient.writeTimeout((TIME_OUT * 3), TimeUnit.SECONDS)

        return okhttpClient.build()
    }

    private fun buildClientForLogging(): OkHttpClient {
        val okhttpClient: OkHttpClient.Builder = OkHttpClient.Builder()

        okhttpClient.connectionSpecs(Collections.singletonList(
            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(
                    TlsVersion.TLS_1_2
                )
                .build()))
        // This client adds neither the JSON-RPC nor the download interceptor, so requests leave
        // exactly as the service interface builds them.
        okhttpClient.addInterceptor(loggingInterceptor())
        Tls12SocketFactory.enableTls12(okhttpClient)

        okhttpClient.readTimeout(TIME_OUT, TimeUnit.SECONDS)
        okhttpClient.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
        okhttpClient.writeTimeout(TIME_OUT, TimeUnit.SECONDS)

        return okhttpClient.build()
    }

    private fun loggingInterceptor(): Interceptor {
        val logger = HttpLoggingInterceptor()
        // At Level.NONE the interceptor writes no log output. Each client gets its own instance
        // from here, so raising this level changes logging for all four clients at once.
        logger.level = HttpLoggingInterceptor.Level.NONE
        return logger
    }

}
