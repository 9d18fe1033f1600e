/*
 * Drives ChromeTabActivity under Robolectric with a fake SDK whose status client records each
 * checkout id it is asked for and answers from a fixed queue of statuses. The test builds the
 * screen from its launch intent, checks the tab it opens and the waiting text, then stands in for
 * the return from the tab by cycling the lifecycle, clicks retry and reads the result the screen
 * finishes with. The lists asked and events are filled off the test thread and read on it, so both
 * are appended under their own lock, and SdkHolder.sdk is cleared after each test.
 */
package com.yandex.pay.lite.internal.payment.strategy.chrome.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.yandex.pay.lite.data.network.requests.status.GetPaymentStatusRequestDto
import com.yandex.pay.lite.data.network.requests.status.GetPaymentStatusResponseDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.myid.android.sdk.ChromePaymentPresenterFactory
import uz.myid.android.sdk.ConfigSettings
import uz.myid.android.sdk.ParsedResult
import uz.myid.android.sdk.PaymentStatusClient
import uz.myid.android.sdk.PaymentStatusPoller
import uz.myid.android.sdk.PollingStep
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ResultListener5
import uz.myid.android.sdk.ScenarioType
import uz.myid.android.sdk.SdkHolder
import uz.myid.android.sdk.SdkTheme
import uz.myid.android.sdk.SplitPlansResponse
import uz.myid.android.sdk.SplitPlansSource

/**
 * The Custom Tab payment, started with the extras ChromeTabIntentFactory puts: the first start opens the tab and
 * asks for no status; the return from the tab asks, a pending payment keeps the waiting screen, its retry asks again
 * and an approved payment ends the screen with the checkout's success.
 */
@RunWith(RobolectricTestRunner::class)
class ChromeTabActivityTest {

    private val asked = mutableListOf<String>()
    private val events = mutableListOf<String>()
    /**
     * Each status request removes the head, so the first gets "pending" and the second "approved";
     * a third would make removeFirst throw on the empty deque.
     */
    private val statuses = ArrayDeque(listOf("pending", "approved"))

    private val client = object : PaymentStatusClient {
        // The fake ignores nextStep and gives exactly one response per call, so every status check
        // the screen makes shows up as one entry in asked.
        override suspend fun pollUntilDone(
            request: GetPaymentStatusRequestDto,
            nextStep: (GetPaymentStatusResponseDto) -> PollingStep,
        ): Result<GetPaymentStatusResponseDto> {
            synchronized(asked) { asked += request.checkoutId }
            return Result.success(GetPaymentStatusResponseDto(statuses.removeFirst()))
        }
    }

    @After
    fun clear() {
        SdkHolder.sdk = null
    }

    /**
     * Idles the main looper, checks done, then sleeps 10 ms, for at most times rounds (about 5 s
     * by default). It returns quietly when done never holds, so the assertions after each call are
     * what fail. With done always false, as in waitFor(30) { false }, it only lets background work
     * run for about 300 ms.
     */
    private fun waitFor(times: Int = 500, done: () -> Boolean) {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theReturnFromTheTabChecksTheStatusUntilApproved() {
        // Analytics records event names, split plans always fail, and the config factory builds a
        // PaymentStatusPoller over the fake client.
        SdkHolder.sdk = object : SdkHolder.Sdk {
            override fun getTheme() = SdkTheme.LIGHT
            override fun getLocale(): ConfigSettings? = null
            override fun getAnalytics() = ResultListener5 { synchronized(events) { events += it.name } }
            override fun getSplitPlansRepository() = object : SplitPlansSource {
                override suspend fun fetchSplitPlans(checkoutId: String): Result<SplitPlansResponse> =
                    Result.failure(IllegalStateException())
            }
            override fun getConfigFactory() = SdkHolder.ConfigFactory {
                SdkHolder.PaymentComponent { ChromePaymentPresenterFactory { PaymentStatusPoller(client) } }
            }
        }
        val app = StartHost.application()
        val intent = Intent(app, ChromeTabActivity::class.java)
            .putExtra("browser_package_name", null as String?)
            .putExtra("payment_url", "https://pay.example/checkout?lang=en")
            .putExtra("checkout_id", "checkout-1")
            .putExtra("scenario_type", ScenarioType.PAYMENT.key)
        val controller = Robolectric.buildActivity(ChromeTabActivity::class.java, intent).setup()
        val screen = controller.get()

        val tab = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://pay.example/checkout?lang=en", tab.dataString)
        // Lets background work run first, so that the next two checks prove the first start
        // neither finishes nor asks for a status.
        waitFor(30) { false }
        assertFalse(screen.isFinishing)
        assertTrue(asked.isEmpty())
        assertEquals(app.getString(R.string.waiting_title), screen.requireViewById<TextView>(R.id.primaryText).text.toString())

        // Leaving and coming back stands in for the user returning from the Custom Tab.
        controller.pause().stop().restart().resume()
        // One request that used up "pending", leaving "approved" in the queue.
        waitFor { asked.size == 1 && statuses.size == 1 }
        waitFor(30) { false }
        assertFalse(screen.isFinishing)

        // Retry makes the second request, which gets "approved" and should end the screen.
        screen.requireViewById<TextView>(R.id.retryButton).performClick()
        waitFor { screen.isFinishing }

        assertEquals(listOf("checkout-1", "checkout-1"), asked)
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(screen).resultCode)
        assertEquals(ParsedResult.Success("checkout-1"), shadowOf(screen).resultIntent.getParcelableExtra<ParsedResult>("result_key"))
        // The split result is reported exactly once across both checks; the message lists all
        // recorded events when the count is off.
        assertEquals(events.toString(), 1, events.count { it == "clickapp_split_result" })
    }
}
