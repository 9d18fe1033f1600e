/*
 * Walks the address picker from its empty list through the map to the details form under
 * Robolectric, types three fields and saves. It then checks both the body sent for
 * "miniapp.delivery.address.create" and the DeliveryAddress returned as the activity result. A
 * fake server records every request body by method and answers the create and list calls. Each
 * lookup goes through frames, which advances the paused clock and lays out the Compose tree until
 * a matching enabled node appears, so every tap waits for its screen to be ready.
 */
package uz.click.evo.screens.address

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.json.JSONObject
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
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DeliveryAddress
import uz.myid.android.sdk.R

/**
 * The picker's list opens the map for a new address and the map's confirm opens the address details; the
 * fields typed and saved go to the server's
 * "miniapp.delivery.address.create", and the saved address is the picker's result to its opener.
 * The save button's spinner is an endless animation: frames come only as the clock is advanced
 * (paused choreographer, idleFor), and the test runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseAddressDetailsRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun confirmedPointSavedWithItsFieldsIsThePickersResult() {
        // With the choreographer paused, frames run only when idleFor advances the clock, one per
        // 16 ms, so an endless spinner cannot keep the looper busy forever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val bodies = mutableMapOf<String, String>()
        StartHost.answer("https://api.payments.example/evo/") { method, body ->
            synchronized(bodies) { bodies[method] = body }
            // The create call answers with id a1, which the test later expects as the result's id.
            when (method) {
                "miniapp.delivery.address.create" -> """{"id":"a1"}"""
                "miniapp.delivery.address.list" -> """{"data":[]}"""
                else -> null
            }
        }
        val intent = ComposeNavigator.createChooseAddressIntent(StartHost.application())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()

        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Polls up to 100 times: each try advances the clock 50 ms, lays out and returns the first
        // non-null result of find. After every try fails, about 5 s of clock time and 3 s of real
        // sleep, it returns null.
        fun <T> frames(find: () -> T?): T? {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                StartHost.measureCompose(StartHost.layOut(activity))
                find()?.let { return it }
                Thread.sleep(30)
            }
            return null
        }
        // Matches on exact text, on the requested action key and on not being disabled, so a
        // button is tapped only once it is enabled; no match fails with the screen's texts.
        fun node(text: String, action: Any): SemanticsNode = frames {
            root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                node.config.any { it.key == action } && SemanticsProperties.Disabled !in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }
        } ?: error("no $text in ${StartHost.texts(activity)}")
        fun type(label: Int, value: String) {
            // The field is found by its label string among its merged texts, then filled through
            // its SetText action.
            node(activity.getString(label), SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }

        node(activity.getString(R.string.add_new_address), SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        node(activity.getString(R.string.addr_confirm), SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        type(R.string.address_top_field_label, "Home")
        type(R.string.address_first_row_start_label, "12")
        type(R.string.address_second_row_end_label, "1234")
        node(activity.getString(R.string.address_save), SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        // Saving ends the activity, so frames polls until isFinishing is true; takeIf turns false
        // into null, which keeps the polling going.
        frames { activity.isFinishing.takeIf { it } }

        // A missing create body becomes an empty object, so the field checks below fail on empty
        // strings rather than on a null error.
        val sent = JSONObject(synchronized(bodies) { bodies["miniapp.delivery.address.create"] } ?: "{}")
        assertEquals("Home", sent.optString("name"))
        assertEquals("12", sent.optString("apartment"))
        assertEquals("1234", sent.optString("locker_code"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent carries the server's id together with the typed fields under this key.
        val address = shadowOf(activity).resultIntent.getParcelableExtra("choose_address_result_address", DeliveryAddress::class.java)!!
        assertEquals("a1", address.id)
        assertEquals("Home", address.name)
        assertEquals("12", address.apartment)
        assertEquals("1234", address.lockerCode)
    }
}
