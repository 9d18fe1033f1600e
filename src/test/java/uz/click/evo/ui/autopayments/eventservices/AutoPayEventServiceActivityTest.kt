/*
 * Drives the auto-pay-by-event screen under Robolectric against a stubbed server. StartHost.answer
 * serves a list with one service, and the activity is built. The main looper is then pumped until
 * the RecyclerView shows a row. The first row is clicked, and the alert dialog fragment tagged
 * "Alert" is checked for the update message.
 */
package uz.click.evo.ui.autopayments.eventservices

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.utils.dialogs.EvoAlertDialog

/**
 * Auto payment by event: a service of the server's list that needs a newer app, tapped, fires the view model's
 * updateRequiredEvent (a SingleLiveEvent<Unit>, by call()) and the screen shows its "update the app" dialog.
 */
@RunWith(RobolectricTestRunner::class)
class AutoPayEventServiceActivityTest {

    @After
    fun reset() {
        // Clears the Retrofit instance held by the AppServiceGenerator object so the value from
        // this test does not stay for later tests in the same process.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aServiceForANewerAppAsksForTheUpdate() {
        // The only service has version 4 and api_version 8, the same pair the view model test
        // expects to fire the update event.
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "autopay.event.service.list" to """[{"category_id":1,"id":1,"name":"Gas","priority":1,"card_types":["uzcard"],
                "image":"https://cdn.example/app/evo/service/payment/no_logo.png","version":4,"api_version":8}]"""
        ))
        val screen = Robolectric.buildActivity(AutoPayEventServiceActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvServices)
        // The list can fill after the first idle. Each round idles the looper, lays the screen out
        // and sleeps 20 ms, for up to 200 rounds, and the loop stops once the list has a child.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(screen)
            if (list.childCount > 0) break
            Thread.sleep(20)
        }
        // If no row appeared, getChildAt(0) returns null and this line throws, failing the test.
        list.getChildAt(0).performClick()
        // Idles so the click's event reaches its observer and the dialog fragment is added before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle()

        // The cast throws if no fragment carries the tag "Alert".
        val dialog = screen.supportFragmentManager.findFragmentByTag("Alert") as EvoAlertDialog
        assertEquals(screen.getString(R.string.updateAppMessage), dialog.requireArguments().getString("SUBTITLE"))
    }
}
