/*
 * Tests the loyalty card repository against an in-memory Room database and a reflective proxy
 * service. The proxy returns serverCards for a list fetch, returns the added Single for an add,
 * and records the name of every method called. The first test checks that the cached rows are
 * emitted before the server's list, which then replaces them. The second checks that a successful
 * add is followed by a list fetch and that a failed add is not.
 */
package uz.click.evo.data.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.remote.request.loyaltycard.AddLoyaltyCardRequest
import uz.click.evo.data.remote.response.loyaltycard.LoyaltyCard
import uz.click.evo.data.remote.servicies.LoyaltyCardService
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.ErrorInfo2

/** Loyalty cards: the cached list first and then the server's, and the list fetched again after a card is added. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardRepositoryTest {

    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), EvoDatabase::class.java)
        .allowMainThreadQueries().build()
    private var serverCards = listOf<LoyaltyCard>()
    /**
     * A var so that a test can make the add fail; the default is a success with an empty body.
     */
    private var added: Single<Response<Void>> = Single.just(Response.success(null))
    /**
     * The order of service calls, used to check that a list fetch follows an add.
     */
    private val asked = mutableListOf<String>()
    private val service = Proxy.newProxyInstance(LoyaltyCardService::class.java.classLoader, arrayOf(LoyaltyCardService::class.java)) { _, m, _ ->
        asked += m.name
        when (m.name) {
            "getLoyaltyCardList" -> Single.just(serverCards)
            "addLoyaltyCard" -> added
            else -> error(m.name)
        }
    } as LoyaltyCardService
    private val repository = LoyaltyCardRepositoryImpl(service, db)

    @After
    fun close() = db.close()

    /**
     * Ids of the stored rows, read directly from the DAO.
     */
    private fun stored() = db.loyaltyCardDao().getLoyaltyCards().blockingGet().map { it.id }

    @Test
    fun theCachedCardsShowFirstAndTheServersListThenReplacesThem() {
        // Seeds the cache with a row the server does not return.
        db.loyaltyCardDao().updateCards(listOf(LoyaltyCardData(id = "old", title = "Old")))
        serverCards = listOf(LoyaltyCard(id = "a", title = "Korzinka", cardNumber = "2001"), LoyaltyCard(id = "b", title = "Makro"))
        // take(2) keeps the first two emissions: the cached list, then the list after the server's
        // reply.
        val seen = repository.getLoyaltyCards().take(2).map { cards -> cards.map { it.id } }.toList().blockingGet()
        assertEquals(listOf(listOf("old"), listOf("a", "b")), seen)
        // The old row is gone, so the server's list replaces the cache instead of merging with it.
        assertEquals(listOf("a", "b"), stored())
        assertEquals("2001", db.loyaltyCardDao().getLoyaltyCards().blockingGet().first { it.id == "a" }.cardNumber)
    }

    @Test
    fun anAddedCardIsFollowedByAFreshListAndAFailedAddLeavesTheCacheAlone() {
        serverCards = listOf(LoyaltyCard(id = "a"))
        repository.addLoyaltyCard(AddLoyaltyCardRequest("Korzinka", "2001", "p1")).blockingGet()
        assertEquals(listOf("addLoyaltyCard", "getLoyaltyCardList"), asked)
        assertEquals(listOf("a"), stored())

        asked.clear()
        serverCards = listOf(LoyaltyCard(id = "a"), LoyaltyCard(id = "b"))
        added = Single.error(ApiResponseException(ErrorInfo2(code = -1, message = "limit")))
        // The add's error is passed through to the caller.
        repository.addLoyaltyCard(AddLoyaltyCardRequest("Makro", "3002", "p2")).test().assertError(ApiResponseException::class.java)
        // No list fetch follows the failure, so the stored list keeps its single row even though
        // the server now has two.
        assertEquals(listOf("addLoyaltyCard"), asked)
        assertEquals(listOf("a"), stored())
    }
}
