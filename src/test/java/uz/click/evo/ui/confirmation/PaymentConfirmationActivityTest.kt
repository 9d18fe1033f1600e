package uz.click.evo.ui.confirmation

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity

/** The payment's confirmation, opened as the payment on the spot opens it: a tap on its identification row opens the identification status; cancel closes it; the installments row opens the installments. */
@RunWith(RobolectricTestRunner::class)
class PaymentConfirmationActivityTest {

    @Test
    fun theIdentificationRowOpensItsStatus() {
        val screen = open()
        StartHost.tap(screen, screen.findViewById(R.id.infoButton))
        assertEquals(IdentificationStatusActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    /** Cancel, set on the activity's view model, closes the confirmation. */
    @Test
    fun cancelClosesTheConfirmation() {
        val screen = open()
        StartHost.tap(screen, screen.findViewById(R.id.cancelButton))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    /** The installments row opens the installments in place of the confirmation, in the activity's container. */
    @Test
    fun theInstallmentsRowOpensTheInstallments() {
        val screen = open()
        StartHost.tap(screen, screen.findViewById(R.id.installmentsButton))
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.hostFragmentContainer) is BnplAvailableInstallmentsFragment)
    }

    private fun open(): PaymentConfirmationActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = PaymentConfirmationActivity.fullPaymentIntent(host, BigDecimal("5000"), arrayListOf<Any>(), hashMapOf("amount" to 5000),
            "Cafe Navruz", 5L, "", PaymentConfirmationActivity.PaymentSource.INDOOR, hashMapOf(), cardTypes = arrayOf("uzcard", "humo"),
            extrasBundle = null, isBackToServicesEnabled = true)
        val screen = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(screen).nextStartedActivity != null) Unit
        return screen
    }
}
