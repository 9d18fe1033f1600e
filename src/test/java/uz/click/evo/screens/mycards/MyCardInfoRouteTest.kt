package uz.click.evo.screens.mycards

import android.os.Looper
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.ComposeNavigator

/** A card's details open in ComposeActivity at the card the caller names, from the cards stored in Room. */
@RunWith(RobolectricTestRunner::class)
class MyCardInfoRouteTest {

    @After
    fun reset() {
        LocalDatabase.getInstanceDatabase().cardDao().clearCardTable()
    }

    @Test
    fun myCardInfoSelectsTheNamedCard() {
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(
            Card(id = 61, cardName = "Salary", cardNumber = "8600123412346161", cardStatus = 1),
            Card(id = 62, cardName = "Travel", cardNumber = "9860123412346262", cardStatus = 1)))
        val intent = ComposeNavigator.createMyCardInfoIntent(ApplicationProvider.getApplicationContext(), 62)
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        val title = AmountFormatter.formatCardNumber("9860123412346262")
        var texts = emptyList<String>()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            StartHost.layOut(activity)
            texts = StartHost.texts(activity)
            if (title in texts) break
            Thread.sleep(20)
        }
        assertTrue(texts.toString(), title in texts)
    }
}
