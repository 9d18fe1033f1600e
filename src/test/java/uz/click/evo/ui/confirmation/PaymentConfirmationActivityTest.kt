package uz.click.evo.ui.confirmation

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import cards.CardSelectionBottomSheet
import java.math.BigDecimal
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The payment's confirmation, opened as the payment on the spot opens it: a tap on its identification row opens the identification status; cancel closes it; the installments row opens the installments.
 * An invoice, opened as its list opens it, pays with the card picked in the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentConfirmationActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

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

    /** Invoice 902 as the invoice list opens it: the card picked in the drawer turns confirm on, and confirm accepts the invoice with it. */
    @Test
    fun anInvoicePaysWithThePickedCard() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD")))
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, _ ->
            if (method == "invoice.accept") """{"payment_id":77,"payment_status":2,"status_description":"Paid","datetime":1767225600}""" else null
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = PaymentConfirmationNavigator.createConfirmationIntent(host, BigDecimal("8000"),
            listOf(AdditionalInfo("Amount", "8 000", ElementType.INPUT_AMOUNT)), 902L, "Water", 33L, "")
        val screen = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.findViewById<View>(R.id.confirmButton).isEnabled)

        payWithCard(screen, "Salary")
        repeat(100) { if (sent.none { it.startsWith("invoice.accept") }) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val accept = sent.first { it.startsWith("invoice.accept") }
        assertTrue(accept, "902" in accept && "\"account_id\":5" in accept)
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    /** Invoice 902 whose acceptance the server answers with nothing usable: the confirmation says an error occurred. */
    @Test
    fun aFailedInvoiceSaysAnErrorOccurred() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD")))
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", sent = sent)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = PaymentConfirmationNavigator.createConfirmationIntent(host, BigDecimal("8000"),
            listOf(AdditionalInfo("Amount", "8 000", ElementType.INPUT_AMOUNT)), 902L, "Water", 33L, "")
        val screen = Robolectric.buildActivity(PaymentConfirmationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        payWithCard(screen, "Salary")
        repeat(100) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(sent.toString(), sent.any { it.startsWith("invoice.accept") })
        assertEquals(screen.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast())
        LocalDatabase.getInstanceDatabase().clearAllTables()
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

    companion object {
        /** Picks the card named [cardName] in the confirmation's drawer (its choose-card row), then taps confirm once it is on. */
        fun payWithCard(screen: PaymentConfirmationActivity, cardName: String) {
            // The payment's status dialog plays a sound: the host's media answers for it.
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
            StartHost.tap(screen, screen.findViewById(R.id.optionButton))
            var row: View? = null
            // The drawer slides in frame by frame, as the looper's clock runs and the window is drawn; its row is tapped once it is open.
            val frame = Canvas(Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888))
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(screen).draw(frame)
                val list = screen.supportFragmentManager.findFragmentByTag(CardSelectionBottomSheet::class.java.name)?.view as? RecyclerView
                row = list?.let { (0 until it.childCount).map(it::getChildAt) }
                    ?.firstOrNull { it.findViewById<TextView>(android.R.id.text1)?.text == cardName }
                if (row != null && screen.findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.END)) break
                Thread.sleep(20)
            }
            StartHost.tap(screen, row!!)
            // The picked card closes the drawer; confirm is tapped once it is out of the way.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.layOut(screen).draw(frame)
                if (!screen.findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerVisible(GravityCompat.END)) break
            }
            assertTrue(screen.findViewById<View>(R.id.confirmButton).isEnabled)
            StartHost.tap(screen, screen.findViewById(R.id.confirmButton))
        }
    }
}
