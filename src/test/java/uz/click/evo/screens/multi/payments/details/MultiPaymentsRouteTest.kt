/*
 * Checks that the multi payments screen counts and sums the services handed to it in the route.
 * The list is written with the app's Moshi instance plus BigDecimalAdapter, as the payment router
 * writes it. ComposeActivity starts at MultiPaymentsNavRoute with that JSON. The test then idles
 * the main looper in rounds and collects the screen's texts. Both the screen's title and a summary
 * for two services totalling 17500 must be among them.
 */
package uz.click.evo.screens.multi.payments.details

import android.content.Intent
import android.os.Looper
import com.squareup.moshi.Types
import java.math.BigDecimal
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import uz.click.evo.data.remote.response.payment.MultiPaymentServiceDto
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.R
import uz.myid.android.sdk.formatAmount

/**
 * The multi payments screen, opened the way the payment router's multi-payment answer opens it
 * (ComposeNavigator.startMultiPayments with the services written by the router's Moshi adapter).
 */
@RunWith(RobolectricTestRunner::class)
class MultiPaymentsRouteTest {

    @Test
    fun theRoutersServicesAreCountedAndSummed() {
        val services = listOf(
            MultiPaymentServiceDto(id = 1, serviceId = 10, serviceTitle = "Electricity", account = "1234567", amount = BigDecimal("15000")),
            MultiPaymentServiceDto(id = 2, serviceId = 11, serviceTitle = "Gas", account = "7654321", amount = BigDecimal("2500")),
        )
        // newBuilder keeps the app's adapters and adds the BigDecimal one for the amounts; the
        // parameterized type restores List<MultiPaymentServiceDto>, which erasure would otherwise
        // lose.
        val json = AppServiceGenerator.appMoshi.newBuilder().add(BigDecimalAdapter()).build()
            .adapter<List<MultiPaymentServiceDto>>(Types.newParameterizedType(List::class.java, MultiPaymentServiceDto::class.java))
            .toJson(services)
        val intent = Intent(StartHost.application(), ComposeActivity::class.java)
            .putExtra("start_destination", MultiPaymentsNavRoute(json))
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // The services are decoded off the main thread; the summary counts the two rows and sums them.
        val summary = activity.getString(R.string.multi_payments_summary, 2, BigDecimal("17500").formatAmount(), activity.getString(R.string.currency))
        // Starts from the texts shown right after setup, so the assert message has content even if
        // no round runs.
        var texts = StartHost.texts(activity)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartHost.texts(activity)
            if (summary in texts) return@repeat
            Thread.sleep(20)
        }
        // The title check runs on the texts from the last round of the loop above.
        assertTrue(texts.toString(), activity.getString(R.string.multi_payments_title) in texts)
        assertTrue(texts.toString(), summary in texts)
    }
}
