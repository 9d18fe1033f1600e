package uz.click.evo.ui.qrcodereader

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.camera.core.ExperimentalRetryPolicy
import androidx.camera.core.InitializationException
import androidx.camera.core.RetryPolicy
import androidx.camera.core.impl.CameraFactory
import androidx.camera.lifecycle.ExperimentalCameraProviderConfiguration
import androidx.camera.lifecycle.ProcessCameraProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.core.AppServiceGenerator
import uz.myid.android.sdk.ApiService5
import uz.myid.android.sdk.AppSystemInteractor
import uz.myid.android.sdk.BarcodeQrRepository
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.QrScannerViewModel
import uz.myid.android.sdk.UserPreferences
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The QR scanner as the /app/qr-scaner link opens it: a code the camera's analyzer hands to the view
 * model is looked up by barcode.data and the screen the server's answer names (a transfer to an
 * account) is opened. Robolectric's phone has no camera: CameraX's start fails at once, which the scanner
 * logs, and the screen stays open for codes. Runs in a JVM of its own (CameraX's configuration is per process).
 */
@RunWith(RobolectricTestRunner::class)
class QRReaderScanTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @OptIn(ExperimentalCameraProviderConfiguration::class, ExperimentalRetryPolicy::class)
    @Test
    fun aScannedCodeIsLookedUpAndTheTransferItNamesOpens() {
        ProcessCameraProvider.configureInstance(
            CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
                .setCameraFactoryProvider(CameraFactory.Provider { _, _, _, _, _, _ -> throw InitializationException("no camera") })
                .setCameraProviderInitRetryPolicy(RetryPolicy.NEVER)
                .build()
        )
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/",
            mapOf("barcode.data" to """{"type":"transfer_account","account_id":"42","amount":15000}"""), sent)
        shadowOf(StartHost.application()).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val opened = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/qr-scaner")).second!!
        val reader = Robolectric.buildActivity(QRReaderActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // What processBarcodes does with a detected code's raw value.
        val model = (reader.javaClass.getDeclaredField("scannerViewModel\$delegate")
            .apply { isAccessible = true }.get(reader) as Lazy<*>).value!!
        model.javaClass.getMethod("onQrScanned", String::class.java).invoke(model, "CLICKQR-7731")
        var next = shadowOf(reader).nextStartedActivity
        repeat(150) {
            if (next != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(reader).nextStartedActivity
        }

        assertTrue(sent.toString(), sent.any { "\"barcode\":\"CLICKQR-7731\"" in it })
        assertEquals("BetweenMyCardTransferActivity", next?.component?.shortClassName?.substringAfterLast('.'))
        assertEquals(42L, next!!.getLongExtra("ACCOUNT_ID", -1))
        assertTrue(reader.isFinishing)
    }

    /** [answer] by method name; the rest return null (false for a Boolean). */
    private inline fun <reified T> none(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @Test
    fun clickPassWithNoActiveCardRaisesNoCards() {
        // A signed-in user (a refresh token) with no card that pays by QR and no active card.
        val prefs = none<UserPreferences> { if (it == "getRefreshToken") "token" else null }
        val cards = none<ApiService5> { if (it == "fetchConfig" || it == "fetchNotifications") 0 else null }
        val model = QrScannerViewModel(cards, none<BarcodeQrRepository>(), LoggingManager, prefs, AppSystemInteractor())

        model.checkCardsAvailable()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, model.noCardsEvent.value)
        assertNull(model.hasCardsEvent.value)
    }
}
