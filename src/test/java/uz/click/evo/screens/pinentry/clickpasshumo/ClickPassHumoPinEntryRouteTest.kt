package uz.click.evo.screens.pinentry.clickpasshumo

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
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
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.Permission
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.pinentry.PinEntryInteractorImpl
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Click Pass and HUMO Pay PINs: the PIN typed on the keypad is checked by the login call and the
 * payment screen follows in its place.
 */
@RunWith(RobolectricTestRunner::class)
class ClickPassHumoPinEntryRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
    }

    @Test
    fun theClickPassPinChecksThePinAndOpensClickPass() {
        // Click Pass shows the stored card that can pay by code.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(Card(id = 42, cardName = "Salary",
            cardNumber = "8600 **** 4242", cardStatus = 1, isDefault = true, permission = Permission(clickPass = 1))))
        Preferences.clickPassToken = "click-pass-secret"
        val requests = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/") { method, _ ->
            requests += method
            if (method == "login") """{"session_key":"session-1"}""" else "[]"
        }
        val intent = ComposeNavigator.createClickPassPinEntryIntent(ApplicationProvider.getApplicationContext(), false, false)
        val controller = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val forgot = activity.getString(R.string.forgot_pin)
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.click_pass) in texts && forgot in texts)

        for (digit in listOf("1", "2", "3", "4", "5")) {
            digitKey(activity.window.decorView, digit).config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val deadline = System.currentTimeMillis() + 30_000
        while ("loyalty_card.list" !in requests && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The PIN went to the login call; Click Pass then took the PIN screen's place and asked for the loyalty cards.
        assertEquals(listOf("login", "loyalty_card.list"), requests.take(2))
        assertTrue(forgot !in StartHost.texts(activity))
        controller.pause().stop().destroy() // Click Pass's QR timer stops with its view model
    }

    /** The offline mini apps' HUMO Pay (navigateToHumoPayOffline): the HUMO Pay PIN, checked by login, opens HUMO Pay online in its place. */
    @Test
    fun theHumoPayPinChecksThePinAndOpensHumoPay() {
        val requests = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/") { method, _ ->
            requests += method
            """{"session_key":"session-1"}"""
        }
        // A cold JVM's first login takes seconds while the screen's loading spinner runs the looper's clock past its
        // 4 s offline fallback, which cancels the login: one login first warms the path, and is not counted.
        PinEntryInteractorImpl().auth("warm-up").blockingGet()
        requests.clear()
        val intent = ComposeNavigator.createHumoPayPinEntryIntent(ApplicationProvider.getApplicationContext(), true, false)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getString(R.string.HUMOPAY_TITLE) in StartHost.texts(activity))

        for (digit in listOf("1", "2", "3", "4", "5")) {
            digitKey(activity.window.decorView, digit).config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val deadline = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("login"), requests)
        assertEquals("uz.click.evo.ui.humopay.HumoPayActivity", next.component?.className)
        assertTrue(!next.hasExtra("OFFLINE_MODE") && activity.isFinishing)
    }

    private fun digitKey(view: View, digit: String): SemanticsNode = keys(view).first {
        it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == digit } == true
    }

    private fun keys(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { SemanticsActions.OnClick in it.config }
        is ViewGroup -> (0 until view.childCount).flatMap { keys(view.getChildAt(it)) }
        else -> emptyList()
    }
}
