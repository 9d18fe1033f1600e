/*
 * Runs TrackerSDK under Robolectric against a JDK HttpServer on a free local port. The server
 * records each request's method, three headers and body into a queue that the tests poll.
 * initialize() builds the SDK against that server and blocks until its callback reports, and the
 * tests then read the recorded GET and POST. Other tests drive EventService with a stub
 * NetworkService, check DeviceDataCollector's RAM figure through a shadowed ActivityManager, and
 * test TrustAllManager against a fixed certificate. stop() runs after each test to end the engine
 * and free the port.
 */
package ai.renteria.tracker.api

import ai.renteria.tracker.collector.DeviceDataCollector
import ai.renteria.tracker.core.contract.EventCallback
import ai.renteria.tracker.core.contract.NetworkService
import ai.renteria.tracker.core.model.Event
import ai.renteria.tracker.core.model.EventResult
import ai.renteria.tracker.core.model.TrackerConfiguration
import ai.renteria.tracker.service.event.EventService
import ai.renteria.tracker.service.network.TrustAllManager
import ai.renteria.tracker.service.storage.InMemoryEventStorage
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import io.reactivex.rxjava3.core.Single
import java.net.InetSocketAddress
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tracker against a local server: initialize() GETs its configuration, a configured custom trigger POSTs its event. */
@RunWith(RobolectricTestRunner::class)
class TrackerSdkServerTest {

    private class Hit(val method: String, val headers: Map<String, String?>, val body: String)

    private val hits = LinkedBlockingQueue<Hit>()
    private var configStatus = 200
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port. The
     * context answers every path under /sentinel/v1.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/sentinel/v1") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            hits.add(Hit(ex.requestMethod, listOf("api-key", "tenant", "platform").associateWith { ex.requestHeaders.getFirst(it) }, body))
            // GET is the configuration fetch and answers with configStatus and CONFIG. Any other
            // method gets 200 with an empty JSON object.
            val (code, reply) = if (ex.requestMethod == "GET") configStatus to CONFIG else 200 to "{}"
            val bytes = reply.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private var sdk: TrackerSDK? = null

    @After
    fun stop() {
        sdk?.engine?.terminate()
        server.stop(0)
    }

    private fun initialize(): Pair<Boolean, String> {
        val url = "http://127.0.0.1:${server.address.port}"
        val configuration = TrackerConfiguration.Builder("click", "key-1", url).setRequestTimeout(5_000).build()
        sdk = TrackerSDK.Builder(ApplicationProvider.getApplicationContext<Application>()).setConfiguration(configuration).build()
        val outcome = LinkedBlockingQueue<Pair<Boolean, String>>()
        sdk!!.initialize { ok, message -> outcome.add(ok to message) }
        // Waits up to 20 seconds. If the callback never fires, poll returns null and the !! fails
        // the test.
        return outcome.poll(20, TimeUnit.SECONDS)!!
    }

    @Test
    fun configurationIsFetchedAndAConfiguredCustomEventIsPosted() {
        assertTrue(initialize().first)
        val fetch = hits.poll(5, TimeUnit.SECONDS)!!
        assertEquals("GET", fetch.method)
        assertEquals(mapOf("api-key" to "key-1", "tenant" to "click", "platform" to "mobile"), fetch.headers)

        val sent = LinkedBlockingQueue<Any>()
        val callback = object : EventCallback {
            override fun onSuccess(result: EventResult) { sent.add(result) }
            override fun onError(error: Throwable) { sent.add(error) }
        }
        // not_configured matches no trigger in CONFIG. The last poll below expects it to produce
        // no callback at all, so only pay_done answers.
        sdk!!.engine.triggerCustomEventSync("not_configured", mapOf(), callback)
        sdk!!.engine.triggerCustomEventSync("pay_done", mapOf<String, Any>("amount" to 500), callback)
        assertTrue(sent.poll(20, TimeUnit.SECONDS) is EventResult)

        // Skips any other recorded request until it reaches a POST. If the queue stays empty for 5
        // seconds, the sequence ends and first throws.
        val post = generateSequence { hits.poll(5, TimeUnit.SECONDS) }.first { it.method == "POST" }
        @Suppress("UNCHECKED_CAST")
        val event = Gson().fromJson(post.body, Map::class.java) as Map<String, Any?>
        assertEquals("payment_event", event["name"])
        // CONFIG maps trigger to evt (the trigger's name) and amt to amount (the custom argument).
        // Gson reads the number 500 back as 500.0.
        assertEquals(mapOf("trigger" to "pay_done", "amt" to 500.0), event["variables"])
        assertNotNull(event["key"])
        assertEquals(null, sent.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun aFailingFetchReportsFailure() {
        // Set before initialize, so the server's GET answers 500 and the fetch's failure message
        // must name that status.
        configStatus = 500
        val (ok, message) = initialize()
        assertFalse(ok)
        assertTrue(message, message.contains("HTTP 500"))
    }

    @Test
    fun queuedEventsOfOneDeviceArePostedOnceEachWhileTheirSendsAreInFlight() {
        val posted = LinkedBlockingQueue<String>()
        val network = object : NetworkService {
            // Single.create never emits, so each send stays in flight. A second processQueue
            // during that time must not post the same event again.
            override fun sendEvent(event: Event): Single<String> = Single.create { posted.add(event.name) }
            override fun fetchConfiguration(): Single<String> = Single.never()
            override fun isNetworkAvailable() = true
            override fun shutdown() {}
        }
        val storage = InMemoryEventStorage()
        storage.saveEvent(Event.Builder("first").setKey("device-1").build())
        storage.saveEvent(Event.Builder("second").setKey("device-1").build())
        val service = EventService(storage, network, TrackerConfiguration.Builder("click", "key-1", "http://127.0.0.1").build())

        service.processQueue()
        service.processQueue()
        // Takes up to four names but stops after a 2 second gap. A duplicate post would add a
        // third entry and fail the comparison.
        val sends = generateSequence { posted.poll(2, TimeUnit.SECONDS) }.take(4).toList()
        service.stop()
        assertEquals(listOf("first", "second"), sends.sorted())
    }

    @Test
    fun ramSizeKeepsItsFractionOfAGibibyte() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 3,758,096,384 bytes is 3.5 × 1,073,741,824, so the expected 3.5 shows the GiB figure is
        // not rounded to a whole number.
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 3_758_096_384L })
        assertEquals(3.5, DeviceDataCollector(app, null, null).ramSize, 0.0)
    }

    @Test
    fun unsafeModesTrustManagerRejectsASelfSignedServerCertificate() {
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(Base64.getDecoder().decode(SELF_SIGNED).inputStream()) as X509Certificate
        // Expects the server check to throw CertificateException for the self-signed localhost
        // certificate held in SELF_SIGNED.
        assertThrows(CertificateException::class.java) { TrustAllManager().checkServerTrusted(arrayOf(cert), "ECDHE_ECDSA") }
    }

    private companion object {
        /** A self-signed certificate for CN=localhost. */
        const val SELF_SIGNED = "MIIBQDCB56ADAgECAghXP6jZJfkGxDAKBggqhkjOPQQDAjAUMRIwEAYDVQQDEwlsb2NhbGhvc3QwIBcNMjYxMjIxMTQyOTA5WhgPMjEyNjExMjcxNDI5MDlaMBQxEjAQBgNVBAMTCWxvY2FsaG9zdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABGgj9LG42BatNYnNANOmMO0yYE405PfodI+Dg9fOiAnlleHeyJEygOOx7DIa6RWsweOwtRDEm+z/FOZj3Orff+2jITAfMB0GA1UdDgQWBBRkwcvzZRNeHGqdDLncHHGFPxwtQDAKBggqhkjOPQQDAgNIADBFAiEA8Ta/LFOpK1Fmb3lmd+cqTSBMiHtcTzfQF/PLUYE7ioQCIB2XHg80BZWuESQuxS3RY7yvchxb5xl4Tuw6FViEN3Sj"
        const val CONFIG = """{"configs":[{"name":"c1","platform":"android",
            "triggers":[{"type":"CUSTOM","name":"pay_done"}],
            "variables":[{"name":"evt","type":"CURRENT_TRIGGER_NAME"},{"name":"amount","type":"CUSTOM_TRIGGER_ARGS"}],
            "event":{"name":"payment_event","keyMapping":"","variableMappings":{"trigger":"evt","amt":"amount"}}}]}"""
    }
}
