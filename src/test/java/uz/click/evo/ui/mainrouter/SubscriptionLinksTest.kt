/*
 * Opens subscription links through DeepLinkNavigator against server answers that depend on the
 * called method, then checks both what each screen shows and which request bodies it sends. server
 * installs the answers before each test and keeps the latest body per method in sent. The latch
 * shown holds back every answer until open has built the screen. waitFor advances the main looper
 * in 20 ms steps until a condition holds. The navigator link finishes itself and starts another
 * activity, which openFromYandexPlusLink builds; logIn answers that screen's login request with a
 * token.
 */
package uz.click.evo.ui.mainrouter

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.myid.android.sdk.DeepLinkNavigator

/**
 * The subscription links (DeepLinkNavigator): the subscriptions settings, premium and the Yandex Plus
 * navigator open on their view models; the Yandex Plus subscription comes from the fake server.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionLinksTest {

    /** Request bodies by server method. */
    private val sent = ConcurrentHashMap<String, String>()

    /** Opened once the link's screen is up: the server answers after that, as a network does. */
    private val shown = CountDownLatch(1)

    /**
     * The reply for subscription.yandex.info. It is a var so the trial test can swap in an
     * unsubscribed trial with an amount before opening; that reply sends the navigator to a
     * different screen.
     */
    private var subscription = """{"id":"42","service_name":"Yandex Plus","name":"Plus","description":"Plus for 30 days",
        "is_subscribed":true,"is_trial":false,"renewal":false,"barcode":"plus42"}"""

    @Before
    fun server() {
        // The check's status dialog plays its sound: the player finds a playable source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // With after = shown, replies wait for the latch. Every body is stored under its method,
        // so a repeated call overwrites the earlier body. Any method not listed gets an empty JSON
        // array.
        StartHost.answer("https://api.payments.example/evo/", after = shown) { method, body ->
            sent[method] = body
            when (method) {
                "subscription.yandex.info" -> subscription
                "subscription.yandex.renewal" -> "null"
                "subscription.yandex.check" -> "true"
                else -> "[]"
            }
        }
    }

    @After
    fun reset() {
        // Nulls the static Retrofit field after each test so the next test does not keep this
        // server.
        AppServiceGenerator.retrofit = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(url: String): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val (root, target) = DeepLinkNavigator.resolveIntents(host, Uri.parse(url))
        // The target Intent wins over the root when it is present; the `!!` fails the test if both
        // are null.
        val intent = (target ?: root)!!
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // The latch is released only after setup, so the screen is created before any reply can
        // arrive. The idle that follows lets those replies reach the views.
        shown.countDown()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun waitFor(what: () -> Boolean) {
        // Each step advances the main looper clock by 20 ms, so delayed posts run; done is checked
        // between steps.
        StartHost.waitUntil(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }, done = what)
    }

    @Test
    fun notificationsLinkShowsTheYandexSubscriptionAndSendsItsRenewal() {
        val settings = open("https://my.wallet.example/app/notifications")
        val note = settings.findViewById<TextView>(R.id.noteText)
        // The note only fills in once the info reply arrives, and that reply waits on the latch.
        waitFor { note?.text?.toString() == "Plus for 30 days" }
        assertEquals("Plus for 30 days", note.text.toString())
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.rightFrame).visibility)
        assertTrue(sent.containsKey("subscription.yandex.info"))

        // thirdSwitch toggles renewal. The info reply said renewal was false, so the request must
        // carry action "on" together with subscription id "42".
        settings.findViewById<View>(R.id.thirdSwitch).performClick()
        waitFor { sent.containsKey("subscription.yandex.renewal") }
        val renewal = sent["subscription.yandex.renewal"].orEmpty()
        assertTrue(renewal, "\"subscription_id\":\"42\"" in renewal && "\"action\":\"on\"" in renewal)
    }

    @Test
    fun clickPremiumLinkShowsTheUnsubscribedState() {
        val premium = open("https://my.wallet.example/app/click-premium")
        // Every other method answers "[]", and with that the premium screen must show its inactive
        // container, not its active one.
        waitFor { premium.findViewById<View>(R.id.inactiveContainer).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, premium.findViewById<View>(R.id.inactiveContainer).visibility)
        assertEquals(View.GONE, premium.findViewById<View>(R.id.activeContainer).visibility)
        val texts = StartHost.texts(premium)
        assertTrue(texts.toString(), premium.getString(R.string.premium_renewal_disabled) in texts)
    }

    /** The screen the Yandex Plus navigator opens (`/app/yandex-plus`), opened with the navigator's Intent. */
    private fun openFromYandexPlusLink(): Activity {
        val navigator = open("https://my.wallet.example/app/yandex-plus")
        var next: Intent? = null
        // nextStartedActivity removes one Intent from the queue per call, so the first non-null
        // one is kept across polls instead of being read again.
        waitFor { next = next ?: shadowOf(StartHost.application()).nextStartedActivity; next != null }
        // The navigator activity must finish once it has started the real screen; a failure
        // message names the started component.
        assertTrue("started: ${next?.component}", navigator.isFinishing)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next!!.component!!.className) as Class<out Activity>
        val screen = Robolectric.buildActivity(cls, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** Answers the Yandex account login the screen started (YandexAuthActivity) with a token. */
    private fun logIn(screen: Activity) {
        // nextStartedActivityForResult gives the login Intent the screen started. receiveResult
        // then sends RESULT_OK back to the screen with key_token set to "tok".
        val login = shadowOf(screen).nextStartedActivityForResult
        assertEquals("YandexAuthActivity", login.intent.component?.shortClassName?.substringAfterLast('.'))
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("key_token", "tok"))
    }

    @Test
    fun yandexPlusLinkOpensTheSubscriptionInfoAndChecksIt() {
        val info = openFromYandexPlusLink()
        assertEquals("YandexInfoAboutSubscriptionActivity", info.javaClass.simpleName)
        assertEquals("Yandex Plus", info.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(info.getString(R.string.subscription_activated), info.findViewById<TextView>(R.id.statusText).text.toString())

        // The action button starts the login. Once it is answered, subscription.yandex.check must
        // carry the id "42" and the token "tok".
        StartHost.tap(info, info.findViewById(R.id.actionButton))
        logIn(info)
        waitFor { sent.containsKey("subscription.yandex.check") }
        val check = sent["subscription.yandex.check"].orEmpty()
        assertTrue(check, "\"subscription_id\":\"42\"" in check && "\"token\":\"tok\"" in check)
    }

    @Test
    fun yandexPlusTrialShowsTheSubscriptionAndSendsItsPayment() {
        subscription = """{"id":"42","service_name":"Yandex Plus","name":"Plus","description":"Plus for 30 days",
            "amount":15000,"is_subscribed":false,"is_trial":true,"renewal":false,"barcode":"plus42"}"""
        val trial = openFromYandexPlusLink()
        assertEquals("YandexSubscriptionActivity", trial.javaClass.simpleName)
        waitFor { trial.findViewById<TextView>(R.id.tvDescription)?.text?.toString() == "Plus for 30 days" }
        assertEquals("Yandex Plus", trial.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Plus for 30 days", trial.findViewById<TextView>(R.id.tvDescription).text.toString())
        val action = trial.findViewById<TextView>(R.id.btnAction)
        assertEquals(trial.getString(R.string.yandex_desc_step_action), action.text.toString())

        // The first click moves the screen from its description step to its payment step, which
        // the button text shows. The second click brings up a login button, which is waited for
        // because it may appear later.
        action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(trial.getString(R.string.yandex_payment_step_action), action.text.toString())
        action.performClick()
        waitFor { trial.findViewById<View>(R.id.btnLogin) != null }
        trial.findViewById<View>(R.id.btnLogin).performClick()
        logIn(trial)
        // The payment is sent as barcode.data, with the subscription's barcode "plus42" followed
        // by "?token=tok".
        waitFor { sent.containsKey("barcode.data") }
        val payment = sent["barcode.data"].orEmpty()
        assertTrue(payment, "\"barcode\":\"plus42?token=tok\"" in payment)
    }
}
