/*
 * Checks the retry policy of the ClickPass time sync in virtual time. The computation scheduler is
 * swapped for a TestScheduler, so the one-second delays between attempts pass only when the test
 * advances the clock. FakeService fails its first calls with the errors it was given and then
 * answers.
 */
package uz.click.evo.data.repository

import com.app.basemodule.utils.ServerFailedTimeoutException
import io.reactivex.Flowable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.evo.data.remote.request.clickpass.TimeSyncRequest
import uz.click.evo.data.remote.response.clickpass.TimeSyncResponse
import uz.click.evo.data.remote.servicies.ClickPassService

/** ClickPass time sync: a server timeout is sent again (three times, a second apart); other errors are not. */
@RunWith(RobolectricTestRunner::class)
class ClickPassRetryTest {

    /**
     * Installed when the test instance is created, before any repository exists, so the retry
     * delays run on this clock; reset after each test removes the hook.
     */
    private val clock = TestScheduler().also { s -> RxJavaPlugins.setComputationSchedulerHandler { s } }

    @After
    fun reset() = RxJavaPlugins.reset()

    private class FakeService(private val failures: List<Throwable>) : ClickPassService {
        val sent = mutableListOf<Long>()
        // defer runs the body on every subscription, so each retry counts as a new request and
        // picks its failure by attempt number.
        override fun timeSync(request: TimeSyncRequest, id: Long?): Flowable<TimeSyncResponse> = Flowable.defer {
            sent += request.dataTime
            failures.getOrNull(sent.size - 1)?.let { Flowable.error(it) } ?: Flowable.just(TimeSyncResponse(request.dataTime, 2, 3))
        }
    }

    @Test
    fun timeoutsAreRetriedASecondApartUpToThreeTimes() {
        val twice = FakeService(List(2) { ServerFailedTimeoutException(1) })
        val ok = ClickPassRepositoryImpl(twice).syncTime(42).test()
        // At 999 ms only the first attempt has been made, so a retry waits at least a full second.
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertEquals(1, twice.sent.size)
        // By 2000 ms each of the two timeouts has been retried once, and the third attempt
        // succeeds.
        clock.advanceTimeBy(1001, TimeUnit.MILLISECONDS)
        ok.assertValue(TimeSyncResponse(42, 2, 3)).assertComplete()
        assertEquals(listOf(42L, 42L, 42L), twice.sent)

        val always = FakeService(List(10) { ServerFailedTimeoutException(1) })
        val failed = ClickPassRepositoryImpl(always).syncTime(7).test()
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        failed.assertError(ServerFailedTimeoutException::class.java)
        // One first attempt plus three retries makes four requests before the timeout is passed
        // on.
        assertEquals(4, always.sent.size)
    }

    @Test
    fun otherErrorsAreNotRetried() {
        val service = FakeService(listOf(IOException("offline")))
        val result = ClickPassRepositoryImpl(service).syncTime(7).test()
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        result.assertError(IOException::class.java)
        assertEquals(1, service.sent.size)
    }
}
