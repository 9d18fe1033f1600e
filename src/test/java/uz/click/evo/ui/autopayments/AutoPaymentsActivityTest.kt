/*
 * Loads the auto-payments list from a single canned autopay.list entry and checks that its row
 * shows the entry's name and value. It then taps the row and looks for the info sheet. The row
 * appears only after the reply arrives, so the test alternates real sleeps, looper idles and
 * layout passes until the RecyclerView has a child.
 */
package uz.click.evo.ui.autopayments

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.autopayments.info.AutoPaymentInfoBottomSheetDialog

/** The auto payments list (the `/app/auto-payments` link) shows the server's payments; a tapped one opens its info. */
@RunWith(RobolectricTestRunner::class)
class AutoPaymentsActivityTest {

    @After
    fun reset() {
        // Clears the shared retrofit field after the test.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun listsTheServersAutoPaymentsAndOpensOne() {
        StartHost.answer("https://api.service.example/evo/", mapOf("autopay.list" to
            """[{"id":31,"autopay_type":1,"service_id":5,"name":"Mobile","value":"90 123 45 67","status":1,"card_types":["UZCARD"],"amount":15000,"description":"Every month"}]"""))
        val screen = Robolectric.buildActivity(AutoPaymentsActivity::class.java,
            Intent(StartHost.application(), AutoPaymentsActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvAutoPayments)
        // Up to 200 rounds. StartHost.layOut is called on each round so the RecyclerView can bind
        // rows once data arrives.
        for (i in 0 until 200) {
            if (list.childCount > 0) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(screen)
        }
        val row = list.getChildAt(0)
        assertEquals("Mobile", row.findViewById<TextView>(R.id.unread_count_text).text.toString())
        assertEquals("90 123 45 67", row.findViewById<TextView>(R.id.status_text).text.toString())

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.supportFragmentManager.findFragmentByTag(AutoPaymentsFragment::class.java.name)!!
        // The info sheet is looked up in the list fragment's child manager, not in the activity's.
        assertNotNull(fragment.childFragmentManager.findFragmentByTag(AutoPaymentInfoBottomSheetDialog::class.java.name))
    }
}
