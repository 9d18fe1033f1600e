/*
 * The add-item screen for slot TWO_ITEM is laid out and its favourites choice is tapped. The test
 * checks that this starts AddFavoriteToWidgetActivity for a result, with the slot passed on. The
 * picker's cancelled result is then fed back, and the add-item screen must finish.
 */
package uz.click.evo.ui.widget.settings

import air.com.ssdsoftwaresolutions.clickuz.R
import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost

/** The widget's empty slot (WidgetIntentFactory.clickIntent) opens the add-item screen: its favourites choice opens the picker for that slot, whose pick closes both. */
@RunWith(RobolectricTestRunner::class)
class AddWidgetItemActivityTest {

    @Test
    fun theFavouritesChoicePicksForTheSlot() {
        val screen = Robolectric.buildActivity(AddWidgetItemActivity::class.java,
            AddWidgetItemActivity.createIntent(StartHost.application(), "TWO_ITEM")).setup().get()
        // Laying the screen out measures its views, so the height check below proves the
        // favourites choice actually takes up space.
        StartHost.layOut(screen)
        val favourite = screen.findViewById<View>(R.id.cvAddFavorite)
        assertTrue(favourite.height > 0)
        favourite.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AddFavoriteToWidgetActivity::class.java.name, picker.intent.component?.className)
        assertEquals("TWO_ITEM", picker.intent.getStringExtra("WIDGET_POSITION"))
        // Feeding back RESULT_CANCELED with newResultIntent matches what the picker returns after
        // a pick, in AddFavoriteToWidgetActivityTest. The add-item screen finishes on it even
        // though the code is cancelled.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_CANCELED, AddWidgetItemActivity.newResultIntent())
        assertTrue(screen.isFinishing)
    }
}
