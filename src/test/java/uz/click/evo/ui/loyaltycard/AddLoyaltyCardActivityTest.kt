/*
 * Makes CameraX fail at once and grants the camera permission, then opens the add screen with an
 * intent built for partner p1. The test types a title and a number, taps save, and polls the
 * activity's fragments until an alert dialog appears. It checks that the recorded loyalty_card.add
 * request carries the title, code and partner id. It also walks the dialog's view tree to find the
 * saved message and checks that the screen is not finishing.
 */
package uz.click.evo.ui.loyaltycard

import air.com.ssdsoftwaresolutions.clickuz.R
import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.loyaltycard.addloyalty.AddLoyaltyCardActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A loyalty card added for the partner picked (the Intent the partners' list builds): the typed name and number
 * go to the server (loyalty_card.add) and the screen says the card is saved. Robolectric's phone has no camera:
 * CameraX's start fails at once (as in QRReaderScanTest), which the screen logs, and the number is typed. Runs in a
 * JVM of its own (CameraX's configuration is per process).
 */
@RunWith(RobolectricTestRunner::class)
class AddLoyaltyCardActivityTest {

    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @OptIn(ExperimentalCameraProviderConfiguration::class, ExperimentalRetryPolicy::class)
    @Test
    fun theTypedCardIsSentAndSaved() {
        // configureInstance has to run before anything obtains the provider. A factory that always
        // throws, combined with RetryPolicy.NEVER, makes initialization fail on the first attempt
        // instead of retrying.
        ProcessCameraProvider.configureInstance(
            CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
                .setCameraFactoryProvider(CameraFactory.Provider { _, _, _, _, _, _ -> throw InitializationException("no camera") })
                .setCameraProviderInitRetryPolicy(RetryPolicy.NEVER)
                .build()
        )
        // Granted up front so the screen goes straight to starting the camera and does not stop at
        // a permission request.
        shadowOf(StartHost.application()).grantPermissions(Manifest.permission.CAMERA)
        StartHost.answer("https://api.service.example/evo/", sent = sent)
        // The host is only created, not set up, because it serves just as the Context for
        // createAddIntent.
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val intent = AddLoyaltyCardActivity.createAddIntent(host, "https://cdn.example/korzinka.png", "p1", "Korzinka")
        val screen = Robolectric.buildActivity(AddLoyaltyCardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<EditText>(R.id.titleInput).setText("My Korzinka")
        screen.findViewById<EditText>(R.id.cardNumberInput).setText("2001")
        StartHost.tap(screen, screen.findViewById(R.id.saveButton))
        var saved: EvoAlertDialog? = null
        // Up to 200 rounds: idle the looper, look for the first alert dialog among the activity's
        // fragments, then sleep 20 ms.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            saved = screen.supportFragmentManager.fragments.filterIsInstance<EvoAlertDialog>().firstOrNull()
            if (saved != null) break
            Thread.sleep(20)
        }
        // first rather than single, so a repeated add request does not fail this check.
        val add = sent.first { it.startsWith("loyalty_card.add ") }
        assertTrue(add, add.contains("\"title\":\"My Korzinka\"") && add.contains("\"code\":\"2001\"") && add.contains("\"partner_id\":\"p1\""))
        val texts = mutableListOf<String>()
        // Collects the text of every TextView under v depth first, so the message is found
        // wherever the dialog's layout places it.
        fun walk(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        // The window's decor view is the root of what the dialog shows; the !! calls fail if no
        // dialog appeared within the wait.
        saved!!.dialog!!.window!!.decorView.let(::walk)
        assertTrue(texts.toString(), screen.getString(R.string.loyalty_card_saved) in texts)
        assertEquals(false, screen.isFinishing)
    }
}
