/*
 * Covers the invitations screen and the promo deeplink activity. The tests share the network
 * client and the card table; after each test, AppServiceGenerator.retrofit is set to null and the
 * cards are cleared on a joined background thread. idleUntil is the common wait: it drains the
 * main looper and checks a condition up to 250 times with 20 ms sleeps, about five seconds. On
 * timeout it returns silently, so the assertions that follow report the failure. StartHost.answer
 * gives canned server replies for the call names listed, in the tests that reach the server.
 */
package uz.click.evo.ui.promo.promo5k

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.InvitedPromo5KEntity
import uz.click.evo.ui.promo.promo5k.invitation.Promo5KInvitationActivity
import uz.click.evo.ui.promo.promo5k.promodeep.PromFromDeeplinkActivity
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.views.PhoneNumberEditTextView

/**
 * The invitations screen lists the stored invitations and shares the server's link for an invited number (then empties the field); the promo
 * link catcher with no link goes to the main screen, and for a user with a wallet says so and then goes there.
 */
@RunWith(RobolectricTestRunner::class)
class Promo5KInvitationActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        Thread { LocalDatabase.getInstanceDatabase().cardDao().clearCardTable() }.apply { start(); join() }
    }

    /**
     * The looper is idled before each check, so work already posted is seen even on the first
     * pass.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun listsTheStoredInvitations() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Granted before the screen is built, so the screen starts with contacts access already
        // allowed.
        shadowOf(host.application).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        // The invitation row is inserted and committed before the activity is created.
        Thread {
            LocalDatabase.getInstanceDatabase().invitedPromo5KDao()
                .insert(listOf(InvitedPromo5KEntity(id = 1, phoneNumber = "998901234567", name = "Ali")))
        }.apply { start(); join() }
        val activity = Robolectric.buildActivity(Promo5KInvitationActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvInvitations)
        val until = System.currentTimeMillis() + 5000
        // Polls until the adapter has items or five seconds pass.
        while ((rv.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, rv.adapter?.itemCount)
        // Finishes the host, which was created only to get at the application for the permission
        // grant.
        host.finish()
    }

    @Test
    fun linkCatcherWithoutALinkOpensTheMainScreen() {
        // Built with no intent data; during setup the activity is expected to start the navigator
        // and finish.
        val activity = Robolectric.buildActivity(PromFromDeeplinkActivity::class.java).setup().get()
        assertEquals(NavigatorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun anActivatedLinkOpensOnlyThePinEntryThatCarriesTheWalletCreation() {
        val activity = Robolectric.buildActivity(PromFromDeeplinkActivity::class.java).setup().get()
        // Pops and discards the navigator launch made during setup, so the next pop sees only what
        // the flag triggers.
        shadowOf(activity).nextStartedActivity
        // Setting the view model's flag directly triggers the wallet path without a server round
        // trip.
        activity.viewModel.openCreateWalletActivity.value = true
        val pinEntry = shadowOf(activity).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, pinEntry.component?.className)
        // The wallet-creation intent travels inside the pin-entry intent under SHARE_INTENT
        // instead of being started itself. The null check after it confirms that no second
        // activity was started.
        assertEquals(CreateWalletActivity::class.java.name, pinEntry.getParcelableExtra<Intent>("SHARE_INTENT")?.component?.className)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anInvitedNumberSharesTheServersLinkAndClearsTheField() {
        // Only promo5k.invite is answered, with an accept_link that the shared text is expected to
        // carry.
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "promo5k.invite" to """{"accept_link":"https://invite.example/p/ABC"}"""))
        shadowOf(StartHost.application()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val activity = Robolectric.buildActivity(Promo5KInvitationActivity::class.java).setup().get()
        val number = activity.findViewById<PhoneNumberEditTextView>(R.id.etNumber)
        // The picked contact arrives formatted, as "+998 90 123 45 67", and the view model is
        // expected to keep "901234567", without the spaces and the 998 prefix.
        number.contactPicked("+998 90 123 45 67")
        assertEquals("901234567", activity.invitationViewModel.numberText)
        val invite = activity.findViewById<View>(R.id.btnInvite)
        // The button is enabled asynchronously after the number is taken, so the test waits rather
        // than clicking a disabled view.
        idleUntil { invite.isEnabled }

        invite.performClick()
        var shared: Intent? = null
        // The share launch and the field being cleared may land on different looper passes. shared
        // keeps the first popped intent, because a later pop would return null.
        idleUntil {
            shared = shared ?: shadowOf(activity).nextStartedActivity
            shared != null && activity.invitationViewModel.numberText.isEmpty()
        }
        // The share goes through a chooser whose EXTRA_INTENT carries the link as EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, shared?.action)
        assertEquals("https://invite.example/p/ABC",
            shared?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("", activity.invitationViewModel.numberText)
    }

    @Test
    fun linkCatcherForAUserWithAWalletSaysSoThenOpensTheMainScreen() {
        // An active wallet card makes this a user who already has a wallet.
        Thread {
            LocalDatabase.getInstanceDatabase().cardDao()
                .insertCards(listOf(Card(id = 78, cardName = "Wallet", cardNumber = "WALLET 78", cardStatus = 1, cardType = "WALLET")))
        }.apply { start(); join() }
        // Unlike the no-link case, this intent carries data, so the screen goes on to check the
        // user rather than leaving at once.
        val link = Intent(StartHost.application(), PromFromDeeplinkActivity::class.java)
            .setData(Uri.parse("https://promo.example/promo5k/ABC123"))
        val screen = Robolectric.buildActivity(PromFromDeeplinkActivity::class.java, link).setup()
        val activity = screen.get()
        var dialog: EvoAlertDialog? = null
        // The dialog only appears after background work, so the wait keeps looking it up by tag
        // until it is there.
        idleUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) as? EvoAlertDialog
            dialog != null
        }
        assertEquals(activity.getString(R.string.you_have_click_wallet), dialog!!.requireArguments().getString("SUBTITLE"))

        dialog!!.dialog!!.findViewById<View>(R.id.c).performClick()
        assertEquals(NavigatorActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(true, activity.isFinishing)
        // The controller was kept so the screen can be taken through pause, stop and destroy once
        // the checks are done.
        screen.pause().stop().destroy()
    }
}
