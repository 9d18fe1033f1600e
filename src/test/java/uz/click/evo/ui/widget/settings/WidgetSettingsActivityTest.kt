/*
 * The widget settings screen is opened over the app's real ServiceWidgetAppStorageLegacy, with the
 * storage seeded before the screen starts. The tests check what the screen shows for the stored
 * first item, what a click on j does to that item, and that a click on r toggles both the switch v
 * and the stored balance flag. The last test swaps the stored item while the screen is stopped,
 * then restarts it on the same controller, so the change is read again without a new activity.
 */
package uz.click.evo.ui.widget.settings

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.pref.legacy.ServiceWidgetAppStorageLegacy

/** The services widget's settings (the launcher shortcut): a chosen service shows and is removed; the balance switch is stored. */
@RunWith(RobolectricTestRunner::class)
class WidgetSettingsActivityTest {

    /**
     * The storage is fetched from the application through StartHost.property on each access.
     */
    private val storage get() = StartHost.property(StartHost.application(), "serviceWidgetAppStorageLegacy") as ServiceWidgetAppStorageLegacy

    private fun open(): WidgetSettingsActivity =
        Robolectric.buildActivity(WidgetSettingsActivity::class.java, WidgetSettingsActivity.createIntent(StartHost.application(), true)).setup().get()

    @Test
    fun aChosenServiceShowsAndIsRemoved() {
        // The item is stored before open(), so the screen already finds it when it starts.
        storage.setFirstItem(ServiceMerchant(id = 17, name = "Mobile operator", image = "https://img.example/service/mobile.png"))
        val screen = open()
        assertEquals("Mobile operator", screen.findViewById<TextView>(R.id.z).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.j).visibility)

        screen.findViewById<View>(R.id.j).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the click on j, the stored first item must be null and z must fall back to the
        // select_service text.
        assertNull(storage.widgetItemFirst)
        assertEquals(screen.getString(R.string.select_service), screen.findViewById<TextView>(R.id.z).text.toString())
    }

    @Test
    fun theBalanceSwitchIsStored() {
        val screen = open()
        // The test reads the current value instead of assuming a default, so it holds whatever an
        // earlier test left stored.
        val before = storage.isVisibleBalanceWidget
        screen.findViewById<View>(R.id.r).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!before, screen.findViewById<CompoundButton>(R.id.v).isChecked)
        assertEquals(!before, storage.isVisibleBalanceWidget)
    }

    @Test
    fun aServiceChosenInPlaceOfAFavouriteShowsNoValueLine() {
        storage.setFirstItem(Favourites(id = "fav-1", name = "Home internet", value = "998901234567"))
        // The controller is kept so the same activity can be stopped and restarted below.
        val controller = Robolectric.buildActivity(WidgetSettingsActivity::class.java, WidgetSettingsActivity.createIntent(StartHost.application(), true)).setup()
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.A).visibility)

        storage.setFirstItem(ServiceMerchant(id = 17, name = "Mobile operator", image = "https://img.example/service/mobile.png"))
        // This restart cycle runs onRestart and onStart again, which is when the screen sees the
        // ServiceMerchant that replaced the favourite.
        controller.pause().stop().restart().start().resume()
        assertEquals("Mobile operator", controller.get().findViewById<TextView>(R.id.z).text.toString())
        // assertNotEquals accepts either GONE or INVISIBLE for A.
        assertNotEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.A).visibility)
    }
}
