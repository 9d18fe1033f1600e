/*
 * Opens ComposeActivity from the intent that NavigationIntents.createCurrencyExchangeIntent builds
 * while the Compose-root flag is on, with a wallet card in the local database. It checks that the
 * root starts BetweenMyCardTransferActivity for that card's account. openRoot stores a PIN hash,
 * follows the launcher to PIN entry, stubs the server and builds the intent inside the flag
 * window. waitFor pumps the looper and layout until a condition holds, and the @After hook resets
 * retrofit and empties the card table.
 */
package uz.click.evo.ui.compose.root

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.compose.ComposeActivity
import uz.click.evo.ui.transfer.transfermycards.BetweenMyCardTransferActivity
import uz.myid.android.sdk.DevFeatureFlag
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.NavigationIntents

/**
 * The root opened for the currency exchange (NavigationIntents.createCurrencyExchangeIntent) opens the transfer
 * between own cards from the wallet card. (The assistant's link: RootAiOverlayTest.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RootAiLinkTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // Removes the wallet card the test inserted so it does not remain for later tests that use
        // the same database.
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
    }

    /**
     * build receives the PIN entry activity and returns the intent to open, and it runs while the
     * flag is on.
     */
    private fun openRoot(build: (Activity) -> Intent): ComposeActivity {
        val app = StartHost.application()
        val settings = StartHost.property(app, "settingsStorageLegacy")!!
        // The hash is set by reflection on the settings object so the launcher's start leads to
        // PIN entry.
        settings.javaClass.getMethod("setCryptedPinHash", String::class.java).invoke(settings, "0f1e2d3c4b5a6978")
        val pinEntry = StartHost.follow(StartHost.launcherIntent(StartHost.launcher()!!)).last().activity
        StartHost.answer("https://api.payments.example/evo/")
        // Forces NavigationIntents' private featureFlagsLazy to get the very flags object it
        // consults, so the value set here takes effect.
        val flags = (NavigationIntents::class.java.getDeclaredField("featureFlagsLazy")
            .apply { isAccessible = true }.get(NavigationIntents) as Lazy<*>).value as DevFeatureFlag
        flags.set(FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE, true)
        val intent = try {
            build(pinEntry)
        } finally {
            // finally turns the flag back off even if build throws, so it does not carry into
            // other tests.
            flags.set(FeatureFlag.ENABLED_NAVIGATOR_ROOT_COMPOSE, false)
        }
        // The root is built from the intent directly rather than started by PIN entry.
        return Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
    }

    private fun waitFor(root: Activity, done: () -> Boolean) {
        // Each step advances the main looper 50 ms, lays out the root and drains due tasks. The
        // result is ignored, so a timeout shows up through the asserts below.
        StartHost.waitUntil(step = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(root)
            shadowOf(Looper.getMainLooper()).idle()
        }, done = done)
    }

    @Test
    fun theCurrencyExchangeLinkOpensTheTransferFromTheWalletCard() {
        val root = openRoot {
            LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
                Card(id = 9, cardName = "Wallet", cardNumber = "8600 **** 0009", cardStatus = 1, cardType = "WALLET")))
            NavigationIntents.createCurrencyExchangeIntent(it)
        }
        val started = mutableListOf<Intent>()
        waitFor(root) {
            // nextStartedActivity removes each intent it returns, so every one is kept in started,
            // and generateSequence stops at the first null.
            generateSequence { shadowOf(root).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == BetweenMyCardTransferActivity::class.java.name }
        }

        val transfer = started.firstOrNull { it.component?.className == BetweenMyCardTransferActivity::class.java.name }
        assertNotNull(started.toString(), transfer)
        // The transfer must carry the wallet card's id 9 as ACCOUNT_ID; 0 is what a missing extra
        // would read as.
        assertEquals(9L, transfer!!.getLongExtra("ACCOUNT_ID", 0))
    }
}
