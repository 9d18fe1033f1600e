/*
 * Registers a device.list answer with two devices, marks d1 as this device and opens
 * ComposeActivity at TrustedDevicesNavRoute. It then advances the looper until the
 * end-all-sessions label appears or 50 passes have run. It asserts the title and that label.
 */
package uz.click.evo.screens.security.trustedDevices

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** The trusted devices open the way ComposeNavigator opens them, on the devices device.list answers. */
@RunWith(RobolectricTestRunner::class)
class TrustedDevicesRouteTest {

    /**
     * Clears the Retrofit built for this test's answers so that the next test starts without it.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun trustedDevicesListTheServersDevices() {
        val devices = """[{"device_id":"d1","device_type_name":"Pixel","device_name":"My phone","register_datetime":1700000000,
            "login_datetime":1700000000,"app_version":"5.0","app_type":"android","ip_address":"10.0.0.1"},
            {"device_id":"d2","device_type_name":"iPad","device_name":"Old tablet","register_datetime":1600000000,
            "login_datetime":1600000000,"app_version":"4.0","app_type":"ios","ip_address":null}]"""
        StartHost.answer("https://api.payments.example/app/", mapOf("device.list" to devices))
        // d1 is the first device in the answer, so d2 is the only other device in the list.
        Preferences.deviceId = "d1"
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", TrustedDevicesNavRoute)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        var texts = StartHost.texts(activity)
        // Each pass gives 100 ms of looper time and a 50 ms real sleep for the network thread; the
        // loop stops as soon as the label shows.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts = StartHost.texts(activity)
            if (activity.getString(R.string.trusted_devices_end_all_sessions) in texts) break
            Thread.sleep(50)
        }
        // The end-all button stands only once device.list has answered with a device other than this one.
        assertTrue(texts.toString(), activity.getString(R.string.trusted_devices_title) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.trusted_devices_end_all_sessions) in texts)
    }
}
