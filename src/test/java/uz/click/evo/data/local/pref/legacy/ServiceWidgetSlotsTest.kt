/*
 * Tests the legacy widget slot storage, which keeps each of four slots as a Gson-serialized string
 * in one DataStore. A service and a favourite are stored in different slots and must come back
 * equal. A value of neither type leaves its slot empty. A corrupted entry in one slot reads as
 * empty and does not affect the others.
 */
package uz.click.evo.data.local.pref.legacy

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.pref.datastore.WidgetAppSettingDataStoreImpl

/** The service widget's four slots: each holds a service or a favourite payment, and reads back what was put there. */
@RunWith(RobolectricTestRunner::class)
class ServiceWidgetSlotsTest {

    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * Cancelled after each test so that DataStore's background work stops.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * newFile creates the file in the temporary folder and it is deleted straight away, leaving
     * only a fresh path for DataStore to create.
     */
    private val dataStore = PreferenceDataStoreFactory.create(scope = scope) { tmp.newFile("widget.preferences_pb").also { it.delete() } }
    private val slots = ServiceWidgetAppStorageLegacyImpl(WidgetAppSettingDataStoreImpl(dataStore, Gson()))

    @After
    fun stop() = scope.cancel()

    @Test
    fun aServiceAndAFavouriteComeBackAsTheyWereStoredAndAClearedSlotIsEmpty() {
        val service = ServiceMerchant(id = 17, name = "Beeline", image = "b.png")
        val favourite = Favourites(id = "f1", serviceId = 17, name = "Home internet", amount = BigDecimal("50000"), cardTypes = listOf("humo"))
        slots.setFirstItem(service)
        slots.setTwoItem(favourite)
        // A plain string is neither a service nor a favourite, so slot three stays null.
        slots.setThreeItem("not a slot item")
        assertEquals(service, slots.widgetItemFirst)
        assertEquals(favourite, slots.widgetItemTwo)
        assertNull(slots.widgetItemThree)
        assertNull(slots.widgetItemFour)

        // Clearing slot one must not disturb slot two.
        slots.setFirstItem(null)
        assertNull(slots.widgetItemFirst)
        assertEquals(favourite, slots.widgetItemTwo)
    }

    @Test
    fun anUnreadableSlotShowsEmptyAndLeavesTheOthersReadable() {
        slots.setTwoItem(ServiceMerchant(id = 3))
        // Writes text that does not parse straight into the key behind the first slot, bypassing
        // the storage class.
        runBlocking { dataStore.edit { it[stringPreferencesKey("widgetItemFirst")] = "favorite{broken" } }
        assertNull(slots.widgetItemFirst)
        assertEquals(ServiceMerchant(id = 3), slots.widgetItemTwo)
    }
}
