package uz.click.evo.screens.payment.confirmation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import dagger.hilt.android.EntryPointAccessors
import java.math.BigDecimal
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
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
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationNavigator
import uz.myid.android.sdk.AppComponent2
import uz.myid.android.sdk.DevFeatureFlag
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * With the Compose confirmation switched on, PaymentConfirmationNavigator opens ComposeActivity at
 * PaymentConfirmationRoute (the payment kept in PaymentStore under the route's argsToken); the
 * confirmation shows the service with the user's card, and its Pay sends the form's parameters
 * from that card (payment), as the older confirmation does.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentConfirmationRouteTest {

    @After
    fun reset() = PaymentConfirmationHarness.reset()

    @Test
    fun theNavigatorsPaymentIsConfirmedAndSentFromTheUsersCard() {
        val sent = PaymentConfirmationHarness.start(
            "payment" to """{"payment_id":77,"payment_status":2,"status_description":"Paid","datetime":1700000000}""")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = PaymentConfirmationNavigator.createFullIntent(
            host, BigDecimal("15000"), emptyList(), hashMapOf("phone" to "901234567", "amount" to "15000"),
            "Mobile", 4721L, null, PaymentConfirmationActivity.PaymentSource.MERCHANT, additionalService = null,
        )
        val texts = PaymentConfirmationHarness.pay(intent, "Mobile", "Paid")
        val payment = sent.firstOrNull { it.startsWith("payment ") }
        assertTrue(sent.toString(), payment != null && "\"service_id\":4721" in payment && "\"account_id\":5" in payment && "901234567" in payment)
        assertTrue(texts.toString(), "Paid" in texts)
    }
}

/**
 * The confirmation's harness: the user's stored card (account 5), a fake server answering each
 * server method with its JSON and keeping what was sent ("method body"), the Compose flag on; then
 * the navigator's intent opened in ComposeActivity, Pay clicked once the card shows, and the texts
 * read once the result shows. Each test class runs in a JVM of its own (the navigator keeps the
 * first application's store).
 */
internal object PaymentConfirmationHarness {

    fun start(vararg answers: Pair<String, String>): MutableList<String> {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // The user's stored card (the confirmation reads the stored cards, as the older one does).
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 5, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1, cardType = "UZCARD", isDefault = true)))
        val sent = CopyOnWriteArrayList<String>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val method = chain.request().url.pathSegments.last()
            sent += method + " " + okio.Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            val body = answers.toMap()[method] ?: "[]"
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.longTimeOutRetrofit = null
        AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
        AppServiceGenerator.retrofit = AppServiceGenerator.getRetrofitInstance().newBuilder().client(client).build()
        AppServiceGenerator.longTimeOutRetrofit = AppServiceGenerator.getRetrofitInstanceForLongTimeOut().newBuilder().client(client).build()
        (EntryPointAccessors.fromApplication(StartHost.application(), AppComponent2::class.java).configProvider() as DevFeatureFlag)
            .set(FeatureFlag.ENABLED_PAYMENT_CONFIRM_COMPOSE_MIGRATION, true)
        return sent
    }

    fun pay(intent: Intent?, title: String, result: String): List<String> {
        assertEquals(ComposeActivity::class.java.name, intent?.component?.className)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun button(text: String) = root(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        val pay = activity.getString(R.string.pay)
        // Pay is offered once the user's card is loaded and selected.
        var texts = emptyList<String>()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
            texts = StartHost.texts(activity)
            if (title in texts && texts.any { "1234" in it } && button(pay) != null) return@repeat
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), title in texts && texts.any { "1234" in it })
        button(pay)!!.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
            texts = StartHost.texts(activity)
            if (result in texts) return@repeat
            Thread.sleep(20)
        }
        return texts
    }

    fun reset() {
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.longTimeOutRetrofit = null
    }
}
