/*
 * The first test stubs a JSON-RPC host that answers device.list with one device and any other
 * method with true. It waits for the first row, checks its text, taps it and clicks the dialog's
 * R.id.c view. It then waits for a device.revoke request carrying the device's id and app type.
 * The second test binds DevicesAdapter holders directly, one fresh and one first bound to a device
 * with null times. It checks that both show their login and register times once bound to a device
 * that has both.
 */
package uz.click.evo.ui.settings.devices

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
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
import uz.click.evo.data.remote.response.devices.ActiveDevice
import uz.click.evo.ui.settings.devices.adapter.DevicesAdapter
import uz.click.evo.utils.dialogs.EvoAlertDialog
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The active devices screen lists the devices the server sends (device.list); a tapped device,
 * once confirmed in the dialog, is revoked (device.revoke with its id and app type).
 */
@RunWith(RobolectricTestRunner::class)
class DevicesActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun listsTheDevicesAndRevokesTheConfirmedOne() {
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        // rpc = true marks this host as JSON-RPC. The answers are full envelopes with "jsonrpc"
        // and "result".
        StartHost.answer("https://api.payments.example/app/", sent = sent, rpc = true) { method, _ ->
            if (method == "device.list") """{"jsonrpc":"2.0","result":[{"device_id":"d-7",
                "device_type_name":"Phone","device_name":"Pixel","register_datetime":1700000000,
                "login_datetime":1700000000,"app_version":"App 5.1","app_type":"android"}]}"""
            else """{"jsonrpc":"2.0","result":true}"""
        }

        val activity = Robolectric.buildActivity(DevicesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvDevicesList)
        // Up to 200 rounds that check for a row before sleeping 20 ms, draining the looper and
        // laying out again.
        repeat(200) {
            if (list.childCount > 0) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
        }
        // A missing row fails with the request log, which shows whether device.list was ever sent.
        val row = list.getChildAt(0) ?: throw AssertionError("no row; sent: $sent")
        // The row text joins the device type name and the device name with a comma and a space:
        // "Phone" and "Pixel" give "Phone, Pixel".
        assertEquals("Phone, Pixel", row.findViewById<TextView>(R.id.tvDeviceInfo).text.toString())

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single requires exactly one EvoAlertDialog among the activity's fragments after the tap.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<EvoAlertDialog>().single()
        dialog.requireView().findViewById<View>(R.id.c).performClick()
        repeat(200) {
            if (sent.any { "\"device.revoke\"" in it }) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single fails if device.revoke was sent zero times or more than once.
        val revoke = sent.single { "\"device.revoke\"" in it }
        // The quoted "d-7" and "android" are the device_id and app_type from the listed device.
        assertTrue(revoke, "\"d-7\"" in revoke && "\"android\"" in revoke)
    }

    @Test
    fun aRowShowsTheLoginAndRegisterTimesOfADeviceThatHasBoth() {
        val adapter = DevicesAdapter()
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val both = ActiveDevice("d-2", "Phone", "Pixel", 1700000000, 1700000000, "App 5.1", "android")
        val fresh = adapter.onCreateViewHolder(parent, 0)
        fresh.bindData(both)
        val reused = adapter.onCreateViewHolder(parent, 0)
        // Binding null times first and then both times checks that a reused holder shows the times
        // again.
        reused.bindData(ActiveDevice("d-1", "Phone", "Pixel", null, null, "App 5.1", "android"))
        reused.bindData(both)
        for (row in listOf(fresh, reused)) {
            assertEquals(View.VISIBLE, row.tvLoginTime.visibility)
            assertEquals(View.VISIBLE, row.tvRegisterTime.visibility)
        }
    }
}
