package uz.click.evo.ui.transfer.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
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
 * A Tez QR payment link opened from outside the app (a VIEW intent the manifest's filters resolve):
 * after the PIN the link's code is looked up by barcode.data and the payment form the server names opens.
 */
@RunWith(RobolectricTestRunner::class)
class OutsideLinkTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTezQrLinkFromOutsideOpensThePaymentFormAfterThePin() {
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", mapOf("barcode.data" to
            """{"type":"service","service":{"id":77,"name":"Tez QR shop","image":"","card_types":["uzcard"]},
            "form":{"step":1,"title":"Tez QR shop","form":[],"condition":[]}}"""), sent)
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setUserRegistered", Boolean::class.javaPrimitiveType).invoke(settings, true)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.tezqr.uz/p/8c41d2"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val found = StartHost.application().packageManager.queryIntentActivities(link, 0)
        assertEquals(listOf(DeeplinkViaBarcode::class.java.name), found.map { it.activityInfo.name })
        link.setClassName(StartHost.application(), found[0].activityInfo.name)

        val entry = Robolectric.buildActivity(DeeplinkViaBarcode::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pinEntry = shadowOf(entry).nextStartedActivity
        assertTrue(entry.isFinishing)
        val afterPin = pinEntry.getParcelableExtra<Intent>("SHARE_INTENT")!!

        val barcode = Robolectric.buildActivity(DeeplinkViaBarcode::class.java, afterPin).setup().get()
        var next = shadowOf(barcode).nextStartedActivity
        repeat(150) {
            if (next != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(barcode).nextStartedActivity
        }

        assertTrue(sent.toString(), sent.any { "pay.tezqr.uz" in it && "8c41d2" in it })
        assertEquals("PayActivity", next?.component?.className?.substringAfterLast('.'))
        assertEquals(77L, next!!.getLongExtra("SERVICE_ID", -1))
    }
}
