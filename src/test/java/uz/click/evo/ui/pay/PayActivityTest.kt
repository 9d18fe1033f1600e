package uz.click.evo.ui.pay

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.pay.formview.FormButton
import java.net.InetSocketAddress

/**
 * PayActivity opened for a service asks the server for the service's form (payment.data), shows
 * its fields in a FormFragment and its button opens the payment confirmation. The server is a local HTTP server answering the form (the JSON-RPC
 * envelope already taken off, as the app's client hands it on).
 */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        server.stop(0)
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theServersFormIsShownAndLeadsToTheConfirmation() {
        val requests = mutableListOf<String>()
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            val form = """{"step":1,"title":"Mobile","form":[
                [{"type":"Input.Text","name":"phone","options":{"label":"Phone number"}}],
                [{"type":"Button.Button","name":"pay","options":{"text":"Pay","value":"submit"}}]],
                "condition":[{"method":{"if":[{"var":"phone"},"Pay now","Pay"]},"setTo":["pay.text"]}]}"""
            val body = form.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        AppServiceGenerator.retrofit = null
        AppServiceGenerator.endpoint = "https://api.service.example/evo/"
        AppServiceGenerator.retrofit = AppServiceGenerator.getRetrofitInstance().newBuilder()
            .baseUrl("http://127.0.0.1:${server.address.port}/evo/").client(OkHttpClient()).build()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = PayActivity.newServiceIntent(host, 4721, "logo.png", listOf("UZCARD"), 3L, 5)
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = textsIn(activity.window.decorView)
            if ("Phone number" in texts) break
            Thread.sleep(20)
        }

        assertEquals(1, requests.size)
        assertTrue(requests[0], requests[0].startsWith("/evo/payment.data "))
        assertTrue(requests[0], requests[0].contains("\"service_id\":4721"))
        assertTrue(texts.toString(), "Phone number" in texts)
        assertTrue(texts.toString(), "Pay" in texts)

        // The filled form's button (renamed by the form's condition) leads on to the payment confirmation with the form's parameters.
        viewsIn(activity.window.decorView).filterIsInstance<EditText>().first().setText("901234567")
        shadowOf(Looper.getMainLooper()).idle()
        // The form's condition renames the button once the number is typed.
        assertTrue(textsIn(activity.window.decorView).toString(), "Pay now" in textsIn(activity.window.decorView))
        viewsIn(activity.window.decorView).filterIsInstance<FormButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentConfirmationActivity::class.java.name, next.component?.className)
        assertEquals(4721L, next.getLongExtra("SERICE_ID", 0))
        assertTrue(next.getSerializableExtra("PAY_PARAMS").toString(), next.getSerializableExtra("PAY_PARAMS").toString().contains("901234567"))
    }

    private fun viewsIn(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it)) } else emptyList()

    private fun textsIn(view: View): List<String> = viewsIn(view).filterIsInstance<TextView>().map { it.text.toString() }
}
