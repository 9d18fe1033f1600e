/*
 * Checks that the wallet top-up's source picker, started through its own intent builder for
 * account 42, passes that account on to the Visa top-up. A card row is stored first. The screen is
 * polled until its view model has read that card, and only then is the Visa option tapped. The
 * started intent is then judged by its target class and the account id it carries.
 */
package uz.click.evo.ui.mycards.wallet.replenishment

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.mycards.wallet.replenishment.withvisa.ReplenishmentWithVisaActivity
import air.com.ssdsoftwaresolutions.clickuz.R

/**
 * The wallet top-up's choice of source, opened for a stored card: "with Visa" opens the Visa
 * top-up for that card once its details are read from the store.
 */
@RunWith(RobolectricTestRunner::class)
class PickReplenishmentTypeActivityTest {

    @After
    fun reset() {
        // Empties every table after the test so the stored card does not turn up in later tests
        // that use the same database.
        LocalDatabase.getInstanceDatabase().clearAllTables()
    }

    @Test
    fun withVisaOpensTheVisaTopUpForTheCard() {
        // Dropping the held instance makes init build the database again for this test's
        // application context.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(Card(id = 42, cardName = "Wallet", cardNumber = "WALLET 42", cardStatus = 1, cardType = "WALLET")))

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(PickReplenishmentTypeActivity::class.java,
            PickReplenishmentTypeActivity.createIntent(caller, 42L)).setup().get()
        // Waits up to about 4 seconds (200 passes of 20 ms) for the card to be read. Once it is
        // there, return@repeat skips the sleep and the idle on each pass left.
        repeat(200) {
            if (screen.viewModel.selectedCardLive.value != null) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        StartHost.tap(screen, screen.findViewById<View>(R.id.llWithVisa))

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ReplenishmentWithVisaActivity::class.java.name, next.component?.className)
        assertEquals(42L, next.getLongExtra("ACCOUNT_ID", 0))
    }
}
