/*
 * Builds AntiFraudSdkWrapper over a real AppSystemInteractor, a DataStore-backed settings store in
 * a temporary file and an analytics tracker that queues events and keeps set properties. It then
 * checks how the wrapper reports failure when it cannot start or is used before starting. Wrapper
 * work runs on scope, so events arrive on other threads and each test waits for them with a
 * bounded poll. scope is cancelled after each test.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import java.net.UnknownHostException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.evo.data.local.pref.datastore.SettingsDataStoreImpl
import uz.tbm.antifraudmobilesdk.model.AntiFraudError
import uz.tbm.antifraudmobilesdk.model.NetworkException

/** The telecom anti-fraud wrapper as the component builds it, over the SDK stand-in that cannot reach its server. */
@RunWith(RobolectricTestRunner::class)
class AntiFraudSdkWrapperTest {

    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest of the wrapper's and the
     * DataStore's work.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A blocking queue lets the test thread wait for an event logged from the scope's threads.
     */
    private val events = LinkedBlockingQueue<AnalyticsEvent>()
    private val properties = mutableMapOf<String, String>()
    /**
     * newFile only reserves a unique path in the rule's folder; deleting it lets the store start
     * with no file, so no settings carry over between tests.
     */
    private val settings = SettingsDataStoreImpl(
        PreferenceDataStoreFactory.create(scope = scope) { tmp.newFile("settings.preferences_pb").also { it.delete() } },
        LocaleConfiguration(context),
    )
    private val analytics = object : AnalyticsTracker {
        override fun logEvent(event: AnalyticsEvent) { events.add(event) }
        override fun reset() = Unit
        override fun setBooleanProperty(key: String, value: Boolean) = Unit
        override fun setProperty(key: String, value: String) { properties[key] = value }
    }
    /**
     * The tracker is passed both directly and through a provider lambda; here both lead to the
     * same object.
     */
    private val wrapper = AntiFraudSdkWrapper(AppSystemInteractor(), analytics, { analytics }, settings, scope)

    @After
    fun stop() = scope.cancel()

    @Test
    fun aFailedStartIsReportedWithTheStoredDeviceId() {
        // The device id is stored before initialize because the expected error event carries it.
        runBlocking { settings.setDeviceId("taf-7") }
        wrapper.initialize(context)
        val event = events.poll(10, TimeUnit.SECONDS) as TafErrorShowEvent.TafInitializeErrorShow
        assertEquals("taf-7", event.deviceId)
        assertTrue(event.error, event.error.contains("UnknownHostException"))
    }

    @Test
    fun smsLoginNeverBlocksRegistrationButRecordsThatTheSdkIsNotReady() = runBlocking {
        // login reports success even before initialize, while the property and the verify event
        // record why it did nothing.
        assertTrue(wrapper.login("998901234567", "123456").isSuccess)
        assertEquals(mapOf("verify_sms_code" to "sdk not initialized"), properties)
        assertEquals(TafErrorShowEvent.TafVerifyErrorShow("sdk not initialized", null), events.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun sessionCallsFailWithTheAppsErrorTypes() = runBlocking {
        val notReady = wrapper.restoreSession("user-1").exceptionOrNull() as ApiResponseException
        assertEquals(ErrorInfo2(code = 0, message = "SDK is not initialized"), notReady.error)
        assertTrue(wrapper.logout().isFailure)

        // toThrowable is a member extension of the wrapper, so it is reachable only inside
        // with(wrapper).
        with(wrapper) {
            // A message holding an UnknownHostException's text maps back to that exception type;
            // the other network errors below become ApiResponseException.
            assertTrue(NetworkException(500, UnknownHostException("h").toString()).toThrowable() is UnknownHostException)
            assertEquals(ErrorInfo2(code = 500, message = "bad gateway"), (NetworkException(500, "bad gateway").toThrowable() as ApiResponseException).error)
            // The third argument, when given, replaces the raw message in the mapped error.
            assertEquals(ErrorInfo2(code = 403, message = "blocked"), (NetworkException(403, "raw", "blocked").toThrowable() as ApiResponseException).error)
            assertEquals(ErrorInfo2(code = 12, message = "no app id"), (AntiFraudError(12, "no app id").toThrowable() as ApiResponseException).error)
        }
    }
}
