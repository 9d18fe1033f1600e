package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.evo.data.local.entity.Favourites

/** The home-screen widgets' data as their provideGlance gets it: the UserDataSource entry point of the real application. */
@RunWith(RobolectricTestRunner::class)
class WidgetDataSourceTest {

    @Test
    fun storedSlotOpensItsPaymentThroughTheWidgetsEntryPoint() = runBlocking {
        val dataSource = EntryPoints.get(ApplicationProvider.getApplicationContext<Context>(), UserDataSource::class.java)
        dataSource.settings.setFirstItem(Favourites(id = "fav-1", serviceId = 77, image = "logo", cardTypes = listOf("UZCARD")))

        // Slot one as ServiceItemsLayout collects it, and the intent its tap starts.
        val item = dataSource.settings.widgetItemFirst.first()
        val intent = dataSource.session.clickIntent(item, ItemCount.ITEM_ONE)
        assertEquals(77L, intent.getLongExtra("WIDGET_SERVICE_ID", 0))
        assertEquals("fav-1", intent.getStringExtra("WIDGET_FAVORITE_ID"))

        // An empty slot opens the slot picker for that slot behind the PIN entry.
        val empty = dataSource.session.clickIntent(dataSource.settings.widgetItemTwo.first(), ItemCount.ITEM_TWO)
        assertEquals("TWO_ITEM", empty.getParcelableExtra<Intent>("SHARE_INTENT")!!.getStringExtra("widgetPosition"))
    }
}
