package uz.click.evo.ui.promo.promo5k

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.local.dto.promo.Promo5kData
import uz.click.evo.ui.EvoApplication
import uz.click.evo.ui.offline.dialog.GoOfflineDialog
import uz.click.evo.ui.promo.promo5k.promorules.PromoRulesActivity

/** The 5k promo opens with the data it is given, its rules open from it, and going offline shows the offline dialog. */
@RunWith(RobolectricTestRunner::class)
class Promo5KActivityTest {

    @Test
    fun showsTheGivenPromoAndOpensItsRules() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val data = Promo5kData(promoBalance = 1000000f, invitesLeft = 3, earned = 15000f)
        val activity = Robolectric.buildActivity(Promo5KActivity::class.java, Promo5KActivity.getInstance(host, data))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("15 000", activity.findViewById<TextView>(R.id.tvEarned).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tvInfoTrys).text.contains("3"))

        activity.findViewById<android.view.View>(R.id.llPromoRules).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PromoRulesActivity::class.java.name, next.component?.className)
        Robolectric.buildActivity(PromoRulesActivity::class.java, next).setup()
    }

    @Test
    fun goingOfflineShowsTheOfflineDialog() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(Promo5KActivity::class.java, Promo5KActivity.getInstance(host, Promo5kData()))
            .setup().get()
        EvoApplication.goOffline.value = true
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag(GoOfflineDialog::class.java.name) is GoOfflineDialog)
        EvoApplication.goOffline.value = false
    }
}
