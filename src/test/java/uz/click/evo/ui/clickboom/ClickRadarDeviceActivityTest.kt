/*
 * Runs ClickRadarDeviceActivity from the intent DeepLinkNavigator resolves for the click-boom
 * link. Each test uses a fresh LocalDatabase, granted location permissions and a StartHost stub
 * that answers server methods. The first test hands the activity a location through onComplete and
 * polls until a found user is listed. It also checks that the get.locations request carried the
 * coordinates. The second test picks a card, renames it in the stub and resyncs, then checks that
 * the selection shows the new name. settle advances the looper and lays the screen out, and the
 * @After hook resets the retrofit and database singletons.
 */
package uz.click.evo.ui.clickboom

import air.com.ssdsoftwaresolutions.clickuz.R
import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Tasks
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.myid.android.sdk.DeepLinkNavigator
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Click Radar opened at the link /app/click-boom as DeepLinkNavigator starts it: with the location
 * allowed, the position the fused location client hands the screen goes to the server (get.locations)
 * and the users it finds nearby are listed on the devices page, under the search hint.
 */
@RunWith(RobolectricTestRunner::class)
class ClickRadarDeviceActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // Dropping the database instance means each test's own init call builds the one it uses.
        LocalDatabase.database = null
    }

    @Test
    fun theUsersTheServerFindsNearThePositionAreListed() {
        // The screen's pulse runs without end: frames come every 16 ms of the looper's clock, not at once.
        ShadowChoreographer.setPaused(true)
        // With frames spaced 16 ms apart, each 20 ms advance in settle lets about one frame
        // through.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Clearing first makes init build a new database even if an earlier test left one behind.
        LocalDatabase.database = null
        LocalDatabase.init(app)
        // The settings object is fetched reflectively from the application and marked registered
        // with a token before the activity is built.
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy") as SettingsStorageLegacy
        settings.userRegistered = true
        settings.authToken = "token"
        shadowOf(StartHost.application()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A copy-on-write list lets the stub record requests while this thread reads them.
        val sent = CopyOnWriteArrayList<String>()
        val answers = mapOf(
            "get.cards" to """[{"id":5,"card_name":"Salary","card_number":"8600 **** 1234","card_status":1,"currency_code":"UZS"}]""",
            "get.locations" to """[{"client_id":77,"name":"Aziz Karimov","phone_number":"998901234567","distance":12.5,"receiving":[]}]""")
        // The stub adds one string per request to sent; the later assert looks for one starting
        // with get.locations.
        StartHost.answer("https://api.wallet-app.example/evo/", answers, sent)

        // The host is only created, not set up; it serves as the context for resolveIntents.
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // resolveIntents returns a pair whose second part is the intent to start; the !! fails the
        // test if the link resolves to none.
        val intent = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/click-boom")).second!!
        val radar = Robolectric.buildActivity(ClickRadarDeviceActivity::class.java, intent).setup().get()
        settle(radar)
        // The position as Google Play services' fused location client hands it over (its last known one).
        radar.onComplete(Tasks.forResult(Location("fused").apply { latitude = 41.31; longitude = 69.24 }))
        var texts = emptyList<String>()
        // Polls up to 200 rounds, each a settle step, a read of the screen's texts and a 20 ms
        // sleep.
        repeat(200) {
            settle(radar)
            texts = StartHost.texts(radar)
            if (texts.any { "Aziz Karimov" in it }) return@repeat
            Thread.sleep(20)
        }
        // The request must contain both given coordinates, 41.31 and 69.24, and the message lists
        // every request sent.
        assertTrue(sent.toString(), sent.any { it.startsWith("get.locations") && "41.31" in it && "69.24" in it })
        // The listed row's text begins with the found name followed by a newline, so the name is
        // the first line of the entry.
        assertTrue(texts.toString(), texts.any { it.startsWith("Aziz Karimov\n") })
        // The devices tab title must be among the texts, and the next check shows the radar did
        // not finish.
        assertTrue(texts.toString(), radar.getString(R.string.click_radar_tab_devices) in texts)
        assertTrue(radar.isFinishing.not())
    }

    @Test
    fun theCardPickedForTheTransferStaysWhenTheCardsAreSyncedAgain() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        shadowOf(StartHost.application()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The stub reads card 6's name at request time, so setting this reference changes the next
        // get.cards answer.
        val travel = AtomicReference("Travel")
        // Other methods answer null, while get.cards lists card 5 as default and card 6 under the
        // current name.
        StartHost.answer("https://api.wallet-app.example/evo/", reply = { method, _ ->
            if (method != "get.cards") null else """[{"id":5,"card_name":"Salary","card_number":"8600 **** 1234","card_status":1,"currency_code":"UZS","is_default":true},
                {"id":6,"card_name":"${travel.get()}","card_number":"8600 **** 5678","card_status":1,"currency_code":"UZS"}]"""
        })
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val intent = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/click-boom")).second!!
        val radar = Robolectric.buildActivity(ClickRadarDeviceActivity::class.java, intent).setup().get()
        val model = radar.viewModel
        // waitUntil returns true once both cards are active, and the assert fails if that never
        // happens.
        assertTrue(StartHost.waitUntil { settle(radar); model.activeCards.value.size == 2 })
        // The user picks the second card in the transfer sheet's card picker; then the cards are synced again.
        model.setSelectedCard(model.activeCards.value.single { it.accountId == 6L })
        travel.set("Travel card")
        model.syncCards()
        // Waits until the resync has brought in the new name.
        assertTrue(StartHost.waitUntil { settle(radar); model.activeCards.value.any { it.cardName == "Travel card" } })
        // The selection must show the synced name rather than the one it had when picked.
        assertEquals("Travel card", model.selectedCard.value?.cardName)
    }

    /**
     * Advances the main looper 20 ms so due frames and delayed posts run, lays the activity out,
     * then drains what is due now.
     */
    private fun settle(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        StartHost.layOut(activity)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
