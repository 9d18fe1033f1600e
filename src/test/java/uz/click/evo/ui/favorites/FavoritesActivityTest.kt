/*
 * Robolectric tests of FavoritesActivity against a canned favorite.list answer that holds one
 * favourite, with id f-7. open() registers the answer, builds the screen and waits until the view
 * model holds a list and the recycler shows a row. The tests then check the visibility of the
 * empty state and the add button, that tapping a row starts PayActivity with the favourite's id,
 * and that a confirmed delete sends favorite.remove and empties the list.
 */
package uz.click.evo.ui.favorites

import air.com.ssdsoftwaresolutions.clickuz.R
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The favourites (the `/app/favorites` link): the server's list shows without the empty state, a row opens its payment,
 * a row is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesActivityTest {

    /**
     * JUnit makes a new instance of the class for each test, so every test starts with an empty
     * record of requests.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    private fun open(): Pair<FavoritesActivity, RecyclerView> {
        StartHost.answer("https://api.service.example/evo/", mapOf("favorite.list" to
            """[{"id":"f-7","service_id":12,"name":"Home internet","value":"4410021","amount":50000,"service":{"card_types":["UZCARD"],"status":1}}]"""), sent)
        val screen = Robolectric.buildActivity(FavoritesActivity::class.java,
            Intent(StartHost.application(), FavoritesActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvFavorites)
        // Stored favourites (an earlier test in this JVM may leave some) show at once; a delete acts on the server's list.
        waitUntil { StartHost.layOut(screen); screen.viewModel.favouritesList.value != null && list.childCount > 0 }
        return screen to list
    }

    /**
     * Each round first idles the main looper and then checks done(), sleeping 20 ms between rounds
     * for at most 200 rounds. It returns quietly on timeout and leaves the assertions to fail.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aListWithFavouritesHidesTheEmptyStateAndShowsTheAddButton() {
        val (screen, _) = open()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layoutEmpty).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnAdd).visibility)
    }

    @Test
    fun aFavouriteOpensItsPayment() {
        val (screen, list) = open()
        // Row 0 is the only favourite in the server's answer.
        val row = list.getChildAt(0)
        assertEquals("Home internet", row.findViewById<TextView>(R.id.nameText).text.toString())
        assertEquals("4410021", row.findViewById<TextView>(R.id.valueText).text.toString())

        row.findViewById<android.view.View>(R.id.itemContainer).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PayActivity::class.java.name, next.component?.className)
        // The favourite's id goes to PayActivity as a string extra, so PayActivity loads that
        // favourite.
        assertEquals("f-7", next.getStringExtra(PayActivity.KEY_FAVORITE_ID))
    }

    @Test
    fun aFavouriteIsDeletedOnConfirmation() {
        val (screen, list) = open()
        // A click on the amount view asks for confirmation of the delete, which shows an
        // EvoAlertDialog in the activity's fragment manager.
        list.getChildAt(0).findViewById<android.view.View>(R.id.amountView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<EvoAlertDialog>().single()
        // The test calls the dialog's success callback directly instead of pressing its button.
        dialog.listener!!.onSuccess()
        // The wait needs both the request and the emptied adapter, because the list may update
        // only after the server answers.
        waitUntil { sent.any { it.startsWith("favorite.remove") } && list.adapter!!.itemCount == 0 }
        // The message is the whole list of requests, so a failure shows what was actually sent.
        // The check also requires the body to carry the id f-7.
        assertTrue(sent.toString(), sent.any { it.startsWith("favorite.remove") && "\"id\":\"f-7\"" in it })
        assertEquals(0, list.adapter!!.itemCount)
    }
}
