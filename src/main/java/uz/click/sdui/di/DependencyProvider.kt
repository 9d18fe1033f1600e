/*
 * Builds and hands out the SDK's shared objects from one Application: an in-memory UI cache, a
 * headers store, a URI mapper, a Retrofit ApiService on an OkHttp client, a metrics sender and
 * reporter, two repositories and a download manager. Each object is a lazy property that is
 * created on first use and then reused for the provider's lifetime. Asking for the content
 * repository first therefore builds the HTTP client, the API service, the headers store, the
 * metrics sender and a started reporter, in the order their dependencies need. clear() tears down
 * the download manager, the cache and the reporter.
 */
package uz.click.sdui.di

import android.app.Application

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import uz.click.sdui.data.cache.UICache
import uz.click.sdui.data.cache.UIMemoryCache
import uz.click.sdui.data.network.ApiService
import uz.click.sdui.data.repository.ContentRepository
import uz.click.sdui.data.repository.IContentRepository
import uz.click.sdui.data.repository.IServiceUIRepository
import uz.click.sdui.data.repository.ServiceUIRepository
import uz.click.sdui.download_manager.SDUIDownloadManager
import uz.click.sdui.health_monitoring.reporter.MetricsReporter
import uz.click.sdui.health_monitoring.reporter.MetricsReporterImpl
import uz.click.sdui.health_monitoring.sender.ApiMetricsSender
import uz.click.sdui.utils.HeadersStore
import uz.click.sdui.utils.UriToByteArrayMapper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val BASE_URL = "https://sdui.service.example"

private const val MONITORING_URL = "https://metrics.host.example/sdui-sdk/api/metrics"

private const val TIMEOUT_DURATION = 30L // seconds

internal class DependencyProvider(
    context: Application,
) {

    private val uiCache by lazy { createUiCache() }
    private val headersStore by lazy { createHeadersStore() }
    private val uriToByteArrayMapper by lazy { createUriToByteArrayMapper(context) }
    private val okHttpClient by lazy { createOkHttpClient() }
    /**
     * Built from okHttpClient, so the first access to the API service also creates the HTTP
     * client. metricsSender and repository both receive this same instance.
     */
    private val apisService by lazy { createApiService(this) }
    private val metricsSender by lazy { createMetricsSender(this) }
    /**
     * Created through createMetricReporter, which starts the reporter before returning it, so the
     * reporter is already running when anything first reads this property.
     */
    private val metricReporter by lazy { createMetricReporter(this@DependencyProvider) }
    private val repository by lazy { createContentRepository(this@DependencyProvider) }
    private val serviceUIRepository by lazy { createServiceUIRepository(context) }
    private val downloadManager by lazy { createDownloadManager(context) }


    /**
     * Reading each lazy property here creates it if nothing has done so yet. Clearing a provider
     * whose reporter was never used therefore builds the metrics chain, starts the reporter and
     * then stops it.
     */
    fun clear() {
        downloadManager.clear()
        uiCache.clear()
        metricReporter.stop()
    }

    fun provideContentRepository(): IContentRepository = repository
    fun provideDownloadManager(): SDUIDownloadManager = downloadManager
    fun provideHeadersStore(): HeadersStore = headersStore
    fun provideMetricReporter(): MetricsReporter = metricReporter
    fun provideServiceUIRepository(): IServiceUIRepository = serviceUIRepository
    fun provideUICache(): UICache = uiCache
    fun provideUriToFileMapper(): UriToByteArrayMapper = uriToByteArrayMapper

    companion object {
        private fun createApiService(provider: DependencyProvider): ApiService {
            // Uses a Gson instance with default settings, through which the converter maps the
            // bodies of ApiService calls.
            val gson = GsonBuilder().create()
            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(provider.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService::class.java)
        }

        private fun createContentRepository(provider: DependencyProvider): ContentRepository {
            return ContentRepository(provider.apisService, provider.headersStore, provider.metricReporter)
        }

        private fun createDownloadManager(context: Application) = SDUIDownloadManager(context)

        private fun createHeadersStore() = HeadersStore()

        /**
         * The sender receives the monitoring URL alongside the ApiService, whose Retrofit base URL
         * is BASE_URL.
         */
        private fun createMetricsSender(provider: DependencyProvider) = ApiMetricsSender(
            MONITORING_URL,
            provider.apisService
        )

        private fun createMetricReporter(provider: DependencyProvider): MetricsReporter {
            val metricReporter = MetricsReporterImpl(provider.metricsSender)

            metricReporter.start()

            return metricReporter
        }

        private fun createOkHttpClient(): OkHttpClient {
            // The connect, read and write timeouts are all 30 seconds.
            return OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_DURATION, TimeUnit.SECONDS)
                .build()
        }

        private fun createServiceUIRepository(application: Application) = ServiceUIRepository(application)

        private fun createUiCache() = UIMemoryCache()

        private fun createUriToByteArrayMapper(context: Application) = UriToByteArrayMapper(context)
    }
}
