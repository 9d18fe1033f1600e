/*
 * Each test builds a plain Activity as a host only to create the launch intent with
 * Promo5KActivity.getInstance, then drives the promo screen through Robolectric. The tests share
 * global state: the card table, EvoApplication.goOffline and Preferences.userRegistered. The card
 * table is emptied after every test, and the other two are set back at the end of the tests that
 * change them. Database work runs on a separate thread that is joined, so it stays off the main
 * thread yet finishes before the screen starts. Tests that depend on background loading poll the
 * main looper against a deadline.
 */
package uz.click.evo.ui.promo.promo5k

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.firebase.messaging.RemoteMessage
import uz.click.evo.core.fcm.EvoMessagingService
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.dto.promo.Promo5kData
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.EvoApplication
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.ui.mycards.wallet.CreateWalletActivity
import uz.click.evo.ui.offline.dialog.GoOfflineDialog
import uz.click.evo.ui.promo.promo5k.invitation.Promo5KInvitationActivity
import uz.click.evo.ui.promo.promo5k.promorules.PromoRulesActivity

/**
 * The 5k promo opens with the data it is given, its rules open from it, going offline shows the offline dialog,
 * a push shows its banner,
 * and with an active wallet the invite button opens the invitations; in the rules, with no wallet, it offers to open one.
 */
@RunWith(RobolectricTestRunner::class)
class Promo5KActivityTest {

    /**
     * Runs after every test so that a wallet card inserted by one test cannot make the wallet look
     * active in the next.
     */
    @After
    fun dropTheCards() {
        // Calling start and then join keeps the clear off the main thread while still blocking
        // until the rows are gone.
        Thread { LocalDatabase.getInstanceDatabase().cardDao().clearCardTable() }.apply { start(); join() }
    }

    @Test
    fun showsTheGivenPromoAndOpensItsRules() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The earned value of 15000 is expected to appear as "15 000", and invitesLeft of 3 is the
        // digit looked for in the tries text.
        val data = Promo5kData(promoBalance = 1000000f, invitesLeft = 3, earned = 15000f)
        val activity = Robolectric.buildActivity(Promo5KActivity::class.java, Promo5KActivity.getInstance(host, data))
            .setup().get()
        // Drains posted work so the data is bound to the views before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("15 000", activity.findViewById<TextView>(R.id.tvEarned).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tvInfoTrys).text.contains("3"))

        activity.findViewById<android.view.View>(R.id.llPromoRules).performClick()
        // nextStartedActivity pops the recorded intent. That same intent then builds the rules
        // screen, so the rules launch must succeed with exactly what the promo screen passes.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PromoRulesActivity::class.java.name, next.component?.className)
        Robolectric.buildActivity(PromoRulesActivity::class.java, next).setup()
    }

    @Test
    fun goingOfflineShowsTheOfflineDialog() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(Promo5KActivity::class.java, Promo5KActivity.getInstance(host, Promo5kData()))
            .setup().get()
        // The shared flag is set while the screen is resumed, and the dialog can only be looked up
        // after the looper has been idled.
        EvoApplication.goOffline.value = true
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag(GoOfflineDialog::class.java.name) is GoOfflineDialog)
        // Reset here because the flag is process-wide and would otherwise carry into later tests;
        // this line is skipped if the assertion above fails.
        EvoApplication.goOffline.value = false
    }

    @Test
    fun aPushShowsItsBanner() {
        // Set before the service handles the message, and cleared at the end because Preferences
        // outlive the test.
        Preferences.userRegistered = true
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(Promo5KActivity::class.java, Promo5KActivity.getInstance(host, Promo5kData()))
            .setup().get()
        val service = Robolectric.buildService(EvoMessagingService::class.java).create().get()
        // The data map carries the click_pass action with a payment's fields; service_name is the
        // value the banner's title is expected to show.
        service.onMessageReceived(RemoteMessage.Builder("evo@fcm.googleapis.com")
            .setData(mapOf("action" to "click_pass", "payment_id" to "42", "payment_status" to "2",
                "payment_status_note" to "paid", "amount" to "1500.50", "service_name" to "Metro"))
            .build())
        shadowOf(Looper.getMainLooper()).idle()

        val card = activity.findViewById<android.view.View>(R.id.cvNotification)
        assertEquals("Metro", card.findViewById<TextView>(R.id.tvTitle).text.toString())
        Preferences.userRegistered = false
    }

    @Test
    fun withAnActiveWalletTheInviteButtonOpensTheInvitations() {
        // Replaces any stored cards with a single active WALLET-type card so the view model can
        // find an active wallet.
        Thread {
            LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
            LocalDatabase.getInstanceDatabase().cardDao()
                .insertCards(listOf(Card(id = 77, cardName = "Wallet", cardNumber = "WALLET 77", cardStatus = 1, cardType = "WALLET")))
        }.apply { start(); join() }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val activity = Robolectric.buildActivity(Promo5KActivity::class.java, Promo5KActivity.getInstance(host, Promo5kData()))
            .setup().get()
        // The wallet check is asynchronous, so this loop sleeps and idles for up to five seconds.
        // If isWalletActive is still false at the deadline, the click below goes ahead anyway and
        // the assertion shows the outcome.
        val until = System.currentTimeMillis() + 5000
        while (!activity.viewModel.isWalletActive && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        activity.findViewById<android.view.View>(R.id.btnInvite).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Promo5KInvitationActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun inTheRulesWithoutAWalletTheInviteButtonOffersToOpenOne() {
        // The table is cleared up front as well, so no wallet card is present when the rules
        // screen checks.
        Thread { LocalDatabase.getInstanceDatabase().cardDao().clearCardTable() }.apply { start(); join() }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val promo = Robolectric.buildActivity(Promo5KActivity::class.java, Promo5KActivity.getInstance(host, Promo5kData()))
            .setup().get()
        promo.findViewById<android.view.View>(R.id.llPromoRules).performClick()
        // The rules screen is built from the intent the promo screen recorded when the rules row
        // was clicked.
        val rules = Robolectric.buildActivity(PromoRulesActivity::class.java, shadowOf(promo).nextStartedActivity).setup().get()

        rules.findViewById<android.view.View>(R.id.btnInvite).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found with its class name as the tag, and the cast fails the test if it is
        // absent.
        val dialog = rules.supportFragmentManager.findFragmentByTag(EvoAlertDialog::class.java.name) as EvoAlertDialog
        assertEquals(rules.getString(R.string.promo_wallet_not_found), dialog.requireArguments().getString("SUBTITLE"))
        dialog.dialog!!.findViewById<android.view.View>(R.id.c).performClick()
        assertEquals(CreateWalletActivity::class.java.name, shadowOf(rules).nextStartedActivity?.component?.className)
    }
}
