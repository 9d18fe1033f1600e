/*
 * Runs the QR screen through its deep link against a freshly initialised LocalDatabase. The first
 * test stores one card, stubs transfer.barcode while recording requests in sent, and resolves the
 * link with DeepLinkNavigator to get the screen's intent. It then checks the QR image, the holder
 * name, the outgoing request and the shared text. The second test stores no card and stubs no
 * call, checking only that the loading view ends up GONE. After each test the retrofit client is
 * cleared and every table is emptied, so the stored card does not carry into the next test.
 */
package uz.click.evo.ui.myqrcode

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.myid.android.sdk.DeepLinkNavigator
import java.util.concurrent.CopyOnWriteArrayList

/** My QR code (the `/app/my-qr-code` link): the stored card's QR from the server shows, and Share sends its text. */
@RunWith(RobolectricTestRunner::class)
class MyQrCodeActivityTest {

    /**
     * Collects the request texts StartHost.answer records. It is a CopyOnWriteArrayList, so
     * additions from whichever thread serves the stub do not conflict with reads here.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    @Test
    fun theCardsQrShowsAndIsShared() {
        // Nulling the singleton before init forces a new database bound to this test's application
        // instead of one left from an earlier test.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(Card(id = 42, cardName = "Salary",
            cardNumber = "8600 12** **** 3456", cardStatus = 1, cardType = "SMARTV", bankShortName = "XB", cardHolder = "A. Karimov")))
        StartHost.answer("https://api.service.example/evo/", mapOf("transfer.barcode" to
            """{"data":"qr-text-42","download_url":"https://files.example/qr42.pdf"}"""), sent)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // resolveIntents returns a pair; only its second intent is used here to start the screen.
        val (_, intent) = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/my-qr-code"))
        val screen = Robolectric.buildActivity(MyQrCodeActivity::class.java, intent).setup().get()
        val qr = screen.findViewById<ImageView>(R.id.qrImage)
        // return@repeat only ends the current pass, not the loop. Once the drawable appears, the
        // remaining passes just lay out and idle without sleeping; at most 200 passes of 20 ms.
        repeat(200) {
            StartHost.layOut(screen)
            shadowOf(Looper.getMainLooper()).idle()
            if (qr.drawable != null) return@repeat
            Thread.sleep(20)
        }
        assertNotNull(qr.drawable)
        assertEquals("Salary", screen.findViewById<TextView>(R.id.holderName).text.toString())
        // The request must name the stored card as account_id 42, taken from Card(id = 42).
        assertTrue(sent.toString(), sent.any { it.startsWith("transfer.barcode") && "\"account_id\":42" in it })

        screen.findViewById<View>(R.id.shareButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The share is wrapped in a chooser, so the started intent carries the real share intent
        // under EXTRA_INTENT, and the text is read from that inner intent.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must end with the server's data field and include the holder and a masked
        // number. "XB***3456" pairs the bank short name with the last four digits of "8600 12**
        // **** 3456".
        assertTrue(text, text.endsWith("qr-text-42") && "A. Karimov" in text && "XB***3456" in text)
    }

    /** With no card stored the screen offers to add one and its loading view goes away. */
    @Test
    fun withNoCardTheLoadingEnds() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        StartHost.answer("https://api.service.example/evo/", emptyMap(), sent)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val (_, intent) = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/my-qr-code"))
        val screen = Robolectric.buildActivity(MyQrCodeActivity::class.java, intent).setup().get()
        val loading = screen.findViewById<View>(R.id.loadingView)
        // waitUntil polls for up to 5000 ms; the next assertion then requires GONE specifically,
        // not INVISIBLE.
        StartHost.waitUntil(5_000) { loading.visibility != View.VISIBLE }
        assertEquals(View.GONE, loading.visibility)
    }
}
