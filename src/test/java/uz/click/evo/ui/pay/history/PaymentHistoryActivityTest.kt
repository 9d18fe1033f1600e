/*
 * Stubs the server's history.click reply and opens PaymentHistoryActivity with service id 33. It
 * polls the main looper until the list adapter fills, then checks the row height, the bound names
 * and the request the screen sent. The shared Retrofit instance is cleared after each test, so a
 * later test builds its own.
 */
package uz.click.evo.ui.pay.history

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The payment history of one service, opened with the service's id in its EXTRA_BUNDLE: the
 * server's repeatable payments of that service (history.click) are listed.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentHistoryActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theServicesPaymentsFromTheServerAreListed() {
        // Request records land here. A copy-on-write list lets them be added and read from
        // different threads.
        val sent = CopyOnWriteArrayList<String>()
        val payments = """[{"payment_id":71,"amount":15000,"state":2,"service_name":"Water","datetime":1765000000,"image":"https://cdn.payments.example/service/water.png","repeatable":true},""" +
            """{"payment_id":72,"amount":9000,"state":2,"service_name":"Water bill","datetime":1765100000,"image":"https://cdn.payments.example/service/water.png","repeatable":true}]"""
        StartHost.answer("https://api.payments.example/evo/", mapOf("history.click" to payments), sent)

        val intent = Intent(ApplicationProvider.getApplicationContext<Context>(), PaymentHistoryActivity::class.java)
            .putExtra("EXTRA_BUNDLE", Bundle().apply { putLong("SERVICE_ID", 33L) })
        val screen = Robolectric.buildActivity(PaymentHistoryActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.historyList)
        // Runs up to 200 rounds of 20 ms. The sleep gives the reply time to arrive, and idle()
        // runs the work it posted to the main thread. The loop ends quietly on timeout and leaves
        // the assertions below to fail.
        for (i in 0 until 200) {
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A row is as tall as its content, not the whole list.
        StartHost.layOut(screen)
        assertTrue("row ${list.getChildAt(0)?.height}, list ${list.height}", list.getChildAt(0).height < list.height)
        // Each row is bound as the list binds it.
        val adapter = list.adapter!!
        // Binding every position through the adapter also checks rows that are not laid out on
        // screen.
        val names = (0 until adapter.itemCount).map {
            val row = adapter.createViewHolder(list, adapter.getItemViewType(it))
            adapter.bindViewHolder(row, it)
            row.itemView.findViewById<TextView>(R.id.serviceNameText).text.toString()
        }

        assertEquals(listOf("Water", "Water bill"), names)
        // A recorded request starts with the method name and carries the JSON body, so the service
        // id from the intent's bundle must appear in it.
        assertTrue(sent.toString(), sent.any { it.startsWith("history.click") && it.contains("\"service_id\":33") })
        // The range goes out in seconds, as the other report requests send it.
        val dateEnd = Regex("\"date_end\":(\\d+)").find(sent.first { it.startsWith("history.click") })!!.groupValues[1].toLong()
        // The value must be within 600 s of now, in seconds. A value in milliseconds would be
        // about a thousand times larger and miss by far.
        assertTrue(dateEnd.toString(), Math.abs(dateEnd - System.currentTimeMillis() / 1000) < 600)
    }
}
