/*
 * Runs ContentRepository against an in-process HTTP server bound to a free loopback port. The
 * /screen handler records each request's headers and replies with the next queued status and body.
 * The /metrics handler records each posted batch and replies with the next queued status. Tests
 * fetch screens through a repository built by DependencyProvider or by hand. They then read what
 * the server received from the queues, waiting up to a timeout because requests arrive on the
 * server's threads.
 */
package uz.click.sdui

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.Document
import uz.click.sdui.data.network.ApiService
import uz.click.sdui.data.repository.ContentRepository
import uz.click.sdui.di.DependencyProvider
import uz.click.sdui.health_monitoring.reporter.MetricsReporterImpl
import uz.click.sdui.health_monitoring.sender.ApiMetricsSender
import uz.click.sdui.utils.HeadersStore

/** Server-driven screens against a local server: fetching a screen, its failures, and the metrics sent about it. */
@RunWith(RobolectricTestRunner::class)
class SduiContentRepositoryTest {

    private class Hit(val headers: Map<String, String?>, val body: String)

    /**
     * Blocking queues let the server threads hand requests to the test thread, which polls them
     * with a timeout.
     */
    private val screens = LinkedBlockingQueue<Hit>()
    private val metrics = LinkedBlockingQueue<Hit>()
    private val answers = LinkedBlockingQueue<Pair<Int, String>>()
    private val metricAnswers = LinkedBlockingQueue<Int>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/screen") { ex ->
            screens.add(Hit(ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.firstOrNull() }, ""))
            // With nothing queued, the screen handler answers 200 with an empty body.
            val (code, body) = answers.poll() ?: (200 to "")
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer there is no response body; 0 would mean a chunked
            // one.
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        createContext("/metrics") { ex ->
            metrics.add(Hit(emptyMap(), ex.requestBody.readBytes().toString(Charsets.UTF_8)))
            val bytes = "{}".toByteArray()
            ex.sendResponseHeaders(metricAnswers.poll() ?: 200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val provider = DependencyProvider(ApplicationProvider.getApplicationContext<Application>())

    @After
    fun stop() {
        provider.clear()
        // One test stops the server itself, so any error from stopping it again is ignored.
        runCatching { server.stop(0) }
    }

    @Test
    fun aScreenIsFetchedWithTheStoredHeadersAndTheSessionReplacesTheCallersAuthorization() = runBlocking {
        provider.provideHeadersStore().apply {
            storeRequestHeaders(Bundle().apply {
                putString("Accept-Language", "uz")
                putString("web-session", "session-1")
            })
            // The service UI version 4 is expected back as the sdk-service-ui-version header.
            storeServiceUIVersion(4)
        }
        answers.add(200 to """{"id":"main"}""")
        val result = provider.provideContentRepository().getUIConfig("$base/screen", listOf(
            CustomHeader("Authorization", "caller"), CustomHeader("X-Screen", "pay"), CustomHeader("Accept-Language", "en"),
        ))
        assertEquals(Document(id = "main"), result.getOrNull())
        val sent = screens.poll(5, TimeUnit.SECONDS)!!.headers
        // The web session replaces the caller's Authorization, and the caller's Accept-Language en
        // wins over the stored uz. The SDK version header is 0.9.2.
        assertEquals(
            listOf("session-1", "pay", "en", "0.9.2", "4"),
            listOf("authorization", "x-screen", "accept-language", "sdk-version", "sdk-service-ui-version").map { sent[it] },
        )
    }

    @Test
    fun anErrorStatusAnEmptyOrBrokenBodyAndNoServerAllComeBackAsFailures() = runBlocking {
        val repository = provider.provideContentRepository()
        answers.add(503 to "maintenance")
        // A 503 failure carries the response body as its message.
        assertEquals("maintenance", repository.getUIConfig("$base/screen", emptyList()).exceptionOrNull()?.message)
        answers.add(200 to "")
        // A 200 with no body fails with "Unknown error" instead of yielding an empty document.
        assertEquals("Unknown error", repository.getUIConfig("$base/screen", emptyList()).exceptionOrNull()?.message)
        answers.add(200 to """{"id":""")
        assertEquals(true, repository.getUIConfig("$base/screen", emptyList()).isFailure)
        // With the server stopped the connection itself fails, and that too comes back as a
        // failure result.
        server.stop(0)
        assertEquals(true, repository.getUIConfig("$base/screen", emptyList()).isFailure)
    }

    @Test
    fun metricsOfAScreenAreSentInOneBatchAndKeptUntilTheServerTakesThem() = runBlocking {
        val api = Retrofit.Builder().baseUrl(base).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create())).build().create(ApiService::class.java)
        // The 200 ms flush interval lets the resent batch arrive well within the poll timeouts.
        val reporter = MetricsReporterImpl(ApiMetricsSender("$base/metrics", api), flushIntervalMillis = 200)
        val repository = ContentRepository(api, HeadersStore(), reporter)
        answers.add(200 to """{"id":"main"}""")
        answers.add(500 to "down")
        repository.getUIConfig("$base/screen", emptyList())
        repository.getUIConfig("$base/screen", emptyList())
        // The first send of the batch is refused with 500. The next poll finds nothing queued, so
        // the server answers 200.
        metricAnswers.add(500)
        // The reporter starts only after both fetches, so their metrics are sent together as one
        // batch.
        reporter.start()
        try {
            val first = metrics.poll(5, TimeUnit.SECONDS)!!.body
            val second = metrics.poll(5, TimeUnit.SECONDS)!!.body
            // The refused batch is kept and resent unchanged. Once it is accepted, nothing further
            // comes within 700 ms.
            assertEquals(first, second)
            assertNull(metrics.poll(700, TimeUnit.MILLISECONDS))

            @Suppress("UNCHECKED_CAST")
            val batch = Gson().fromJson(first, Map::class.java) as Map<String, Any?>
            assertEquals("$base/metrics", batch["service_id"])
            val sent = (batch["metrics"] as List<Map<String, Any?>>).map {
                val attributes = it["attributes"] as Map<String, Any?>
                // Gson reads JSON numbers as Double, hence status codes such as 200.0.
                listOf(it["type"], it["status"], attributes["status_code"], attributes["description"], it["sessionId"])
            }
            val session = repository.currentSessionId
            // The successful fetch adds an api and a custom_parse metric. The failed one adds an
            // api metric with status 500 and the body "down" as its description. All three share
            // the repository's current session.
            assertEquals(listOf(
                listOf("api", "success", 200.0, "", session),
                listOf("custom_parse", "success", 200.0, "", session),
                listOf("api", "fail", 500.0, "down", session),
            ), sent)
        } finally {
            reporter.stop()
        }
    }
}
