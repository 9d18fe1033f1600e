/*
 * A Robolectric test that hosts FavoritesListFragment in NavigatorActivity against the same
 * one-favourite answer. It waits for a laid-out row, checks the row's name, taps the row and
 * expects PayActivity with the favourite's id, then taps delete, confirms, and expects a
 * favorite.remove request for f-7 and an empty adapter. Here the confirmation dialog lives in the
 * page's childFragmentManager, not in the activity's.
 */
package uz.click.evo.ui.favorites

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
import uz.click.evo.R
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older root's favourites page (FavoritesListFragment, on FavouritesViewModel2) in the older root: the
 * server's favourite is listed, a tap opens its payment, and a confirmed delete sends favorite.remove and empties the list.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesListFragmentTest {

    /**
     * Requests made during the test are appended here, and the delete check reads them.
     */
    private val sent = CopyOnWriteArrayList<String>()

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    /**
     * The loop idles, checks and sleeps 20 ms, for at most 200 rounds, and it gives no failure of
     * its own on timeout.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theServersFavouriteIsListedOpenedAndDeleted() {
        val app = StartHost.application()
        // The profile and registration flags are set before the root is built.
        Preferences.UserDetail.isUserProfileLoaded = true
        Preferences.userRegistered = true
        StartHost.answer("https://api.service.example/evo/", mapOf("favorite.list" to
            """[{"id":"f-7","service_id":12,"name":"Home internet","value":"4410021","amount":50000,"service":{"card_types":["UZCARD"],"status":1}}]"""), sent)
        val root = Robolectric.buildActivity(NavigatorActivity::class.java, Intent(app, NavigatorActivity::class.java)).setup().get()
        val page = FavoritesListFragment()
        root.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvFavorites)
        // Each round lays out the root again, so the recycler creates its children once the answer
        // arrives.
        waitUntil { StartHost.layOut(root); list.childCount > 0 }

        val row = list.getChildAt(0)
        assertEquals("Home internet", row.findViewById<TextView>(R.id.tvFavoriteServiceName).text.toString())
        // The row is tapped through StartHost.tap on its content card, and the next start is read
        // from the root's shadow.
        StartHost.tap(root, row.findViewById(R.id.cvContent))
        val next = shadowOf(root).nextStartedActivity
        assertEquals(PayActivity::class.java.name, next.component?.className)
        assertEquals("f-7", next.getStringExtra(PayActivity.KEY_FAVORITE_ID))

        // The same row view is used again for the delete tap, since no rebinding happens between
        // the two taps.
        StartHost.tap(root, row.findViewById(R.id.ivDelete))
        // Exactly one confirmation dialog is expected, and its success callback is called
        // directly.
        page.childFragmentManager.fragments.filterIsInstance<EvoAlertDialog>().single().listener!!.onSuccess()
        // The test waits for both the remove request and the empty adapter before it asserts them.
        waitUntil { sent.any { it.startsWith("favorite.remove") } && list.adapter!!.itemCount == 0 }
        assertTrue(sent.toString(), sent.any { it.startsWith("favorite.remove") && "\"id\":\"f-7\"" in it })
        assertEquals(0, list.adapter!!.itemCount)
    }
}
