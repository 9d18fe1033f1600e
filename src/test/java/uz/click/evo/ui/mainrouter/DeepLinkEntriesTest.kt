/*
 * Checks that notification pushes routed through MainRouterActivity, and app links resolved by
 * DeepLinkNavigator.resolveIntents, end on the expected activity or fragment. push stores a PIN
 * hash on the settings storage by reflection, runs the router, and takes the Intent that PIN entry
 * carries under SHARE_INTENT. link turns a URL into a root Intent and an optional target Intent.
 * open builds whichever activity that Intent names and drains the main looper, so every assertion
 * sees the settled screen. The card-order test also installs server answers and polls layout until
 * a list row has a real height.
 */
package uz.click.evo.ui.mainrouter

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.CardApplicationType
import uz.click.evo.ui.cardapplication.picktype.pickbankanddesign.PickBankAndDesignFragment
import uz.click.evo.ui.cardapplication.picktype.pickcardtype.CardTypeAdapter
import uz.myid.android.sdk.DeepLinkNavigator
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Pushes and links the app routes (MainRouterActivity with a stored PIN, DeepLinkNavigator) open the
 * screen they name.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkEntriesTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.longTimeOutRetrofit = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        // The class comes from the Intent's component name, so this works for screens the test
        // never names as types; the cast is unchecked, hence the suppression above.
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() runs the activity through create, start and resume and makes it visible. Idling
        // the main looper next lets posted work run (fragment transactions, view model emissions,
        // onward starts) before the caller asserts.
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The push's extras through the router; the screen after the PIN is the one PinEntry carries. */
    private fun push(vararg extras: Pair<String, String>): Intent {
        // The legacy settings storage is fetched by property name and its PIN hash is set through
        // the setter found by reflection. With a hash stored, the router routes through PIN entry,
        // which is what this helper relies on.
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        val intent = Intent(StartHost.application(), MainRouterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        // follow returns the activities started from the router in order; the last is PIN entry,
        // and its SHARE_INTENT extra is the screen meant to open after the PIN.
        val pinEntry = StartHost.follow(intent).last().intent
        return pinEntry.getParcelableExtra("SHARE_INTENT")!!
    }

    private fun link(url: String): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // resolveIntents gives a root Intent and a target that may be null. The target is used
        // when present, otherwise the root; the `!!` fails the test if both are null.
        val (root, target) = DeepLinkNavigator.resolveIntents(host, Uri.parse(url))
        return (target ?: root)!!
    }

    @Test
    fun paymentPushOpensThePaymentDetailsOnItsViewModel() {
        val details = open(push("action" to "payment", "payment_id" to "7"))
        assertEquals("ReportDetailsActivity", details.javaClass.simpleName)
        assertFalse(details.isFinishing)
    }

    @Test
    fun identificationPushOpensTheStatusOnItsViewModel() {
        val status = open(push("action" to "identification"))
        assertEquals("IdentificationStatusActivity", status.javaClass.simpleName)
        assertFalse(status.isFinishing)
    }

    @Test
    fun aTappedTransferPushOpensItsChatOverTheList() {
        // The list is built first; the chat is then started as a separate activity, read back from
        // the application shadow's queue of started Intents.
        val list = open(push("action" to "transfer", "chat_id" to "7"))
        assertEquals("TransferHistoryActivity", list.javaClass.simpleName)
        val chat = shadowOf(StartHost.application()).nextStartedActivity
        assertEquals("TransferMessageWrapperActivity", chat?.component?.className?.substringAfterLast('.'))
        // The push's chat_id of "7" must reach the chat as its CHAT_FROM_NOTIFY extra.
        assertEquals("7", chat.getStringExtra("CHAT_FROM_NOTIFY"))
    }

    @Test
    fun cashbackPushOpensTheReportsInTheirContainer() {
        val reports = open(push("action" to "cashback")) as FragmentActivity
        // The cashback push opens a reports activity whose fragmentContainer must hold the compose
        // reports fragment.
        val shown = reports.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertEquals("ReportContainerComposeFragment", shown?.javaClass?.simpleName)
    }

    @Test
    fun linkedScreensShowTheirFragment() {
        val expected = mapOf(
            "https://my.wallet.example/app/cards/order" to "PickCardTypeFragment",
            "https://my.wallet.example/app/auto-payments" to "AutoPaymentsFragment",
        )
        // Every URL is opened first and each activity's fragment class names are collected. A
        // fragment only has to be among them, and a failure message prints the URL with the names
        // found.
        val shown = expected.keys.associateWith { url ->
            (open(link(url)) as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass.simpleName }
        }
        expected.forEach { (url, fragment) -> assertTrue("$url: ${shown[url]}", fragment in shown[url]!!) }
    }

    @Test
    fun settingsLinkOpensTheSettingsOnItsViewModel() {
        val settings = open(link("https://my.wallet.example/app/settings"))
        assertEquals("SettingsActivity", settings.javaClass.simpleName)
        assertFalse(settings.isFinishing)
        val language = settings.findViewById<TextView>(R.id.languageItem)
        // A positive height proves the language row was laid out and not just inflated; its text
        // must be the settings_language string.
        assertTrue("${language.height} ${language.text}", language.height > 0 && language.text.toString() == settings.getString(R.string.settings_language))
    }

    @Test
    fun supportLinkShowsTheSupportEntries() {
        val support = open(link("https://my.wallet.example/app/support"))
        assertNotNull(support)
        assertTrue(StartHost.texts(support).toString(), support.getString(R.string.support_call) in StartHost.texts(support))
    }

    @Test
    fun internalTransferLinkWithoutAnAccountOpensTheTransfer() {
        // This Intent is only resolved, never opened: an empty account_id still resolves to the
        // between-my-cards transfer.
        val transfer = link("https://my.wallet.example/app/transfer/internal?account_id=")
        assertEquals("BetweenMyCardTransferActivity", transfer.component?.className?.substringAfterLast('.'))
    }

    /** The card order lists the card types of "card_apl.directory" (a logo each); a tapped type goes on to the bank and design. */
    @Test
    fun cardOrderLinkListsTheServersCardTypesAndATappedOneIsPicked() {
        // The logo the server names, as a file the image loader reads here.
        val logo = File(StartHost.application().cacheDir, "humo.png")
        // Writes a 120x76 PNG into the cache directory, so the logo URI in the server answer
        // points to a real image file.
        logo.outputStream().use { Bitmap.createBitmap(120, 76, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Collects one entry per request; each entry begins with the method name, followed by a
        // space.
        val sent = CopyOnWriteArrayList<String>()
        // Answers card_apl.directory with one debit card type whose logo is the file above, and
        // one region with two cities.
        StartHost.answer("https://api.payments.example/evo/", mapOf("card_apl.directory" to """{"card_types":[
            {"category":"debit","type":"HUMO","name":"Humo","logo":"${Uri.fromFile(logo)}"}],
            "regions":[{"code":1,"name":"Tashkent","cities":[{"code":11,"name":"Yunusabad"},{"code":12,"name":"Chilonzor"}]}]}"""), sent)
        // The card application service is built on the long-timeout Retrofit instance.
        AppServiceGenerator.longTimeOutRetrofit = AppServiceGenerator.retrofit
        // The link resolves to a FragmentActivity that hosts the card-type picker.
        val order = open(link("https://my.wallet.example/app/cards/order")) as FragmentActivity
        val debit = order.findViewById<RecyclerView>(R.id.debitRecycler)
        var row: View? = null
        // Runs 100 passes. Each pass lays out, idles the main looper, and keeps the debit list's
        // first child only if its height is above zero, then sleeps 20 ms when there is no such
        // child. The sleeps give background work time to deliver the answer and the image.
        repeat(100) {
            StartHost.layOut(order)
            shadowOf(Looper.getMainLooper()).idle()
            row = debit.getChildAt(0)?.takeIf { it.height > 0 }
            if (row != null) return@repeat
            Thread.sleep(20)
        }
        // distinct() lets the directory be fetched more than once, but no other server method may
        // be called.
        assertEquals(listOf("card_apl.directory"), sent.map { it.substringBefore(' ') }.distinct())
        // The adapter's items are cast to CardApplicationType, and their names must be exactly the
        // one type served.
        assertEquals(listOf("Humo"), (debit.adapter as CardTypeAdapter).items.map { (it as CardApplicationType).name })

        // Tapping the row found above must show PickBankAndDesignFragment as visible; a failure
        // message lists every fragment.
        StartHost.tap(order, row!!)
        assertTrue(order.supportFragmentManager.fragments.toString(),
            order.supportFragmentManager.fragments.any { it is PickBankAndDesignFragment && it.isVisible })
    }
}
