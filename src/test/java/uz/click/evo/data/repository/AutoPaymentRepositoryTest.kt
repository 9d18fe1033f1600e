/*
 * Drives the autopayment repository with an in-memory Room database and a java.lang.reflect.Proxy
 * implementation of the service. The proxy returns serverList on a fetch and records every body
 * passed to saveAutoPay. One test checks that a fetch maps numeric type and status codes to stored
 * enums and replaces the stored rows. The other checks which keys the save body holds for a new
 * and for an edited autopayment.
 */
package uz.click.evo.data.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import uz.click.evo.data.enums.AutoPayType
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.AutoPayment
import uz.click.evo.data.remote.response.autopayment.AutoPaymentResponse
import uz.click.evo.data.remote.servicies.AutoPaymentService
import uz.myid.android.sdk.ActivationState
import uz.myid.android.sdk.AutoPayType as StoredType

/** Autopayments: the server's list as the app stores and shows it, and the body a saved autopayment is sent with. */
@RunWith(RobolectricTestRunner::class)
class AutoPaymentRepositoryTest {

    /**
     * allowMainThreadQueries lets the blocking calls below reach Room from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), EvoDatabase::class.java)
        .allowMainThreadQueries().build()
    private var serverList = listOf<AutoPaymentResponse>()
    private val saved = mutableListOf<Map<*, *>>()
    /**
     * Any method other than the two handled throws with its own name, so an unexpected call fails
     * the test.
     */
    private val service = Proxy.newProxyInstance(AutoPaymentService::class.java.classLoader, arrayOf(AutoPaymentService::class.java)) { _, m, args ->
        when (m.name) {
            "getAutoPayments" -> Single.just(serverList)
            "saveAutoPay" -> Single.just(Response.success<Void>(null)).also { saved += args[0] as Map<*, *> }
            else -> error(m.name)
        }
    } as AutoPaymentService
    private val repository = AutoPaymentRepositoryImpl(service, db)

    @After
    fun close() = db.close()

    @Test
    fun theServersListReplacesTheStoredOneWithTypeAndStatusReadFromTheirCodes() {
        // Type 1 with status 1 maps to BY_SCHEDULE and ACTIVE. The unknown codes 9 and 7 both fall
        // back to OTHER. For id 3, the empty card list and the missing amount equal the stored
        // entity's defaults.
        serverList = listOf(
            AutoPaymentResponse(id = 1, autoPayType = 1, status = 1, amount = BigDecimal("15000.50"), cardTypes = listOf("humo", "uzcard")),
            AutoPaymentResponse(id = 3, autoPayType = 9, status = 7, accountId = 44, cardTypes = listOf()),
        )
        assertEquals(
            listOf(
                AutoPayment(id = 1, autoPayType = StoredType.BY_SCHEDULE, status = ActivationState.ACTIVE, amount = BigDecimal("15000.50"), cardTypes = listOf("humo", "uzcard")),
                AutoPayment(id = 3, autoPayType = StoredType.OTHER, status = ActivationState.OTHER, accountId = 44),
            ),
            repository.getAutoPayments().blockingGet().sortedBy { it.id },
        )
        // The second fetch returns only id 2, and afterwards the table holds just that row, so
        // rows are replaced rather than merged; codes 2 and 4 map to BY_EVENT and WAITING_REMOVE.
        serverList = listOf(AutoPaymentResponse(id = 2, autoPayType = 2, status = 4, cardTypes = listOf()))
        repository.getAutoPayments().blockingGet()
        assertEquals(listOf(2L to StoredType.BY_EVENT to ActivationState.WAITING_REMOVE), repository.getAutoPaymentLocal().map { it.id to it.autoPayType to it.status })
    }

    @Test
    fun aNewAutoPaymentIsSentWithoutIdOrAccountAndAnEditedOneWithBoth() {
        // A new autopayment: no id and no account.
        repository.saveAutoPay(AutoPayType.BY_SCHEDULE, null, 7, null, hashMapOf("day" to 5), hashMapOf()).blockingGet()
        // An edit: id 12 and account 99.
        repository.saveAutoPay(AutoPayType.BY_EVENT, 12, 7, 99, hashMapOf(), hashMapOf()).blockingGet()
        // The new autopayment's body has no autopay_id or account_id keys at all, rather than null
        // values. Both bodies carry api_version 5, the type as its code, and the ids widened to
        // Long.
        assertEquals(
            listOf(
                mapOf("api_version" to 5, "autopay_type" to 1, "service_id" to 7L, "parameters" to hashMapOf("day" to 5)),
                mapOf("api_version" to 5, "autopay_id" to 12L, "autopay_type" to 2, "service_id" to 7L, "account_id" to 99L, "parameters" to hashMapOf<String, Any?>()),
            ),
            saved,
        )
    }
}
