package uz.myid.android.sdk

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import io.reactivex.Flowable
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.local.pref.datastore.UserDetailDataStoreImpl
import uz.click.evo.data.remote.response.report.CategoriesItem
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.ui.reports.model.PaymentStatus

/** The reports list: server pages grouped into days with their spending, paging, filters sent, and the errors it shows. */
@RunWith(RobolectricTestRunner::class)
class PaymentHistoryPagesTest {

    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * Backs the DataStore and is cancelled after each test so its IO work does not outlive the
     * test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Each getHistory call removes the next supplier and runs it. A call with none left throws
     * NoSuchElementException from removeFirst.
     */
    private val pages = ArrayDeque<() -> List<PaymentHistoryData>>()
    private val requests = mutableListOf<PaymentsListRequest>()

    @After
    fun stop() = scope.cancel()

    private val api = object : PaymentsApi {
        override suspend fun getHistory(paymentsListRequest: PaymentsListRequest, id: Long?): List<PaymentHistoryData> {
            requests += paymentsListRequest
            return pages.removeFirst()()
        }
        override suspend fun getDetail(paymentsRequest: PaymentDetailRequest, id: Long?): List<PaymentItem> = error("not asked")
        override suspend fun getHistoryTotal(id: Long?): PaymentTotalData = error("not asked")
        override suspend fun getLatestPayments(id: Long?): List<PaymentItem> = error("not asked")
        override suspend fun getHistoryClick(paymentsListRequest: PaymentsListRequest, id: Long?): List<ClickPaymentItem> = error("not asked")
        // Unlike the other unused methods, this one answers as a network failure with an
        // IOException.
        override suspend fun getMonitoringInfo(id: Long?): MonitoringSubscriptionInfo = throw java.io.IOException("offline")
        override suspend fun getCategories(categoryRequest: CategoriesListRequest, id: Long?): List<CategoriesItem> = error("not asked")
    }

    /**
     * Builds an interface proxy that answers each call by method name. When answer gives null, a
     * method returning primitive boolean gets false, because returning null for a primitive return
     * type makes the proxy throw NullPointerException.
     */
    private inline fun <reified T> none(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun viewModel(): PaymentHistoryViewModel {
        // TemporaryFolder creates the file and it is deleted at once, so the DataStore starts with
        // no stored data.
        val user = UserDetailDataStoreImpl(PreferenceDataStoreFactory.create(scope = scope) { tmp.newFile("user.preferences_pb").also { it.delete() } })
        // Only the local card flowable is answered, with an empty list. Every other
        // CardsRepository call returns null or false.
        val cards = none<CardsRepository> { if (it == "getRxCardsDtoForLocalFlowable") Flowable.just(emptyList<Any>()) else null }
        return PaymentHistoryViewModel(
            AppSystemInteractor(), none(), api, cards, none(), none(), PushMessageController(), user, HeldRequestOtpVerificationImpl(),
        ).also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Noon in January of the current year, so every payment given the same day number lands in one
     * day group.
     */
    private fun at(dayOfMonth: Int): Long = Calendar.getInstance().apply {
        set(Calendar.MONTH, Calendar.JANUARY); set(Calendar.DAY_OF_MONTH, dayOfMonth); set(Calendar.HOUR_OF_DAY, 12)
    }.timeInMillis

    /**
     * Defaults describe a successful (status 2), non-credit uzcard payment, which each test
     * overrides field by field.
     */
    private fun pay(id: String, day: Int, amount: Int, status: Int? = 2, credit: Boolean = false, cardType: String? = "uzcard") =
        PaymentHistoryData(id = id, paymentStatus = status, amount = BigDecimal(amount), datetime = at(day), credit = credit, cardType = cardType)

    /**
     * A header renders as "day <total>" and a payment as "<id> <status>", so one list equality
     * checks order, grouping and sums together.
     */
    private fun rows(vm: PaymentHistoryViewModel) = vm.state.value.payments.map {
        when (it) {
            is PaymentHistoryItem.DayHeader -> "day ${it.totalPrice}"
            is PaymentHistoryItem.PaymentItem -> "${it.id} ${it.status}"
        }
    }

    @Test
    fun aPageIsGroupedByDayAndEachDayCountsOnlyItsSuccessfulCardSpending() {
        // Day 10 totals 130, which is a (100) plus b (30, null status counted as success). c is
        // excluded as credit and d as a visa card. Day 9 totals 0 because e failed and f is
        // waiting.
        pages.add {
            listOf(
                pay("a", 10, 100), pay("b", 10, 30, status = null), pay("c", 10, 50, credit = true),
                pay("d", 10, 20, cardType = "visa"), pay("e", 9, 70, status = -1), pay("f", 9, 40, status = 0),
            )
        }
        val vm = viewModel()
        assertEquals(
            listOf("day 130", "a SUCCESS", "b SUCCESS", "c SUCCESS", "d SUCCESS", "day 0", "e FAILED", "f WAITING"),
            rows(vm),
        )
        // Six rows is fewer than the full page of 50 used elsewhere, so no further page is
        // expected.
        assertTrue(vm.state.value.isLastPage)
        assertFalse(vm.state.value.isLoading)
    }

    @Test
    fun aDayContinuedOnTheNextPageKeepsOneHeaderWithTheSumOfBoth() {
        // Fifty rows is a full page, so isLastPage stays false and a second page may be requested.
        pages.add { (1..50).map { pay("p$it", 10, 1) } }
        pages.add { listOf(pay("q1", 10, 10), pay("q2", 10, 10), pay("r", 9, 5)) }
        val vm = viewModel()
        assertFalse(vm.state.value.isLastPage)
        vm.loadNextPage()
        idle()
        val rows = rows(vm)
        // Day 10 spans both pages yet keeps one header: 50 × 1 + 10 + 10 = 70.
        assertEquals(listOf("day 70", "day 5"), rows.filter { it.startsWith("day") })
        assertEquals(listOf("p50 SUCCESS", "q1 SUCCESS", "q2 SUCCESS", "day 5", "r SUCCESS"), rows.takeLast(5))
        assertEquals(listOf(1, 2), requests.map { it.pageNumber })
        assertTrue(vm.state.value.isLastPage)
    }

    @Test
    fun aNextPageThatFailsIsAskedForAgainOnTheNextScroll() {
        pages.add { (1..50).map { pay("p$it", 10, 1) } }
        // The second request fails with an IOException, and the third supplier answers the retry.
        pages.add { throw java.io.IOException("offline") }
        pages.add { listOf(pay("q", 9, 5)) }
        val vm = viewModel()
        vm.loadNextPage()
        idle()
        assertFalse(vm.state.value.isLoadingMore)
        vm.loadNextPage()
        idle()
        // Page 2 appears twice: the failed request did not advance the page number.
        assertEquals(listOf(1, 2, 2), requests.map { it.pageNumber })
        assertEquals("q SUCCESS", rows(vm).last())
    }

    @Test
    fun anAmountSearchSendsOnlyItsDigitsAndAToggledTypeSendsTheCreditFlag() {
        // Four empty answers: the initial load, the amount change, and the two toggles each send
        // one request.
        repeat(4) { pages.add { emptyList() } }
        val vm = viewModel()
        vm.setAmountInput("1 000,50")
        idle()
        vm.toggleOperationTypeFilter(ReportOperationType.INCOME)
        idle()
        vm.toggleOperationTypeFilter(ReportOperationType.INCOME)
        idle()
        // "1 000,50" goes out as "100050". INCOME toggled on sends isCredit true, and toggled off
        // sends null again. Every filter change restarts at page 1.
        assertEquals(
            listOf(Triple(null, null, 1), Triple("100050", null, 1), Triple("100050", true, 1), Triple("100050", null, 1)),
            requests.map { Triple(it.amount, it.isCredit, it.pageNumber) },
        )
        assertTrue(vm.state.value.isEmpty)
    }

    @Test
    fun aFailedRequestAndAnUnidentifiedUserAreToldApart() {
        // A generic server failure is expected to set isError.
        pages.add { throw ApiException4(code = 500, title = "down") }
        // The test expects this -36001 response to be shown as isNotIdentified, not as an error or
        // an empty list.
        pages.add { throw ApiResponseException(ErrorInfo2(code = -36001, message = "identify")) }
        val vm = viewModel()
        assertTrue(vm.state.value.isError)
        vm.reloadPayments()
        idle()
        assertTrue(vm.state.value.isNotIdentified)
        assertFalse(vm.state.value.isError)
        assertFalse(vm.state.value.isEmpty)
    }
}
