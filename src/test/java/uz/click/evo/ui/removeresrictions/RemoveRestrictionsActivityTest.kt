/*
 * Taps the restriction screen's first action and expects a ticket.callback.request call, followed
 * by a CallbackRequestStatusDialog in the activity's fragment manager. The fake runs with rpc =
 * true and returns a whole JSON-RPC envelope with result true, rather than a bare result. A plain
 * Activity is built first only to serve as the context for createIntent.
 */
package uz.click.evo.ui.removeresrictions

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.removeresrictions.dialog.CallbackRequestStatusDialog
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The restriction screen's first action (its request-callback row, tapped) asks the server for a support call (ticket.callback.request) and, once it
 * is sent, shows the callback dialog with the wait.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveRestrictionsActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun requestsTheCallbackAndShowsItsDialog() {
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/app/", sent = sent, rpc = true) { _, _ -> """{"jsonrpc":"2.0","result":true}""" }

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(RemoveRestrictionsActivity::class.java,
            RemoveRestrictionsActivity.createIntent(host, null)).setup().get()
        StartHost.tap(activity, activity.findViewById<View>(R.id.firstActionButton))
        // Checks for the dialog first, then sleeps and idles. Up to 200 passes give the request
        // and the dialog transaction time to complete.
        repeat(200) {
            if (activity.supportFragmentManager.fragments.any { it is CallbackRequestStatusDialog }) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The message argument lists every sent request if the callback request is missing.
        assertTrue(sent.toString(), sent.any { "ticket.callback.request" in it })
        assertTrue(activity.supportFragmentManager.fragments.any { it is CallbackRequestStatusDialog })
    }
}
