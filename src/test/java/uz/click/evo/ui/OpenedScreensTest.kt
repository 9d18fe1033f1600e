/*
 * Builds each screen from an Intent made by that screen's own factory, or by a navigation
 * extension called on a host activity, runs it through Robolectric's lifecycle and checks it stays
 * open with content. start() stores a PIN hash through reflection, walks the launcher's start
 * flow, then discards every activity the start queued. Because of that discard, later reads of the
 * application's started activities see only what a test caused. open() creates any activity from
 * an explicit intent, started() opens what navigation calls queued, and assertShown() holds the
 * shared check.
 */
package uz.click.evo.ui

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.ui.airticket.addpassenger.AddPassengerForAirTicketActivity
import uz.click.evo.ui.airticket.booking.BookingAirTicketActivity
import uz.click.evo.ui.airticket.schedules.AirTicketSchedulesActivity
import uz.click.evo.ui.autopayments.eventservices.AutoPayEventServiceActivity
import uz.click.evo.ui.confirmation.PaymentConfirmationActivity
import uz.click.evo.ui.humopay.HumoPaySettingsActivity
import uz.click.evo.ui.identification.identificationdata.IdentificationDataActivity
import uz.click.evo.ui.identification.payment.IdentificationPaymentActivity
import uz.click.evo.ui.mycards.addcard.addcardform.visa3ds.Visa3DSConfirmActivity
import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity
import uz.click.evo.ui.mycards.visa.replenish.ReplenishVisaCardActivity
import uz.click.evo.ui.mycards.visa.replenishmentcard.ReplenishmentActivity
import uz.click.evo.ui.offline.payment.OfflineIndoorPaymentActivity
import uz.click.evo.ui.premium.turnoff.PremiumTurnOffActivity
import uz.click.evo.ui.promo.promostay.promodetails.StayPromoRulesActivity
import uz.click.evo.ui.transfer.history.dialog.InviteFriendActivity
import uz.click.evo.ui.web.SDUIPartActivity
import uz.myid.android.sdk.ConfirmInfo
import uz.myid.android.sdk.openFastPayment
import uz.myid.android.sdk.openLoyaltyCardInfo
import uz.myid.android.sdk.openLoyaltyCards
import uz.myid.android.sdk.openPickLoyaltyCardType
import uz.myid.android.sdk.openTicketTashtrans
import uz.myid.android.sdk.openWalletTariffInfo
import uz.myid.android.sdk.openWebTicket

/**
 * Screens the manifest declares: each, opened with the Intent its caller builds after the start with
 * a PIN stored, stays and shows its layout.
 */
@RunWith(RobolectricTestRunner::class)
class OpenedScreensTest {

    /**
     * Built but never set up: it serves as the Context for intents and as the receiver of the
     * navigation extensions.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun start() {
        // Reflection reaches the application's settingsStorageLegacy object and calls its
        // setCryptedPinHash setter, so a PIN is stored before the start flow runs.
        val settings = StartHost.property(StartHost.application(), "settingsStorageLegacy")!!
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        // Walks the start flow from the launcher's own intent with the PIN in place.
        StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!))
        // get() without setup() leaves the host uncreated; it only needs to exist as a Context.
        host = Robolectric.buildActivity(FragmentActivity::class.java).get()
        // Draining the queue keeps intents from the start flow from being taken by started() as a
        // test's own.
        while (shadowOf(StartHost.application()).nextStartedActivity != null) Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        // The intent must name an explicit component; the !! fails on an implicit intent.
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() drives create, start, post-create, resume and visible, so the layout and any
        // early finish() both happen before the checks.
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Runs what the lifecycle posted to the main looper, such as fragment transactions, before
        // the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** What the host's navigation started, opened (of a task stack it started, the screen named). */
    private fun started(screen: String? = null): Activity =
        open(generateSequence { shadowOf(StartHost.application()).nextStartedActivity }.toList()
            .last { screen == null || it.component?.className?.endsWith(".$screen") == true })

    /**
     * isFinishing catches a screen that closed itself during setup; a child under
     * android.R.id.content shows that something was put on screen.
     */
    private fun assertShown(activity: Activity) {
        assertFalse(activity.javaClass.simpleName, activity.isFinishing)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(activity.javaClass.simpleName, content.childCount > 0)
    }

    @Test
    fun autoPayEventServicesShowTheirList() {
        // The cast reaches supportFragmentManager; the screen has to have placed its fragment in
        // R.id.fragmentContainer during setup.
        val screen = open(Intent(host, AutoPayEventServiceActivity::class.java)) as FragmentActivity
        assertEquals("AutoPayEventServicesFragment",
            screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.javaClass?.simpleName)
    }

    /**
     * Origin and destination airports shared by the flight booking and schedules tests.
     */
    private val tashkent = AirWaysItem(code = "TAS", city = "Tashkent", country = "UZ")
    private val istanbul = AirWaysItem(code = "IST", city = "Istanbul", country = "TR")

    @Test
    fun flightBookingOpens() = assertShown(open(BookingAirTicketActivity.createIntent(host, null, tashkent, istanbul, "2026-02-01", null, 1, 0, 0)))

    @Test
    fun flightSchedulesOpen() = assertShown(open(AirTicketSchedulesActivity.createIntent(host, tashkent, istanbul, "2026-02-01", null, 1, 0, 0)))

    @Test
    fun passengerFormOpens() = assertShown(open(AddPassengerForAirTicketActivity.createIntent(host, 1, 1)))

    @Test
    fun invoiceConfirmationOpens() = assertShown(
        open(PaymentConfirmationActivity.invoiceIntent(host, BigDecimal("1000"), arrayListOf<Any>(), 7L, "Service", 1L, ""))
    )

    @Test
    fun walletRatesOpen() {
        // The extension starts its screen from the host; started() with no name opens the last
        // intent queued.
        host.openWalletTariffInfo()
        assertShown(started())
    }

    @Test
    fun loyaltyCardOpens() {
        host.openLoyaltyCardInfo("1", true)
        assertShown(started())
    }

    @Test
    fun loyaltyCardsOpen() {
        host.openLoyaltyCards(false)
        assertShown(started())
    }

    @Test
    fun loyaltyPartnersOpen() {
        host.openPickLoyaltyCardType()
        assertShown(started())
    }

    @Test
    fun visa3dsConfirmationOpens() = assertShown(
        open(Visa3DSConfirmActivity.createIntent(host, ConfirmInfo("1", "2", "3", "", "998901234567", false, "https://pay.example/3ds", null, null)))
    )

    @Test
    fun cardAddedOpens() = assertShown(open(CardAddedActivity.createIntent(host, 1L)))

    @Test
    fun visaReplenishmentOpens() = assertShown(open(Intent(host, ReplenishVisaCardActivity::class.java)))

    @Test
    fun identificationDataOpens() = assertShown(open(IdentificationDataActivity.createIntent(host, "", requireAppId = false)))

    @Test
    fun replenishmentBranchesOpen() = assertShown(open(Intent(host, ReplenishmentActivity::class.java)))

    @Test
    fun identificationPaymentOpens() = assertShown(
        open(IdentificationPaymentActivity.createIntent(host, 1L, arrayListOf("UZCARD"), hashMapOf(), false, null))
    )

    @Test
    fun offlineIndoorPaymentOpens() = assertShown(open(OfflineIndoorPaymentActivity.createIntent(host, "1")))

    @Test
    fun stayHomeRulesOpen() = assertShown(open(Intent(host, StayPromoRulesActivity::class.java)))

    @Test
    fun tashtransTicketOpens() {
        // The name picks TicketTashtransActivity out of everything this call queued, rather than
        // whichever intent came last.
        host.openTicketTashtrans(PaymentResponse(paymentId = 1L, paymentStatus = 2, paymentStatusDescription = "OK", datetime = 0L), "1")
        assertShown(started("TicketTashtransActivity"))
    }

    @Test
    fun fastPaymentOpens() {
        host.openFastPayment(false)
        assertShown(started())
    }

    @Test
    fun webTicketOpens() {
        host.openWebTicket(1L)
        assertShown(started())
    }

    @Test
    fun premiumTurnOffOpens() = assertShown(open(PremiumTurnOffActivity.createIntent(host, "01.02.2026")))

    @Test
    fun humoPaySettingsOpen() = assertShown(open(Intent(host, HumoPaySettingsActivity::class.java)))

    @Test
    fun inviteFriendOpens() = assertShown(open(Intent(host, InviteFriendActivity::class.java)))

    @Test
    fun serverDrivenScreenOpensFromItsPart() {
        // follow steps through what the part activity opens; its last step has to be SDUIActivity,
        // and that activity must itself be shown.
        val steps = StartHost.follow(SDUIPartActivity.createIntent(host, "https://sdui.example/screen", false))
        assertEquals("SDUIActivity", steps.last().activity.javaClass.simpleName)
        assertShown(steps.last().activity)
    }
}
