package uz.click.evo.ui.humopay

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.quatalin.hce.HCEService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCardEmulation
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.myid.android.sdk.CardSelectionViewModel
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.openHumoPay

/**
 * HUMO Pay opened at the link /app/humo-pay as DeepLinkNavigator starts it. With the app the
 * phone's default payment service, its card button opens the picker on the HUMO cards kept for HUMO
 * Pay (the server's cards with their stored hashExternalId), and picking one closes the picker and
 * shows that card; else it asks to be made the default, and a refusal closes it.
 */
@RunWith(RobolectricTestRunner::class)
class HumoPayCardChoiceTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        LocalDatabase.database = null
    }

    @Test
    fun thePickerListsTheHumoPayCardsAndAPickShowsTheCard() {
        prepare()
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val humoPay = open(DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/humo-pay")).second!!)
        waitFor(humoPay) { humoPay.findViewById<View>(R.id.cardContainer).visibility == View.VISIBLE }
        val cards = ViewModelProvider(humoPay)[CardSelectionViewModel::class.java]

        StartHost.tap(humoPay, humoPay.findViewById(R.id.addCardButton))
        waitFor(humoPay) { rows(humoPay).size == 2 }
        assertEquals(listOf("Salary", "Travel"), rows(humoPay).map { it.findViewById<TextView>(R.id.cardName).text.toString() })
        assertEquals(true, cards.isCardSelectionOpen.value)

        rows(humoPay)[1].performClick()
        waitFor(humoPay) { cards.isCardSelectionOpen.value == false }
        assertEquals(false, cards.isCardSelectionOpen.value)
        assertEquals(6L, cards.selectedCard.value?.accountId)
        assertEquals("Travel", humoPay.findViewById<View>(R.id.cardView).findViewById<TextView>(R.id.tvCardName).text.toString())
    }

    /** A default card not kept for HUMO Pay (no hashExternalId) is passed over: the HUMO Pay card shows. */
    @Test
    fun aDefaultCardNotKeptForHumoPayIsNotShown() {
        prepare()
        LocalDatabase.getInstanceDatabase().openHelper.writableDatabase.execSQL("DELETE FROM humo_pay_card_relation WHERE humo_card_id = 5")
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val humoPay = open(DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/humo-pay")).second!!)
        waitFor(humoPay) { humoPay.findViewById<View>(R.id.cardContainer).visibility == View.VISIBLE }
        assertEquals(6L, ViewModelProvider(humoPay)[CardSelectionViewModel::class.java].selectedCard.value?.accountId)
        assertEquals("Travel", humoPay.findViewById<View>(R.id.cardView).findViewById<TextView>(R.id.tvCardName).text.toString())
    }

    /** The offline HUMO Pay, as the Click Pass / HUMO Pay PIN opens it (openHumoPay(false): OFFLINE_MODE): the default card shows and its button keeps the picker closed. */
    @Test
    fun offlineTheDefaultCardShowsAndThePickerStaysClosed() {
        prepare()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        host.openHumoPay(false)
        val humoPay = open(shadowOf(host).nextStartedActivity)
        waitFor(humoPay) { humoPay.findViewById<View>(R.id.cardContainer).visibility == View.VISIBLE }
        assertEquals("Salary", humoPay.findViewById<View>(R.id.cardView).findViewById<TextView>(R.id.tvCardName).text.toString())

        StartHost.tap(humoPay, humoPay.findViewById(R.id.addCardButton))
        assertEquals(0, rows(humoPay).size)
        assertEquals(false, ViewModelProvider(humoPay)[CardSelectionViewModel::class.java].isCardSelectionOpen.value)
    }

    /** A phone where the app is not the default payment service: HUMO Pay asks the system to make it so, and a refusal closes HUMO Pay. */
    @Test
    fun notTheDefaultPaymentServiceItAsksAndARefusalCloses() {
        prepare(isDefault = false)
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val humoPay = open(DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/humo-pay")).second!!)
        val ask = shadowOf(humoPay).nextStartedActivityForResult
        assertEquals("android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT", ask.intent.action)
        assertEquals("payment", ask.intent.getStringExtra("category"))
        assertEquals(false, humoPay.isFinishing)

        shadowOf(humoPay).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, humoPay.isFinishing)
    }

    private fun prepare(isDefault: Boolean = true) {
        val app = ApplicationProvider.getApplicationContext<Context>()
        LocalDatabase.database = null
        LocalDatabase.init(app)
        // The HUMO cards put on this phone's wallet for HUMO Pay (no DAO of the build writes them).
        val db = LocalDatabase.getInstanceDatabase().openHelper.writableDatabase
        listOf(5 to "a5", 6 to "a6").forEach { (id, hash) ->
            db.execSQL("INSERT INTO humo_pay_card_relation (humo_card_id, hashExternalId) VALUES (?, ?)", arrayOf<Any>(id, hash))
        }
        StartHost.answer("https://api.wallet-app.example/evo/", mapOf("get.cards" to """[
            {"id":5,"card_name":"Salary","card_number":"9860 **** 1111","card_status":1,"card_type":"HUMO","currency_code":"UZS","is_default":true},
            {"id":6,"card_name":"Travel","card_number":"9860 **** 2222","card_status":1,"card_type":"HUMO","currency_code":"UZS"}]"""))
        // The phone: NFC with card emulation, and the app its default payment service or not.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        ShadowCardEmulation.setDefaultServiceForCategory(if (isDefault) ComponentName(app, HCEService::class.java) else null, "payment")
    }

    private fun open(intent: Intent): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out FragmentActivity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.cardsRecycler) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun waitFor(activity: Activity, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            StartHost.layOut(activity)
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
