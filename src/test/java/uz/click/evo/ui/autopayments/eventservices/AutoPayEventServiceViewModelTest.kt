/*
 * Tests AutoPayEventServiceViewModel over a real PaymentRepositoryImpl, whose PaymentService is a
 * dynamic proxy and whose database is an in-memory Room instance. The first test loads three
 * services and checks the event that each selection fires. The second returns a failing Single and
 * captures uncaught exceptions on the test thread. It shows that loading ends without a crash and
 * no list is posted. The database is closed after each test.
 */
package uz.click.evo.ui.autopayments.eventservices

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse
import uz.click.evo.data.remote.servicies.PaymentService
import uz.click.evo.data.repository.PaymentRepositoryImpl

/** Auto payment by event: the services list the screen shows and what a tap on a service leads to. */
@RunWith(RobolectricTestRunner::class)
class AutoPayEventServiceViewModelTest {

    /**
     * allowMainThreadQueries lets the repository use Room from the test thread without Room's
     * main-thread check throwing.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), EvoDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Together with the next two, these cover the cases the selection test maps, in order, to the
     * update, open and unavailable events.
     */
    private val tooNew = AutoPayEventServiceResponse(id = 1, cardTypes = listOf("uzcard"), version = 4, apiVersion = 8)
    private val ready = AutoPayEventServiceResponse(id = 2, cardTypes = listOf("humo"), version = 3, apiVersion = 7)
    private val noVersion = AutoPayEventServiceResponse(id = 3, cardTypes = listOf(), version = null, apiVersion = null)
    /**
     * The proxy answers only getAutoPayEventServiceList; any other call throws an error named
     * after the method, so an unexpected call fails the test.
     */
    private val service = Proxy.newProxyInstance(PaymentService::class.java.classLoader, arrayOf(PaymentService::class.java)) { _, m, _ ->
        when (m.name) {
            "getAutoPayEventServiceList" -> Single.just(listOf(tooNew, ready, noVersion))
            else -> error(m.name)
        }
    } as PaymentService

    @After
    fun close() = db.close()

    @Test
    fun servicesLoadAndATapOpensThePaymentOnlyForAServiceThisVersionCanPay() {
        val viewModel = AutoPayEventServiceViewModel(PaymentRepositoryImpl(service, db), LoggingManager)
        val events = mutableListOf<String>()
        // observeForever needs no lifecycle owner; each observer appends to events in firing
        // order, and that order is compared at the end.
        viewModel.updateRequiredEvent.observeForever { events += "update" }
        viewModel.unavailableEvent.observeForever { events += "unavailable" }
        viewModel.openServiceEvent.observeForever { events += "open ${it.id}" }
        // No load call is made here, so idling lets the load started by construction post services
        // and loadingState.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(tooNew, ready, noVersion), viewModel.services.value)
        assertEquals(false, viewModel.loadingState.value)
        // Selections follow the list's order, which gives the expected sequence update, open 2,
        // unavailable.
        viewModel.onServiceSelected(tooNew)
        viewModel.onServiceSelected(ready)
        viewModel.onServiceSelected(noVersion)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("update", "open 2", "unavailable"), events)
    }

    /** A failed request leaves the list empty and ends the loading, without crashing the screen. */
    @Test
    fun aFailedRequestDoesNotCrash() {
        // This proxy ignores which method is called and returns an IOException error for every
        // call.
        val failing = Proxy.newProxyInstance(PaymentService::class.java.classLoader, arrayOf(PaymentService::class.java)) { _, _, _ ->
            Single.error<List<AutoPayEventServiceResponse>>(java.io.IOException("offline"))
        } as PaymentService
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        // The old handler is kept and restored in finally, so the capturing handler never outlives
        // this block.
        val previous = thread.uncaughtExceptionHandler
        // Uncaught exceptions on this thread are collected rather than ending the run, so the
        // assert below can list them.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        val viewModel = try {
            AutoPayEventServiceViewModel(PaymentRepositoryImpl(failing, db), LoggingManager).also {
                shadowOf(Looper.getMainLooper()).idle()
            }
        } finally {
            thread.uncaughtExceptionHandler = previous
        }

        assertEquals(emptyList<Throwable>(), crashes)
        // services stays null because the failure never posts a list.
        assertNull(viewModel.services.value)
        // false here shows the failure path still ends the loading state.
        assertEquals(false, viewModel.loadingState.value)
    }
}
