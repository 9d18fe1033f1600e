/*
 * The favourites picker is opened for the TWO_ITEM slot against a fresh database and a server that
 * answers favorite.list with one favourite. The test polls until the list shows that favourite's
 * row, then taps it. The favourite must be stored as the widget's second item, and the picker must
 * finish with RESULT_CANCELED and IS_FINISH set to true. AddWidgetItemActivityTest shows that this
 * same result closes the add-item screen as well.
 */
package uz.click.evo.ui.widget.settings

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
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
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.pref.legacy.ServiceWidgetAppStorageLegacy

/** The widget's favourites picker (the widget item screen's favourites choice) lists the favourites; a tapped one goes into the widget's slot. */
@RunWith(RobolectricTestRunner::class)
class AddFavoriteToWidgetActivityTest {

    @After
    fun reset() {
        // Only the retrofit that StartHost.answer installed is cleared here.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun aTappedFavouriteFillsTheWidgetSlot() {
        // The database is cleared and initialised again before the screen opens.
        LocalDatabase.database = null
        LocalDatabase.init(StartHost.application())
        StartHost.answer("https://api.payments.example/app/", mapOf("favorite.list" to
            """[{"id":"f1","service_id":17,"name":"Home internet","value":"  4401 ","image":"https://img.example/f.png"}]"""))
        // The slot passed here decides which stored item receives the pick, and it is read back
        // below as widgetItemTwo.
        val screen = Robolectric.buildActivity(AddFavoriteToWidgetActivity::class.java,
            AddFavoriteToWidgetActivity.createIntent(StartHost.application(), "TWO_ITEM")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvFavorites)
        // There are at most 200 rounds of 20 ms each, about 4 seconds. RecyclerView creates view
        // holders only during layout, so each round lays the screen out before checking position
        // 0.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(screen)
            if (list.findViewHolderForAdapterPosition(0) != null) break
            Thread.sleep(20)
        }
        assertTrue(StartHost.texts(screen).contains("Home internet"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemContainer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val storage = StartHost.property(StartHost.application(), "serviceWidgetAppStorageLegacy") as ServiceWidgetAppStorageLegacy
        // The cast throws if the slot holds anything other than a Favourites.
        val stored = storage.widgetItemTwo as Favourites
        assertEquals("f1", stored.id)
        assertTrue(screen.isFinishing)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("IS_FINISH", false))
        // A cancelled result code together with IS_FINISH=true is the shape that
        // AddWidgetItemActivity.newResultIntent gives.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }
}
