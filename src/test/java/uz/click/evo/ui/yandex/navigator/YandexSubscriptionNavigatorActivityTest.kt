/*
 * Drives YandexSubscriptionNavigatorActivity under Robolectric against a canned answer for the
 * subscription.yandex.info method. It then checks which activity the navigator starts next and
 * that it finishes itself. navigate builds a plain host activity for createIntent and brings the
 * navigator fully up. It then lets the answer through and idles the main looper until a started
 * intent appears. The last test lets the answer arrive while the navigator is only created, and
 * resumes it afterwards.
 */
package uz.click.evo.ui.yandex.navigator

import android.content.Intent
import android.os.Looper
import java.util.concurrent.CountDownLatch
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.yandex.YandexSubscriptionActivity
import uz.click.evo.ui.yandex.aboutsubsciption.YandexInfoAboutSubscriptionActivity

/** The `/app/yandex-plus` link's navigator asks for the subscription and opens the screen its state calls for, then closes. */
@RunWith(RobolectricTestRunner::class)
class YandexSubscriptionNavigatorActivityTest {

    /**
     * AppServiceGenerator.retrofit is a shared field; nulling it after each test keeps one test's
     * client from carrying into the next.
     */
    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    private fun navigate(subscription: String): Pair<YandexSubscriptionNavigatorActivity, Intent?> {
        // The server answers once the screen is up, as a network does.
        val shown = CountDownLatch(1)
        StartHost.answer("https://api.payments.example/evo/", mapOf("subscription.yandex.info" to subscription), after = shown)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(YandexSubscriptionNavigatorActivity::class.java,
            YandexSubscriptionNavigatorActivity.createIntent(host)).setup().get()
        // setup() has already run create, start and resume, so releasing the latch here makes the
        // answer arrive on a resumed screen.
        shown.countDown()
        var next: Intent? = null
        // nextStartedActivity hands each recorded intent out once, so it is kept in next. The
        // looper is idled on each step so that work posted to it runs before the check.
        StartHost.waitUntil(step = {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(screen).nextStartedActivity
        }) { next != null }
        return screen to next
    }

    @Test
    fun anActiveSubscriptionOpensItsInfo() {
        val (screen, next) = navigate("""{"id":"sub-7","name":"Plus","is_subscribed":true,"renewal":true}""")
        // is_subscribed with renewal true leads to the info screen, not the offer.
        assertEquals(YandexInfoAboutSubscriptionActivity::class.java.name, next?.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aTrialOpensTheSubscriptionOffer() {
        val (screen, next) = navigate("""{"id":"sub-7","name":"Plus","is_trial":true}""")
        // An answer with only is_trial set leads to the offer screen rather than the info screen.
        assertEquals(YandexSubscriptionActivity::class.java.name, next?.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anAnswerThatComesBeforeTheScreenStartsIsStillFollowed() {
        val sent = mutableListOf<String>()
        // No latch is given here, so nothing holds the answer back; sent fills once the request
        // has been answered.
        StartHost.answer("https://api.payments.example/evo/", mapOf("subscription.yandex.info" to """{"id":"sub-7","name":"Plus","is_subscribed":true,"renewal":true}"""), sent)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only create() is run, so the screen is not yet started when the answer comes.
        val controller = Robolectric.buildActivity(YandexSubscriptionNavigatorActivity::class.java,
            YandexSubscriptionNavigatorActivity.createIntent(host)).create()
        assertTrue(StartHost.waitUntil { sent.isNotEmpty() })
        // The answer is handled while the screen is only created.
        StartHost.waitUntil(timeoutMs = 1000) { false }
        // Resuming only after the answer checks that the chosen screen still opens instead of
        // being lost while the activity was not started.
        controller.start().resume()
        var next: Intent? = null
        StartHost.waitUntil(step = {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(controller.get()).nextStartedActivity
        }) { next != null }
        assertEquals(YandexInfoAboutSubscriptionActivity::class.java.name, next?.component?.className)
    }
}
