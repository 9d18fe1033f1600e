/*
 * Checks the pay-mobile widget from a typed number to the opened payment form. The test registers
 * a barcode.data answer with a list that collects the requests sent, opens the page with the
 * widget first, sets the phone field's text through its SetText semantics action and clicks the
 * pay button. It then checks the sent request and the started PayActivity Intent, and builds that
 * activity from the Intent to see the field filled. nodes gathers unmerged semantics nodes from
 * every Compose root in the window.
 */
package uz.click.evo.screens.main

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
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
import uz.click.evo.ui.main.MainComposeFragment
import uz.click.evo.ui.pay.PayActivity
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor
import java.util.concurrent.CopyOnWriteArrayList

/** The main page's pay mobile widget: a typed number's service (barcode.data) opens its payment form, the number filled in. */
@RunWith(RobolectricTestRunner::class)
class PayPhoneWidgetTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTypedNumberOpensItsOperatorsPayment() {
        // Copy-on-write lets requests be added from other threads while the test reads the list.
        val sent = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.payments.example/evo/", mapOf("barcode.data" to
            """{"type":"service","service":{"id":5,"name":"Mobile operator","category_id":1,"status":1,"image":"","visible":true,
            "card_types":["UZCARD"],"version":3,"api_version":1},"form":{"step":1,"title":"Mobile operator","form":[
            [{"type":"Input.Text","name":"phone","options":{"label":"Phone number","value":"901234567"}}],
            [{"type":"Button.Button","name":"pay","options":{"text":"Pay","value":"submit"}}]],"condition":[]}}"""), sent)
        val activity = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity as FragmentActivity
        MainScreenWidgetsInteractor(activity.getSharedPreferences("preferences", Context.MODE_PRIVATE))
            .saveOrder(listOf(MainScreenWidgets.PAY_MOBILE) + MainScreenWidgets.entries.filter { it != MainScreenWidgets.PAY_MOBILE })
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, MainComposeFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains Intents started while the page opened, so later reads return only what the pay
        // click starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        // The nine digits are set as the field's text through its semantics action, as typing
        // would.
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "pay_phone_number" }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("901234567"))
        shadowOf(Looper.getMainLooper()).idle()
        // Matches the node whose joined text equals the localized pay label.
        val pay = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == activity.getString(air.com.ssdsoftwaresolutions.clickuz.R.string.pay) }
        // The text node need not carry the click itself, so the walk goes up through its parents
        // to the first node with OnClick.
        generateSequence(pay) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // Polls up to 50 rounds of 100 ms looper time and 50 ms sleep until an Intent is started.
        var opened = shadowOf(activity).nextStartedActivity
        for (i in 0 until 50) {
            if (opened != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            opened = shadowOf(activity).nextStartedActivity
        }
        // The barcode.data request must carry the typed number with 998 in front: 901234567
        // becomes 998901234567.
        assertTrue(sent.toString(), sent.any { it.startsWith("barcode.data") && "998901234567" in it })
        assertEquals(PayActivity::class.java.name, opened?.component?.className)
        // 5 is the service id in the answer; -1 marks a missing extra.
        assertEquals(5L, opened!!.getLongExtra(PayActivity.KEY_SERVICE_ID, -1))

        // The form the answer held opens with the number in its phone field.
        val form = Robolectric.buildActivity(PayActivity::class.java, opened).setup().get()
        // Up to 100 rounds of 50 ms looper time and 20 ms sleep for the form to render; the
        // answer's phone input carries 901234567 as its value.
        var fields = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            fields = StartHost.texts(form)
            if ("901234567" in fields) break
            Thread.sleep(20)
        }
        assertTrue(fields.toString(), "901234567" in fields)
    }

    private fun nodes(activity: FragmentActivity): List<SemanticsNode> = nodes(activity.window.decorView)

    /**
     * Walks the view tree depth first and gathers the unmerged semantics nodes of every Compose
     * root in it, so the text node and its clickable parent are separate nodes.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList())
}
