/*
 * Tests PinConfirmationViewModel with a recording PersonalInteractor, a recording
 * AnalyticsTracker, and real settings storage over a DataStore in a temporary folder. The view
 * model gets the first PIN through SavedStateHandle, and the repeated PIN is typed one key at a
 * time. Effects from eventFlow are collected on a main-thread scope started before the first idle.
 * Where the stores answer on IO threads, the test polls the main looper until the expected state
 * appears or 10 seconds pass.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.app.basemodule.utils.lang.Lingver
import java.lang.reflect.Proxy
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.local.pref.datastore.SettingsDataStoreImpl
import uz.click.evo.data.local.pref.datastore.UserDetailDataStoreImpl
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacyImpl

/** Registration's PIN confirmation: the repeated PIN is checked, sent as its hash, and three wrong repeats start over. */
@RunWith(RobolectricTestRunner::class)
class PinConfirmationViewModelTest {

    @get:Rule
    val tmp = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each pair is the PIN hash and the key passed to submitPin.
     */
    private val submitted = mutableListOf<Pair<String, String>>()
    /**
     * When set, submitPin throws it before recording anything, so a refused submit leaves
     * submitted empty.
     */
    private var refusal: Exception? = null
    private val logged = mutableListOf<AnalyticsEvent>()
    private val effects = mutableListOf<PinConfirmationEffect>()
    /**
     * Collects eventFlow on the main dispatcher, which the Robolectric looper runs during idle().
     * It is cancelled after each test together with scope.
     */
    private val screen = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val personal = object : PersonalInteractor {
        override fun observeLoading() = flowOf(false)
        override fun cancelPending() = Unit
        override suspend fun submitPin(pinHash: String, key: String) {
            refusal?.let { throw it }
            submitted += pinHash to key
        }
        override suspend fun checkPin(pinHash: String) = Unit
    }
    private val analytics = object : AnalyticsTracker {
        override fun logEvent(event: AnalyticsEvent) { logged += event }
        override fun reset() = Unit
        override fun setBooleanProperty(key: String, value: Boolean) = Unit
        override fun setProperty(key: String, value: String) = Unit
    }
    private val settings = SettingsStorageLegacyImpl(SettingsDataStoreImpl(
        PreferenceDataStoreFactory.create(scope = scope) { tmp.newFile("settings.preferences_pb").also { it.delete() } },
        LocaleConfiguration(context),
    ))

    @After
    fun stop() {
        screen.cancel()
        scope.cancel()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done], while the stores answer on their IO threads. */
    private fun idleUntil(done: () -> Boolean) {
        // On timeout the loop just returns, and the caller's assertions then report what is still
        // missing.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
    }

    private fun confirming(pin: String): PinConfirmationViewModel {
        // The locale is set to English before the view model is built, and the test expects "en"
        // as the key sent with the hash.
        LocaleConfiguration(context).getConfig()
        Lingver.getInstance().setLocale(context, "en")
        // Every call to this proxy returns null.
        val mindbox = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SdkMessagingService::class.java)) { _, _, _ -> null } as SdkMessagingService
        val user = UserDetailDataStoreImpl(PreferenceDataStoreFactory.create(scope = scope) { tmp.newFile("user.preferences_pb").also { it.delete() } })
        // "isReset" and "isAuthFlow" both false select the registration path, which the first test
        // expects to open the main screen.
        val vm = PinConfirmationViewModel(
            personal, LocaleConfiguration(context), AppSystemInteractor(), settings,
            SavedStateHandle(mapOf("pin" to pin, "isReset" to false, "isAuthFlow" to false)),
            analytics, HeldRequestOtpVerificationImpl(), mindbox, user,
        )
        // The collector starts before idle() so no effect sent during setup is lost.
        screen.launch { vm.eventFlow.collect { effects += it } }
        idle()
        return vm
    }

    private fun PinConfirmationViewModel.type(digits: String) {
        // Each digit is one key click, so a five-digit PIN is five calls.
        digits.forEach { onKeyClicked(it.toString()) }
        idle()
    }

    private fun PinConfirmationViewModel.erase() {
        // Five deletes clear a five-digit entry.
        repeat(5) { onDeleteKeyClicked() }
    }

    @Test
    fun theSamePinIsSentAsItsMd5WithTheLanguageAndOpensTheMainScreen() {
        val vm = confirming("24680")
        vm.type("24680")
        idleUntil { vm.uiState.value.isDone }
        // Lowercase hex of the MD5 digest, two characters per byte, which is the form submitPin is
        // expected to receive.
        val md5 = MessageDigest.getInstance("MD5").digest("24680".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(listOf(md5 to "en"), submitted)
        assertEquals(listOf<PinConfirmationEffect>(PinConfirmationEffect.OpenMainScreen), effects)
        assertTrue(logged.contains(AnalyticsEvent5.UserRegistered(null)))
        // Completing registration is also expected to turn fingerprint use on in settings.
        assertTrue(settings.useFingerprint)
        assertTrue(vm.uiState.value.isDone)
    }

    @Test
    fun threeWrongRepeatsSendTheUserBackToCreateThePin() {
        val vm = confirming("24680")
        vm.type("11111")
        // The first wrong repeat only marks a mismatch, which erasing then clears.
        assertTrue(vm.uiState.value.isMismatch)
        vm.erase()
        assertFalse(vm.uiState.value.isMismatch)
        vm.type("11112")
        assertEquals(emptyList<PinConfirmationEffect>(), effects)
        vm.erase()
        vm.type("13579")
        // Only the third wrong repeat emits BackToPinCreation, and no PIN is ever submitted.
        assertEquals(listOf<PinConfirmationEffect>(PinConfirmationEffect.BackToPinCreation), effects)
        assertEquals(emptyList<Pair<String, String>>(), submitted)
    }

    @Test
    fun aPinUsedBeforeIsRefusedWithTheServersMessage() {
        refusal = ApiResponseException(ErrorInfo2(code = -32010, message = "This PIN was used before"))
        val vm = confirming("24680")
        vm.type("24680")
        // The server's message is shown as is, the screen is not done and not submitting, and no
        // effect is sent.
        assertEquals("This PIN was used before", vm.uiState.value.errorMessage)
        assertFalse(vm.uiState.value.isDone)
        assertFalse(vm.uiState.value.isSubmitting)
        assertEquals(emptyList<PinConfirmationEffect>(), effects)
    }
}
