/*
 * Checks two repositories that write server answers into an in-memory EvoDatabase. For cards,
 * missing values get defaults. For promos, the code picks a type, and a failed parse keeps the old
 * rows. The service helper builds each network service as a reflective proxy that answers a call
 * from the method name alone.
 */
package uz.click.evo.data.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.math.BigDecimal
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.evo.data.enums.CardButtonSet
import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.remote.response.cards.CardResponse
import uz.click.evo.data.remote.response.cards.Monitoring
import uz.click.evo.data.remote.response.cards.Options
import uz.click.evo.data.remote.response.cards.TransferLimits
import uz.click.evo.data.remote.servicies.CardService
import uz.click.evo.data.remote.servicies.PromoService

/** Repositories that turn the server's answer into the rows the app reads (an in-memory EvoDatabase). */
@RunWith(RobolectricTestRunner::class)
class CardsAndPromoRepositoriesTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), EvoDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * The proxy ignores call arguments, and answer receives only the method name; the tests'
     * lambdas throw for any name they do not expect. reified gives the interface class for T, and
     * crossinline lets the lambda be captured inside the proxy handler.
     */
    private inline fun <reified T> service(crossinline answer: (String) -> Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun serverCardsAreStoredWithDefaultsForMissingValues() {
        // The null bank name, token, receive limit and percent test the defaults; the currencies
        // and the button set arrive as strings.
        val server = CardResponse(
            id = 11, bankName = null, cardName = "Salary", cardNumber = "8600 **** 1234", cardStatus = 1,
            cardToken = null, currencyCode = "USD",
            transferLimits = TransferLimits(receiveMinLimit = null, percent = null, sendMinLimit = BigDecimal("1000")),
            options = Options(isMasked = true, buttonSet = "HUMO"),
            monitoring = Monitoring(available = true, currency = "EUR"),
        )
        val cards: CardService = service { name -> if (name == "getCards") Single.just(listOf(server)) else error(name) }
        // updateCardTable emits true once the fetched cards are stored.
        assertEquals(true, CardsRepositoryImpl(cards, db).updateCardTable().blockingGet())

        val card = db.cardDao().getAllCards().single()
        assertEquals(11L, card.id)
        // Null strings become empty strings, and the null receive limit becomes zero.
        assertEquals("", card.bankName)
        assertEquals("", card.cardToken)
        // Both the card's USD code and the monitoring currency EUR map to the CardCurrency enum.
        assertEquals(CardCurrency.USD, card.cardCurrency)
        assertEquals(BigDecimal.ZERO, card.transferLimits.receiveMinLimit)
        assertEquals(BigDecimal("1000"), card.transferLimits.sendMinLimit)
        assertEquals(CardButtonSet.HUMO, card.options.buttonSet)
        assertEquals(true, card.options.isMasked)
        assertEquals(CardCurrency.EUR, card.monitoring.currency)
    }

    @Test
    fun promosAreTypedByCodeAndABrokenListLeavesTheCacheAsItWas() {
        // Four promos: PROMO5000 with an array as data, cashback_notify with an object,
        // review_status with no data, and an unknown code. It is a var because the second fetch
        // swaps the body.
        var body = """[
            {"code":"PROMO5000","name":"5k","status":1,"badge":true,"data":[{"sum":5000},{"sum":1}]},
            {"code":"cashback_notify","name":"cb","status":0,"badge":false,"data":{"percent":3}},
            {"code":"review_status","name":"rv","status":0,"badge":false},
            {"code":"no_such_code","name":"x","status":2,"badge":false}]"""
        val promos: PromoService = service { name -> if (name == "getPromoList") Single.just(body.toResponseBody()) else error(name) }
        val repository = PromoRepositoryImpl(promos, db)
        repository.updatePromoListFromRemote().blockingGet()

        // Rows are sorted by name so the check does not depend on the order the DAO returns them
        // in.
        val stored = db.promoDao().getPromos().blockingFirst().sortedBy { it.name }.map { Triple(it.name, it.type, it.data) }
        // Array data keeps only its first element as a JSON string, object data is kept as given,
        // and missing data is null. review_status and the unknown code both become PROMO_UNKNOWN.
        val expected = listOf(
            Triple("5k", PromoType.PROMO_5k, """{"sum":5000}"""),
            Triple("cb", PromoType.CASHBACK_NOTIFY, """{"percent":3}"""),
            Triple("rv", PromoType.PROMO_UNKNOWN, null),
            Triple("x", PromoType.PROMO_UNKNOWN, null),
        )
        assertEquals(expected, stored)

        body = """[{"code":"stayhome","name":"sh","status":1,"data":{}}]"""
        // Parsing this body raises JSONException, which is passed to the subscriber.
        repository.updatePromoListFromRemote().test().assertError(org.json.JSONException::class.java)
        // The table still holds the four promos from the first fetch, so a failed parse leaves the
        // stored rows unchanged.
        assertEquals(expected, db.promoDao().getPromos().blockingFirst().sortedBy { it.name }.map { Triple(it.name, it.type, it.data) })
    }
}
