/*
 * Covers the two support screens. The first test builds TechnicalSupportActivity, lays it out
 * until its category list shows four rows, taps the second row, and checks that the started
 * SupportWriteActivity Intent carries type PAY and the ticket_pay name. The second test opens
 * SupportWriteActivity with those extras against a JSON-RPC answer, types a reason and presses
 * send. It then waits for WriteSendToSupportDialog in the form fragment's child manager and checks
 * the single recorded request.
 */
package uz.click.evo.ui.settings.support

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import uz.click.evo.ui.settings.support.dialog.WriteSendToSupportDialog
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The support screens: the categories list opens the write screen with the tapped category, and
 * the write screen sends the typed reason as a ticket (ticket.add) and then shows its sent dialog.
 */
@RunWith(RobolectricTestRunner::class)
class TechnicalSupportTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aCategoryOpensTheWriteScreenWithItsTypeAndName() {
        val activity = Robolectric.buildActivity(TechnicalSupportActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvSupportCategories)
        // return@repeat ends only the current round, so once four rows exist the remaining rounds
        // of the 50 skip their work. layOut is needed because rows are created only in a layout
        // pass.
        repeat(50) {
            if (list.childCount == 4) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
        }
        // The message reports the adapter's item count and the list's height, which separates an
        // empty adapter from a list laid out with no room.
        assertEquals("rows of ${list.adapter?.itemCount} items, list ${list.height} high", 4, list.childCount)

        // Index 1 is the second row, and its Intent must carry type PAY and the ticket_pay string
        // as the name.
        list.getChildAt(1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SupportWriteActivity::class.java.name, next.component?.className)
        assertEquals("PAY", next.getStringExtra(SupportWriteActivity.TYPE_SUPPORT))
        assertEquals(activity.getString(R.string.ticket_pay), next.getStringExtra(SupportWriteActivity.NAME_SUPPORT))
    }

    @Test
    fun theTypedReasonGoesToTheServerAsATicket() {
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        // rpc = true with a handler that ignores its arguments and answers every call with a
        // JSON-RPC result of true; sent records each request.
        StartHost.answer("https://api.payments.example/evo/", sent = sent, rpc = true) { _, _ -> """{"jsonrpc":"2.0","result":true}""" }

        val intent = Intent(ApplicationProvider.getApplicationContext(), SupportWriteActivity::class.java)
            .putExtra(SupportWriteActivity.TYPE_SUPPORT, "PAY").putExtra(SupportWriteActivity.NAME_SUPPORT, "Payments")
        val activity = Robolectric.buildActivity(SupportWriteActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The write screen adds its form fragment under its class name as the tag, and !! fails
        // the test if the fragment is missing.
        val form = activity.supportFragmentManager.findFragmentByTag(SupportWriteFragment::class.java.name)!!
        assertEquals("Payments", form.requireView().findViewById<TextView>(R.id.tvSupportCategory).text.toString())

        form.requireView().findViewById<EditText>(R.id.etReason).setText("The payment did not arrive")
        form.requireView().findViewById<View>(R.id.btnSend).performClick()
        repeat(200) {
            // The sent dialog appears in the form's child fragment manager; once it is found, the
            // remaining rounds do nothing.
            if (form.childFragmentManager.findFragmentByTag(WriteSendToSupportDialog::class.java.name) != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single fails unless exactly one request went out. The checks then look for the quoted
        // method name, the PAY type and the typed reason in its text.
        val ticket = sent.single()
        assertTrue(ticket, "\"ticket.add\"" in ticket && "\"PAY\"" in ticket && "The payment did not arrive" in ticket)
        assertTrue(form.childFragmentManager.findFragmentByTag(WriteSendToSupportDialog::class.java.name) != null)
    }
}
