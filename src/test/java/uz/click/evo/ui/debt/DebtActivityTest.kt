package uz.click.evo.ui.debt

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator

/** My debts (the `/app/my-debts` link): the server's open debts are summed by kind, the closed one left out. */
@RunWith(RobolectricTestRunner::class)
class DebtActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun showsTheOpenDebtsTotals() {
        StartHost.answer("https://api.service.example/evo/", mapOf("debt.list" to """[
            {"debtId":1,"name":"Aziz","phoneNumber":"998901112233","amount":100,"type":"DEBT"},
            {"debtId":2,"name":"Lola","phoneNumber":"998904445566","amount":50,"type":"DEBT"},
            {"debtId":3,"name":"Timur","phoneNumber":"998907778899","amount":30,"type":"DEBT","isClosed":true},
            {"debtId":4,"name":"Nodir","phoneNumber":"998900001122","amount":70,"type":"CREDIT"}]"""))
        val screen = Robolectric.buildActivity(DebtActivity::class.java,
            Intent(StartHost.application(), DebtActivity::class.java)).setup().get()
        var texts = emptyList<String>()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(screen)
            texts = StartHost.texts(screen)
            // the totals stand in the history fragment, which comes only once the list has loaded
            if (screen.findViewById<TextView?>(R.id.tvValue)?.text?.startsWith("150") == true) break
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), screen.findViewById<TextView?>(R.id.tvValue)?.text?.startsWith("150") == true)
        assertTrue(texts.toString(), screen.findViewById<TextView>(R.id.tvValue2).text.startsWith("70"))
    }
}
