/*
 * Opens My cards the way the main screen does, asking for account 7, then follows the started
 * activities. It checks that the wrapper starts the card list and that the list's view model holds
 * the account.
 */
package uz.click.evo.ui.mycards.listcard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.myid.android.sdk.CardsViewModel7
import uz.myid.android.sdk.ComposeNavigator

/** My cards opened through its wrapper, as the main screen opens it: the card list opens on the card asked for. */
@RunWith(RobolectricTestRunner::class)
class MyCardsWrapperActivityTest {

    @Test
    fun theWrapperOpensTheCardListOnTheCardAskedFor() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ComposeNavigator.startMyCards(host, false, 7L)
        // follow builds each started activity in turn; the chain must be exactly the wrapper, then
        // the list.
        val steps = StartHost.follow(shadowOf(host).nextStartedActivity)
        assertEquals(listOf(MyCardsWrapperActivity::class.java.name, MyCardsActivity::class.java.name), steps.map { it.activity.javaClass.name })
        // ViewModelProvider on the list activity gives back its existing CardsViewModel7, so the
        // selection it was given can be read.
        val cards = ViewModelProvider(steps.last().activity as FragmentActivity)[CardsViewModel7::class.java]
        assertEquals(7L, cards.selectedAccountId)
    }
}
