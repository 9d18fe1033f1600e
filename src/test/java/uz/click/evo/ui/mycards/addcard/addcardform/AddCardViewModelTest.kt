/*
 * Runs AddCardViewModel against hand-made fakes that write what they are asked into shared lists:
 * the card service, analytics, the messaging service, a two-step logout runner and an exception
 * handler. The unused helper builds a dynamic proxy for an interface, so any member a fake does
 * not override throws, or for the messaging service is only recorded. Each test sets the card
 * count and what createCard does, then addCard collects the view model's events while one add runs
 * on the main looper. The tests then compare events, analytics and recorded calls.
 */
package uz.click.evo.ui.mycards.addcard.addcardform

import android.os.Looper
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.myid.android.sdk.AnalyticsEvent
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.ApiService5
import uz.myid.android.sdk.AppSystemInteractor
import uz.click.evo.data.local.entity.Card
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.ErrorInfo2
import uz.myid.android.sdk.ExceptionHandler
import uz.myid.android.sdk.FirstStep
import uz.myid.android.sdk.SdkMessagingService
import uz.myid.android.sdk.SequentialRunner
import uz.myid.android.sdk.SessionRepository

/** Adding a card by its number: the first card of a new user, a card added before, an expired session and a plain server error. */
@RunWith(RobolectricTestRunner::class)
class AddCardViewModelTest {

    private val logged = mutableListOf<AnalyticsEvent>()
    private val calls = mutableListOf<String>()
    private var cardsCount = 0
    /**
     * A lambda, not a value, so a test can swap it for one that throws the server error it needs.
     */
    private var created: () -> Long = { 101L }

    /**
     * Each call on the proxy reaches answer with the method name and its arguments; the default
     * answer throws, so an unexpected call fails the test.
     */
    private inline fun <reified T> unused(crossinline answer: (String, Array<Any?>?) -> Any? = { name, _ -> error("not expected: $name") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    /**
     * Interface delegation sends every member not overridden here to a throwing proxy.
     */
    private val cards = object : ApiService5 by unused() {
        override fun loadWallet(): Flow<List<Card>> = flowOf(emptyList())
        override suspend fun getCardsCount(): Int = cardsCount
        override suspend fun createCard(phone: String?, cardNumber: String, cardExpiry: String, isSaveCard: Boolean): Long {
            calls += "create $cardNumber $cardExpiry $isSaveCard"
            return created()
        }
    }
    private val analytics = object : AnalyticsTracker {
        override fun logEvent(event: AnalyticsEvent) { logged += event }
        override fun reset() = Unit
        override fun setBooleanProperty(key: String, value: Boolean) = Unit
        override fun setProperty(key: String, value: String) = Unit
    }
    /**
     * Records each call as its name and first argument and returns null, which the sendLog checks
     * below count.
     */
    private val mindbox = unused<SdkMessagingService> { name, args -> calls += "$name ${args?.firstOrNull()}"; null }
    /**
     * The two steps record in run order, which the expired-session test checks.
     */
    private val logout = SequentialRunner(
        object : FirstStep { override suspend fun execute() { calls += "clear and log out" } },
        object : SessionRepository by unused() { override suspend fun loadSession(): Result<Unit> = Result.success(Unit).also { calls += "anti-fraud session" } },
    )
    private val vm = AddCardViewModel(cards, analytics, mindbox, AppSystemInteractor(), logout, object : ExceptionHandler {
        override suspend fun handle(error: Throwable) { calls += "handled $error" }
    })

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun addCard(): List<AddCardEvent> {
        val seen = mutableListOf<AddCardEvent>()
        // The collector starts before addCard and the looper is idled, so it is already collecting
        // when the first event is sent.
        val collector = CoroutineScope(Dispatchers.Main).launch { vm.events.collect { seen += it } }
        idle()
        // Passes the number, expiry, a null phone and true for saving, which appear in the create
        // record the first test expects.
        vm.addCard("8600123412341234", "1229", null, true)
        idle()
        // Cancelled after each add, so events of a later add are collected only by that add's own
        // collector.
        collector.cancel()
        assertFalse(vm.state.value.isLoading)
        return seen
    }

    @Test
    fun aNewUsersFirstCardIsAddedAndCounted() {
        assertEquals(listOf(AddCardEvent.CardAddedEvent(101L)), addCard())
        assertEquals(listOf<AnalyticsEvent>(CardsAnalyticsEvent.AddCardAsNewUser), logged)
        assertEquals(listOf("create 8600123412341234 1229 true"), calls)
    }

    @Test
    fun aCardAddedBeforeOpensIdentificationAndAnExpiredSessionLogsOut() {
        cardsCount = 2
        // Code -35006 is the already-added case; the same view model is reused for the second add
        // below.
        created = { throw ApiResponseException(ErrorInfo2(code = -35006, message = "exists")) }
        assertEquals(listOf(AddCardEvent.OpenIdentificationEvent), addCard())
        created = { throw ApiResponseException(ErrorInfo2(code = -32004, message = "session")) }
        assertEquals(listOf(AddCardEvent.OpenMainRouterEvent), addCard())
        assertEquals(emptyList<AnalyticsEvent>(), logged)
        // Leaves out create and sendLog records; the rest must be exactly the two logout steps, so
        // the exception handler wrote nothing.
        assertEquals(listOf("clear and log out", "anti-fraud session"), calls.filter { !it.startsWith("create") && !it.startsWith("sendLog") })
        // One sendLog FailedAdditingCard is expected per failed add, so 2 across the two failures.
        assertEquals(2, calls.count { it == "sendLog FailedAdditingCard" })
    }

    @Test
    fun anyOtherServerErrorIsShownAndTracked() {
        cardsCount = 1
        created = { throw ApiResponseException(ErrorInfo2(code = -31001, message = "Card is blocked")) }
        // Any other code sends no event; the server's message lands in errorMessage and the
        // matching analytics event.
        assertEquals(emptyList<AddCardEvent>(), addCard())
        assertEquals("Card is blocked", vm.errorMessage.value)
        assertEquals(listOf<AnalyticsEvent>(CardsAnalyticsEvent.CardsAddErrorShow("Card is blocked")), logged)
    }
}
