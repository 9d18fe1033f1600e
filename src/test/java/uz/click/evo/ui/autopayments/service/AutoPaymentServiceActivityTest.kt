/*
 * Starts AutoPaymentServiceActivity from its createIntent with a merchant and clicks the header
 * container. It checks that the next started activity is PayActivity carrying BY_EVENT under
 * KEY_AUTO_PAY_TYPE.
 */
package uz.click.evo.ui.autopayments.service

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.ui.pay.PayActivity

/** The auto payment choice for a merchant, opened as openAutoPaymentService opens it: by event starts the pay form. */
@RunWith(RobolectricTestRunner::class)
class AutoPaymentServiceActivityTest {

    @Test
    fun byEventOpensThePayFormForTheMerchant() {
        // This bare activity only supplies the context createIntent needs.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val merchant = ServiceMerchant(id = 77, image = "logo.png")
        val activity = Robolectric.buildActivity(
            AutoPaymentServiceActivity::class.java,
            AutoPaymentServiceActivity.createIntent(host, merchant),
        ).setup().get()

        activity.bindingOrNull!!.headerContainer.performClick()
        // Idles so any work the click posts runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PayActivity::class.java.name, next.component?.className)
        // The extra is compared by toString(), so a value such as an enum constant named BY_EVENT
        // passes.
        assertEquals("BY_EVENT", next.getSerializableExtra(PayActivity.KEY_AUTO_PAY_TYPE).toString())
    }
}
