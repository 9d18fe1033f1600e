/*
 * Exercises ReportsActivity through both of its entry intents: accountIntent for one card and
 * categoryIntent for the report categories. Each test re-initialises LocalDatabase and installs a
 * fake server whose lambda answers get.synced.history or get.chart and returns null for anything
 * else. Several tests walk nested child fragment managers to read ReportCategoriesFragment view
 * models directly. Some pass a CountDownLatch as `after` to hold answers back, so a load can
 * overlap a recreate or a second fetch. Tests poll the main looper with 20 ms sleeps, and @After
 * clears the Retrofit client and every database table.
 */
package uz.click.evo.ui.reports

import android.app.Activity
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import uz.click.evo.ui.reports.categories.ReportCategoriesFragment
import uz.click.evo.ui.reports.sidesheet.FilterMainFragment
import uz.myid.android.sdk.R
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/** A card's reports (`accountIntent` with its account, as the card's info and monitoring open it): the card's payments show;
 * the report categories (`categoryIntent`, as the root's reports tab opens them): the server's categories show, and the
 * filter button opens the filter sheet. */
@RunWith(RobolectricTestRunner::class)
class ReportsActivityTest {

    /**
     * Records each request as its method name, a space, then its body. Checks match on prefixes
     * such as "history " or on substrings of the body.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // Each test nulls LocalDatabase.database and calls init before use, and this hook empties
        // the tables afterwards, so no test sees another's rows.
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    @Test
    fun aCardsReportsListItsPayments() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // Card id 42 matches both the account id passed to accountIntent and the account_id the
        // fake checks for.
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 42, cardName = "Salary", cardNumber = "8600 12** **** 3456", cardStatus = 1, cardType = "SMARTV")))
        // get.synced.history is answered only when the body contains "account_id":42, so a request
        // for another account gets null. The payment's datetime is the current time in
        // milliseconds.
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, body ->
            if (method == "get.synced.history" && "\"account_id\":42" in body)
                """[{"id":"p-1","payment_id":901,"payment_status":2,"amount":15000,"service_name":"Home internet",
                    "datetime":${System.currentTimeMillis()},"account_id":42}]"""
            else null
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ReportsActivity::class.java, ReportsActivity.accountIntent(caller, 42L)).setup().get()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Each pass lays the screen out and hands the result to measureCompose before the
            // screen's texts are read.
            StartHost.measureCompose(StartHost.layOut(screen))
            if ("Home internet" in StartHost.texts(screen)) return@repeat
            Thread.sleep(20)
        }
        assertTrue(sent.toString(), sent.any { it.startsWith("get.synced.history") && "\"account_id\":42" in it })
        assertTrue(StartHost.texts(screen).toString(), "Home internet" in StartHost.texts(screen))
    }

    @Test
    fun theReportCategoriesShowTheServersCategories() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, _ ->
            if (method == "get.chart")
                """[{"amount":120000,"category_id":3,"percent":60,"service_name":"Communal services","total_amount":200000}]"""
            else null
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ReportsActivity::class.java, ReportsActivity.categoryIntent(caller)).setup().get()
        // The month's categories as its page holds them (the list's rows, from its view model).
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Gathers serviceName from the items held by every ReportCategoriesFragment in the tree. A
        // page whose LiveData is still null contributes nothing.
        fun shown() = all(screen.supportFragmentManager).filterIsInstance<ReportCategoriesFragment>()
            .flatMap { it.viewModel.itemsLiveData.value.orEmpty() }.map { it.serviceName }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(screen)
            if ("Communal services" in shown()) return@repeat
            Thread.sleep(20)
        }
        assertTrue(sent.toString(), sent.any { it.startsWith("get.chart") })
        // Two checks follow: the category is in a page's view model, and it also appears among the
        // screen's texts.
        assertTrue(StartHost.texts(screen).toString(), "Communal services" in shown())
        assertTrue(StartHost.texts(screen).toString(), "Communal services" in StartHost.texts(screen))
    }

    @Test
    fun aCategorysPaymentsOfferToEnableMonitoringWhichOpensItsPage() {
        // A card without monitoring: the category's payments begin with the offer to turn it on.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 42, cardName = "Salary", cardNumber = "8600 12** **** 3456", cardStatus = 1, cardType = "SMARTV")))
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, _ ->
            if (method == "get.chart")
                """[{"amount":120000,"category_id":3,"percent":60,"service_name":"Communal services","total_amount":200000}]"""
            else null
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ReportsActivity::class.java, ReportsActivity.categoryIntent(caller)).setup().get()
        // Lays the screen out, then searches the decor view depth first for a visible TextView
        // whose text equals the given string exactly. A hidden view cuts off its whole subtree.
        fun shownText(text: String): TextView? {
            StartHost.layOut(screen)
            fun find(v: android.view.View): TextView? = when {
                v.visibility != android.view.View.VISIBLE -> null
                v is TextView && v.text.toString() == text -> v
                v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            return find(screen.window.decorView)
        }
        // Returns the matching TextView as soon as one appears. After 200 passes it returns null,
        // which the later !! or assertNotNull turns into a failure.
        fun waitFor(text: String): TextView? {
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                shownText(text)?.let { return it }
                Thread.sleep(20)
            }
            return null
        }
        // Tapping the category row opens that category's payments, where the offer is expected.
        StartHost.tap(screen, waitFor("Communal services")!!)
        val offer = waitFor(screen.getString(R.string.enable_monitoring))
        assertNotNull(StartHost.texts(screen).toString(), offer)
        // No retry label may be on screen alongside the offer.
        assertFalse(StartHost.texts(screen).toString(), screen.getString(R.string.retry) in StartHost.texts(screen))
        StartHost.tap(screen, offer!!)
        // Only that some activity was started is checked, not which one.
        assertNotNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aCategorysPaymentsAskForTheChartsPeriodWithItsEndExtendedOnce() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, _ ->
            if (method == "get.chart")
                """[{"amount":120000,"category_id":3,"percent":60,"service_name":"Communal services","total_amount":200000}]"""
            else null
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ReportsActivity::class.java, ReportsActivity.categoryIntent(caller)).setup().get()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Returns the first category page whose item list is non-empty, or null while none has
        // loaded.
        fun page() = all(screen.supportFragmentManager).filterIsInstance<ReportCategoriesFragment>()
            .firstOrNull { !it.viewModel.itemsLiveData.value.isNullOrEmpty() }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (page() != null) return@repeat
            Thread.sleep(20)
        }
        // Opens the category by calling openCategoryReport with the page's first item instead of
        // tapping it. page() is evaluated twice and finds the same fragment while the tree is
        // unchanged.
        page()!!.openCategoryReport(page()!!.viewModel.itemsLiveData.value!!.first())
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The trailing space makes the prefix match only a method named exactly history.
            if (sent.any { it.startsWith("history ") }) return@repeat
            Thread.sleep(20)
        }
        // Reads the digits after "date_end": in the first request of the given method. For
        // example, a get.chart end of 1000 requires a history end of 87400.
        fun dateEnd(method: String) =
            Regex("\"date_end\":(\\d+)").find(sent.first { it.startsWith("$method ") })!!.groupValues[1].toLong()
        // The payments go out for the chart's period, its end extended once by 86400.
        assertEquals(sent.toString(), 86400L, dateEnd("history") - dateEnd("get.chart"))
    }

    @Test
    fun aPickedPaymentOpensOnceAndNotAgainWhenTheScreenIsRecreated() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // The server answers only after the recreate, so no chart of the old screen starts its card animation.
        val answer = CountDownLatch(1)
        // No lambda is passed, so no canned bodies are served; the latch delays whatever answer
        // the fake gives until countDown.
        StartHost.answer("https://api.payments.example/evo/", sent = sent, after = answer)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = Robolectric.buildActivity(ReportsActivity::class.java, ReportsActivity.categoryIntent(caller)).setup()
        // Setting the view model's selected-payment value opens the payment without a tap.
        controller.get().viewModel.getSelectedPayment().value = ClickPaymentItem(paymentId = 901)
        shadowOf(Looper.getMainLooper()).idle()
        // Reading nextStartedActivity consumes that recorded start, so the later check sees only
        // starts made after the recreate.
        assertNotNull(shadowOf(controller.get()).nextStartedActivity)

        controller.recreate()
        answer.countDown()
        shadowOf(Looper.getMainLooper()).idle()
        // The recreated instance starts nothing, so the payment selected before the recreate is
        // not opened a second time.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun aCategoriesLoadThatANewerOneReplacesShowsNoError() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        val answer = CountDownLatch(1)
        StartHost.answer("https://api.payments.example/evo/", sent = sent, after = answer) { method, _ ->
            if (method == "get.chart")
                """[{"amount":120000,"category_id":3,"percent":60,"service_name":"Communal services","total_amount":200000}]"""
            else null
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ReportsActivity::class.java, ReportsActivity.categoryIntent(caller)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // The page list is captured once, after the first idle; fragments added later are not in
        // it.
        val pages = all(screen.supportFragmentManager).filterIsInstance<ReportCategoriesFragment>()
        // Each page loads again while its first load still waits for the server.
        pages.forEach { it.viewModel.fetchSummary() }
        // Only now does the fake answer, releasing each page's first and second loads together.
        answer.countDown()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits until every captured page holds items.
            if (pages.all { !it.viewModel.itemsLiveData.value.isNullOrEmpty() }) return@repeat
            Thread.sleep(20)
        }
        // isNotEmpty is needed because all() is true for an empty list.
        assertTrue(pages.isNotEmpty() && pages.all { !it.viewModel.itemsLiveData.value.isNullOrEmpty() })
        // No page may raise errorEvent, even though its first load was replaced by a newer one.
        assertTrue(pages.none { it.viewModel.errorEvent.value == true })
    }

    @Test
    fun theFilterButtonOpensTheFilterSheet() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        // No canned answers are given; the test checks only the filter button.
        StartHost.answer("https://api.payments.example/evo/", sent = sent)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ReportsActivity::class.java, ReportsActivity.categoryIntent(caller)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        StartHost.tap(screen, screen.findViewById(R.id.filterButton))
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // single() fails if the fragment tree holds no FilterMainFragment or more than one.
        val sheet = all(screen.supportFragmentManager).filterIsInstance<FilterMainFragment>().single()
        assertTrue(sheet.isResumed && sheet.view != null)
    }
}
