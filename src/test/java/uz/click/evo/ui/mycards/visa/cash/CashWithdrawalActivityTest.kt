/*
 * Builds the withdrawal screen from an Intent with no extras and compares its info text with the
 * cashWithdrawalInfo string resource.
 */
package uz.click.evo.ui.mycards.visa.cash

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The card's cash withdrawal entry opens the screen with a plain Intent: it shows the withdrawal's info text. */
@RunWith(RobolectricTestRunner::class)
class CashWithdrawalActivityTest {

    @Test
    fun theWithdrawalInfoShows() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val screen = Robolectric.buildActivity(CashWithdrawalActivity::class.java, Intent(context, CashWithdrawalActivity::class.java))
            .setup().get()
        // The text is compared with the resource's string, so a wording change in the resource
        // does not break the test.
        assertEquals(context.getString(R.string.cashWithdrawalInfo), screen.findViewById<TextView>(R.id.infoText).text.toString())
    }
}
