/*
 * A Robolectric test of FinesActivity against a JSON-RPC answer function: only gubdd_fine.list
 * returns a result, and every other method gets an error. The test polls until the view model
 * holds a non-empty fines list, then measures and lays out the recycler by hand and checks the
 * first row's plate.
 */
package uz.click.evo.ui.fines

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The fines list opens, asks the server for the user's fines (gubdd_fine.list) and shows the fine
 * it answers as a row. The server is a local interceptor behind the app's JSON-RPC client.
 */
@RunWith(RobolectricTestRunner::class)
class FinesTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun opensAndShowsTheFineTheServerSends() {
        // The database is rebuilt from no instance before the screen opens.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // The lambda receives the method name and returns the whole JSON-RPC response, here one
        // fine with plate 01A123BC.
        StartHost.answer("https://api.payments.example/app/", rpc = true) { method, _ ->
            when (method) {
                "gubdd_fine.list" -> """{"jsonrpc":"2.0","result":{"fines":[{"id":7,"fine_phone_num":"998901234567",
                    "fine_license_plate":"01A123BC","fine_passport":"AA1234567","expire_date":null,"status":2,
                    "status_note":"","account_id":5}],"card_types":["UZCARD"],"amount":12000}}"""
                else -> """{"jsonrpc":"2.0","error":{"code":-1,"message":"not served"}}"""
            }
        }

        val screen = Robolectric.buildActivity(FinesActivity::class.java).setup().get()
        // Once the fines are present, return@repeat ends each remaining round without sleeping or
        // idling, so the other rounds pass at once.
        repeat(200) {
            if (screen.viewModel.finesLiveData.value?.fines?.isNotEmpty() == true) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured at exactly 1080 by 1920 and laid out at that size, so that
        // getChildAt(0) returns a bound row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("01A123BC", list.getChildAt(0).findViewById<TextView>(R.id.plateText).text.toString())
    }
}
