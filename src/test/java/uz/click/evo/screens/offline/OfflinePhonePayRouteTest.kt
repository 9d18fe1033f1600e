/*
 * Starts ComposeActivity directly at the phone payment route with a full international number. It
 * idles the main looper once and checks the rendered texts for the screen's title and for the
 * number without its 998 prefix.
 */
package uz.click.evo.screens.offline

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.screens.offline.payment.phonePayment.OfflinePhonePayNavRoute
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R

/** The offline payment by phone opens as ComposeNavigator.startOfflinePhonePay opens it, with the route's number less its 998. */
@RunWith(RobolectricTestRunner::class)
class OfflinePhonePayRouteTest {

    @Test
    fun opensWithTheNumberOfTheRoute() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", OfflinePhonePayNavRoute("998901234567"))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // A single idle is enough here, because no server answer is awaited and the screen builds
        // from the route alone.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.title_phone_pay) in texts)
        // 998901234567 without its first three digits gives 901234567, the text expected on
        // screen.
        assertTrue(texts.toString(), "901234567" in texts)
    }
}
