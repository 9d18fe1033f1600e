/*
 * Drives the reports flow end to end, and also tests PaymentDetailViewModel on its own with a
 * failing API. In the first test a card is stored in the local database and StartHost answers
 * get.synced.history with one payment row. Robolectric then polls until that row appears in
 * Compose semantics, the row is tapped, and the loop continues until the details view model holds
 * the loaded short description. The second test builds PaymentDetailViewModel directly with an API
 * whose detail call throws, and checks that loading stops and one Error event is sent.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.remote.response.report.CategoriesItem
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.DownloadingRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.ui.reports.ReportContainerComposeFragment
import uz.click.evo.ui.reports.ReportsActivity
import java.util.concurrent.CopyOnWriteArrayList

/** A payment tapped in a card's reports opens its details sheet, which asks get.synced.history for that payment and holds its details. */
@RunWith(RobolectricTestRunner::class)
class ReportDetailBottomSheetTest {

    /**
     * Every request StartHost.answer sees is recorded here. A copy-on-write list allows the
     * recording and the test's reads to happen on different threads.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        // Both the Retrofit instance and the database tables are reset after each test, so neither
        // carries into the next.
        AppServiceGenerator.retrofit = null
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    @Test
    fun aTappedPaymentsDetailsAreLoaded() {
        // Frames run only as the clock is advanced: the sheet's loading shimmer repeats for ever.
        ShadowChoreographer.setPaused(true)
        // The database singleton is cleared and then initialised again for this application.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 42, cardName = "Salary", cardNumber = "8600 12** **** 3456", cardStatus = 1, cardType = "SMARTV")))
        // Requests to any other method get null from this answer. A list request naming account 42
        // gets the row, and any other get.synced.history request gets the detail, which carries
        // short_desc.
        StartHost.answer("https://api.payments.example/evo/", sent = sent) { method, body ->
            when {
                method != "get.synced.history" -> null
                "\"account_id\":42" in body -> """[{"id":"p-1","payment_id":901,"utrnno":"U-901","payment_status":2,"amount":15000,
                    "service_name":"Home internet","datetime":${System.currentTimeMillis()},"account_id":42}]"""
                else -> """[{"payment_id":901,"payment_status":2,"amount":15000,"service_name":"Home internet",
                    "short_desc":"Internet for May","datetime":${System.currentTimeMillis()}}]"""
            }
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ReportsActivity::class.java, ReportsActivity.accountIntent(caller, 42L)).setup().get()
        // Depth-first search for the first view that is a Compose root.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // The merged semantics node that shows "Home internet" and can be clicked, so the tap
        // lands on the whole row.
        fun row() = root(screen.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)?.firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Home internet" } == true &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // Each pass advances the clock by 50 ms and lays the screen out, since frames are paused.
        // Up to 200 passes are made, and a pass that already finds the row skips its sleep.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(screen)
            if (row() != null) return@repeat
            Thread.sleep(20)
        }
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The sheet's view model, in the reports page's store.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<ReportContainerComposeFragment>().single()
        var details = ReportDetailUiState()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Read on each pass until the detail's short description arrives.
            details = ViewModelProvider(page)[PaymentDetailViewModel::class.java].state.value
            if (details.shortDesc.isNotEmpty()) return@repeat
            Thread.sleep(20)
        }
        // The detail request must carry the tapped row's payment_id 901 and utrnno U-901.
        assertTrue(sent.toString(), sent.any { it.startsWith("get.synced.history") && "\"payment_id\":901" in it && "\"utrnno\":\"U-901\"" in it })
        assertEquals(listOf("Internet for May", "Home internet", "15000"),
            listOf(details.shortDesc, details.serviceName, details.amount.toPlainString()))
    }

    @Test
    fun aDetailThatFailsToLoadStopsLoadingAndSaysSomethingWentWrong() {
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        val offline = object : PaymentsApi {
            override suspend fun getDetail(paymentsRequest: PaymentDetailRequest, id: Long?): List<PaymentItem> = throw IOException("offline")
            override suspend fun getHistory(paymentsListRequest: PaymentsListRequest, id: Long?): List<PaymentHistoryData> = error("not asked")
            override suspend fun getHistoryTotal(id: Long?): PaymentTotalData = error("not asked")
            override suspend fun getLatestPayments(id: Long?): List<PaymentItem> = error("not asked")
            override suspend fun getHistoryClick(paymentsListRequest: PaymentsListRequest, id: Long?): List<ClickPaymentItem> = error("not asked")
            override suspend fun getMonitoringInfo(id: Long?): MonitoringSubscriptionInfo = error("not asked")
            override suspend fun getCategories(categoryRequest: CategoriesListRequest, id: Long?): List<CategoriesItem> = error("not asked")
        }
        // A proxy that answers every call with null.
        fun <T> none(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        val vm = PaymentDetailViewModel(
            AppSystemInteractor(), none(AnalyticsTracker::class.java), HeldRequestOtpVerificationImpl(), offline,
            none(CardsRepository::class.java), none(RemoteDataSource::class.java), none(PaymentRepository::class.java),
            none(BarcodeQrRepository::class.java), none(DownloadingRepository::class.java), RemoteConfigClient(),
        )
        val events = mutableListOf<PaymentDetailEvent>()
        // An Unconfined collector handles each event on the emitting thread, so nothing sent
        // before cancel is missed.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { vm.events.collect { events += it } }
        vm.loadPaymentDetails(SelectedPayment(paymentId = 901))
        shadowOf(Looper.getMainLooper()).idle()
        collecting.cancel()
        assertFalse(vm.state.value.isLoading)
        // Exactly one Error event is expected, and isLoading is cleared even though the request
        // failed.
        assertEquals(listOf(PaymentDetailEvent.Error), events)
    }
}
