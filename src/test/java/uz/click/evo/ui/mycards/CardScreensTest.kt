/*
 * Opens the card list, add-card and card-type screens, and checks their view models against cards
 * stored in Room or against Intent extras. storeCard writes one card straight into the DAO before
 * a screen opens. idleUntil idles the main looper in up to 50 passes with 100 ms sleeps, so the
 * database reads can arrive.
 */
package uz.click.evo.ui.mycards

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Card
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardViewModel
import uz.click.evo.ui.mycards.listcard.MyCardsActivity
import uz.click.evo.ui.mycards.listcard.MyCardsListFragment
import uz.click.evo.ui.personalize.newcard.AddNewCardActivity
import uz.myid.android.sdk.CardPickerViewModel
import uz.myid.android.sdk.CardsViewModel7
import uz.myid.android.sdk.ListItem5

/** The card screens open with their view models from the DI component and read the cards stored in Room. */
@RunWith(RobolectricTestRunner::class)
class CardScreensTest {

    private fun storeCard(id: Long, number: String) =
        LocalDatabase.getInstanceDatabase().cardDao().insertCards(listOf(Card(id = id, cardName = "Salary", cardNumber = number, cardStatus = 1)))

    /**
     * Returns quietly on timeout, leaving the failure to the assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun myCardsListsTheStoredCards() {
        storeCard(7, "8600 **** 1234")
        val activity = Robolectric.buildActivity(MyCardsActivity::class.java).setup().get()
        val cardsViewModel = ViewModelProvider(activity)[CardsViewModel7::class.java]
        val list = activity.supportFragmentManager.findFragmentByTag(MyCardsListFragment::class.java.name) as MyCardsListFragment
        // Waits for both the view model's cards and the fragment's adapter, so the list has
        // actually been filled, not just loaded.
        idleUntil { cardsViewModel.cards.isNotEmpty() && list.adapterMyCards.itemCount > 0 }
        assertEquals(listOf(7L), cardsViewModel.cards.map { it.accountId })
    }

    @Test
    fun addNewCardOffersTheStoredCards() {
        storeCard(8, "9860 **** 5678")
        val activity = Robolectric.buildActivity(AddNewCardActivity::class.java).setup().get()
        val picker = ViewModelProvider(activity)[CardPickerViewModel::class.java]
        idleUntil { picker.state.value.cards.isNotEmpty() }
        // The picker offers the card with its id as the string "8", together with the stored
        // number.
        assertTrue(ListItem5("8", "9860 **** 5678") in picker.state.value.cards)
    }

    @Test
    fun pickCardTypeReadsItsReturnUrl() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PickCardTypeActivity::class.java)
            .putExtra("RETURN_URL", "click://back").putExtra("FOR_RESULT", true)
        val activity = Robolectric.buildActivity(PickCardTypeActivity::class.java, intent).setup().get()
        val picker = ViewModelProvider(activity)[PickCardViewModel::class.java]
        // RETURN_URL and FOR_RESULT are read from the Intent into the view model.
        assertEquals("click://back", picker.returnUrl)
        assertEquals(true, picker.forResult)
        // The picker's state starts with five items.
        assertEquals(5, picker.state.value.items.size)
    }
}
