/*
 * Drives the invoice list activity against a stubbed server. Its handler answers invoice.list with
 * one invoice and every other method with an empty object, and each request is recorded in sent.
 * The test waits for the row to bind and checks its title. It then taps the row and expects some
 * activity to have started. Next it taps the row's reject text, confirms the alert dialog through
 * its listener, and waits until a recorded request names invoice.reject together with the invoice
 * id. The after hook drops the Retrofit instance and clears every database table so no state
 * carries over.
 */
package uz.click.evo.ui.invoice

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.utils.dialogs.EvoAlertDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older invoice list: it shows the invoice the local server's invoice.list answers; tapping the
 * row opens the payment confirmation, and its reject button, once the dialog is confirmed, sends
 * invoice.reject for that invoice.
 */
@RunWith(RobolectricTestRunner::class)
class InvoiceListTest {

    @After
    fun reset() {
        // Cleared so a later test cannot pick up the Retrofit instance built for this test's stub.
        AppServiceGenerator.retrofit = null
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    @Test
    fun showsTheServersInvoiceAndSendsItsRejection() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Nulled before init so the database is set up on this test's application context rather
        // than reused from an earlier test.
        LocalDatabase.database = null
        LocalDatabase.init(app)
        // A copy-on-write list because requests are appended off the main thread while the test
        // reads the list between looper idles.
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, _ ->
            if (method == "invoice.list")
                """[{"invoice_id":902,"service_id":33,"amount":8000,"service_name":"Water","status":0}]""" else "{}"
        }

        val screen = Robolectric.buildActivity(InvoiceListActivity::class.java, Intent(app, InvoiceListActivity::class.java)).setup().get()
        // Polls up to 200 times, 20 ms apart, which is about 4 s. Each round runs pending
        // main-looper work so results posted from background threads reach the views. It returns
        // as soon as done holds; on timeout it falls through quietly and leaves the failure to the
        // next assertion.
        fun waitFor(done: () -> Boolean) = repeat(200) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 1 }
        assertEquals("Invoice from Water", list.getChildAt(0).findViewById<TextView>(R.id.tvInvoiceServiceName).text.toString())

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only checks that an activity was started, not which one.
        assertNotNull(shadowOf(app as android.app.Application).nextStartedActivity)

        list.getChildAt(0).findViewById<TextView>(R.id.tvRejectRequest).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The list lives in a fragment tagged with its class name, and the reject confirmation is
        // added to that fragment's child manager, so it is looked up there; single fails if none
        // or several are shown.
        val fragment = screen.supportFragmentManager.findFragmentByTag(InvoiceListFragment::class.java.name)!!
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<EvoAlertDialog>().single()
        // Calls the dialog's success callback directly instead of tapping its button.
        dialog.listener!!.onSuccess()
        waitFor { sent.any { it.startsWith("invoice.reject") } }
        // Passing sent as the message prints every recorded request when no reject naming 902 is
        // found.
        assertTrue(sent.toString(), sent.any { it.startsWith("invoice.reject") && "902" in it })
    }
}
