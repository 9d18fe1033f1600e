/*
 * Opens the fast payment screen the way the click-pass link does. open reinitialises the database,
 * stores the given cards and sets the Click Pass, registration and PIN preferences. It then
 * resolves the link with DeepLinkNavigator and follows the resulting launches with StartHost,
 * returning the last one as the FastPaymentActivity. Native graphics mode gives real bitmaps, so
 * shownCode can read the drawn QR back to text with ZXing. waitFor advances the main looper 50 ms
 * per step until its condition holds. After each test the client, the card table and the database
 * instance are dropped, so the next open starts fresh.
 */
package uz.click.evo.ui.qrcode

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.Permission
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity
import uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoActivity
import uz.click.evo.ui.loyaltycard.mycards.MyCardsLoyaltyActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.DeepLinkNavigator

/**
 * The classic fast payment screen as the /app/click-pass link opens it (through FastPaymentWrapperActivity,
 * Click Pass off), for a user with a PIN: the default card that can pay by code is shown with the QR of its
 * payment code, which a tap opens larger; the card picker switches the code to another card; with no card that can pay by code the
 * screen says so and closes; the server's loyalty cards are listed under the code and open their card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FastPaymentActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
        // The cards are cleared while the instance is still set, and only then is the instance
        // dropped.
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
        LocalDatabase.database = null
    }

    private fun open(vararg cards: Card): FastPaymentActivity {
        // Dropping the instance and calling init builds a new database for this test's application
        // context.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(cards.toList())
        Preferences.clickPassToken = "click-pass-secret"
        Preferences.userRegistered = true
        Preferences.cryptedPinHash = "pin-hash"
        // The host is created but not set up, since it only serves as the context for resolving
        // the link.
        val host = Robolectric.buildActivity(Activity::class.java).get()
        // second is the launch intent from the resolved pair, and the !! fails the test if the
        // link resolves to none.
        val link = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/click-pass")).second!!
        // follow starts each launched activity in turn; the last one must be the payment screen,
        // or the cast fails.
        return StartHost.follow(link).last().activity as FastPaymentActivity
    }

    private fun waitFor(done: () -> Boolean) {
        // Each step idles for 50 ms of looper time instead of only draining what is already
        // posted, so delayed posts also run.
        StartHost.waitUntil(step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, done = done)
    }

    private fun cardName(screen: FastPaymentActivity) = screen.findViewById<TextView>(R.id.tvCardName).text.toString()

    /** The text of the QR drawn in [root] (the screen's own by default). */
    private fun shownCode(screen: FastPaymentActivity, root: View = screen.window.decorView): String {
        // Expects a BitmapDrawable, so a missing or unready image makes this throw, which the
        // picker test catches.
        val bitmap = (root.findViewById<ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // The pixels become a luminance source, HybridBinarizer reduces it to black and white, and
        // MultiFormatReader decodes it, throwing if no code is found.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /**
     * Both cards are active and can pay by code. Only salary is the default, so it is the card
     * shown first even though travel is passed first.
     */
    private val travel = Card(id = 41, cardName = "Travel", cardNumber = "8600 **** 4141", cardStatus = 1,
        permission = Permission(clickPass = 1))
    private val salary = Card(id = 42, cardName = "Salary", cardNumber = "8600 **** 4242", cardStatus = 1,
        isDefault = true, permission = Permission(clickPass = 1))

    @Test
    fun theLinkShowsTheDefaultCardAndItsPaymentCode() {
        val screen = open(travel, salary)
        waitFor { cardName(screen) == "Salary" && screen.findViewById<ImageView>(R.id.ivQrCode).drawable != null }
        assertEquals("Salary", cardName(screen))
        // "88042" is the prefix expected for the Salary card's code, and "88041" the prefix for
        // Travel's.
        assertTrue(shownCode(screen).startsWith("88042"))
    }

    @Test
    fun aCardPickedInTheSheetGetsTheCode() {
        val screen = open(travel, salary)
        waitFor { cardName(screen) == "Salary" }
        // Opens the card picker, which is drawn in its own window rather than under the activity's
        // view tree.
        screen.findViewById<View>(R.id.layoutCard).performClick()
        // WindowManagerGlobal is reached by reflection to list every window's root view, so the
        // sheet's rows can be searched.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        fun windows() = global.getMethod("getWindowViews").invoke(global.getMethod("getInstance").invoke(null)) as List<View>
        // Retried each step until StartHost.click reports true for some window's view holding
        // "Travel".
        waitFor { windows().any { StartHost.click(it, "Travel") } }
        // A code image that is not readable yet counts as not shown.
        waitFor { cardName(screen) == "Travel" && runCatching { shownCode(screen) }.getOrDefault("").startsWith("88041") }
        assertEquals("Travel", cardName(screen))
        assertTrue(shownCode(screen).startsWith("88041"))
    }

    @Test
    fun aTappedCodeOpensLarger() {
        val screen = open(travel, salary)
        waitFor { screen.findViewById<ImageView>(R.id.ivQrCode).drawable != null }
        screen.findViewById<View>(R.id.ivQrCode).performClick()
        var large: View? = null
        waitFor {
            StartHost.layOut(screen)
            // The enlarged code lives in a FastPaymentBarcodeFragment. Passing its own view as
            // root makes shownCode read the enlarged image instead of the screen's.
            large = screen.supportFragmentManager.fragments.filterIsInstance<FastPaymentBarcodeFragment>().firstOrNull()?.view
            large?.findViewById<ImageView>(R.id.ivQrCode)?.drawable != null
        }
        assertTrue(shownCode(screen, large!!).startsWith("88042"))
    }

    @Test
    fun theServersLoyaltyCardsAreShownAndATapOpensOne() {
        // Two loyalty cards, with ids a and b, are served, so the list is expected to hold four
        // items.
        StartHost.answer("https://api.payments.example/evo/", mapOf("loyalty_card.list" to """[
            {"id":"a","title":"Korzinka","card_number":"2001","code":"2001"},
            {"id":"b","title":"Makro","card_number":"3002","code":"3002"}]"""))
        val screen = open(travel, salary)
        val list = screen.findViewById<RecyclerView>(R.id.rvLoyaltyCards)
        // The two cards, then the add and "more" items (online).
        waitFor { StartHost.layOut(screen); list.childCount == 4 }
        assertEquals(4, list.childCount)
        // Child 1 is the second card, b, so LOYALTY_CARD is expected to be "b".
        list.getChildAt(1).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LoyaltyCardInfoActivity::class.java.name, next.component?.className)
        assertEquals("b", next.getStringExtra("LOYALTY_CARD"))
    }

    @Test
    fun theAddItemOpensTheCardTypesAndTheMoreItemTheCardList() {
        StartHost.answer("https://api.payments.example/evo/", mapOf("loyalty_card.list" to
            """[{"id":"a","title":"Korzinka","card_number":"2001","code":"2001"}]"""))
        val screen = open(travel, salary)
        val list = screen.findViewById<RecyclerView>(R.id.rvLoyaltyCards)
        // With one card there are three children: the card at 0, the add item at 1 and the more
        // item at 2.
        waitFor { StartHost.layOut(screen); list.childCount == 3 }
        list.getChildAt(1).performClick()
        assertEquals(PickLoyaltyCardTypeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        list.getChildAt(2).performClick()
        assertEquals(MyCardsLoyaltyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun withNoCardThatPaysByCodeTheScreenSaysSoAndCloses() {
        // The copy changes only clickPass to 0, leaving no card that can pay by code.
        val screen = open(travel.copy(permission = Permission(clickPass = 0)))
        var dialog: EvoAlertDialog? = null
        // Waits until the dialog fragment has a view, because its text is read from that view.
        waitFor { dialog = screen.supportFragmentManager.fragments.filterIsInstance<EvoAlertDialog>().firstOrNull(); dialog?.view != null }
        assertEquals(screen.getString(R.string.cancelDialogMessage), dialog!!.requireView().findViewById<TextView>(R.id.e).text.toString())
        dialog!!.requireView().findViewById<View>(R.id.c).performClick()
        // Idled so that work posted by the click runs before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }
}
