/*
 * Opens the address picker through its navigator intent with two saved addresses from a fake list
 * answer, checks how each is shown, and taps one. The tap ends the activity with that address as
 * its result. Each address shows its name and a comma-joined line of city, street, house and, when
 * present, apartment, so the second entry reads "Tashkent, Amir Temur, 5, 40".
 */
package uz.click.evo.screens.address

import android.app.Activity
import android.os.Looper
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
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DeliveryAddress

/**
 * The address picker opens on the saved addresses the server lists ("miniapp.delivery.address.list");
 * tapping one ends the picker with it as the result its opener reads.
 */
@RunWith(RobolectricTestRunner::class)
class ChooseAddressListRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theSavedAddressTappedIsThePickersResult() {
        StartHost.answer("https://api.payments.example/evo/", mapOf("miniapp.delivery.address.list" to """{"data":[
            {"id":"a1","name":"Home","city":"Tashkent","street":"Navoi","house":"12","latitude":41.3,"longitude":69.2},
            {"id":"a2","name":"Work","city":"Tashkent","street":"Amir Temur","house":"5","apartment":"40"}]}"""))
        val intent = ComposeNavigator.createChooseAddressIntent(StartHost.application())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        // The list loads asynchronously: up to 300 tries idle the looper, lay out the Compose tree
        // and stop once the second address is drawn.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.measureCompose(StartHost.layOut(activity))
            if ("Work" in StartHost.texts(activity)) break
            Thread.sleep(20)
        }
        val texts = StartHost.texts(activity)
        assertTrue(texts.toString(), "Home" in texts && "Tashkent, Navoi, 12" in texts)
        assertTrue(texts.toString(), "Work" in texts && "Tashkent, Amir Temur, 5, 40" in texts)

        assertTrue(StartHost.click(activity.window.decorView, "Work"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The id, name and apartment must come back in the result intent; id a2 shows that the
        // second entry, not the first, was chosen.
        val address = shadowOf(activity).resultIntent.getParcelableExtra("choose_address_result_address", DeliveryAddress::class.java)!!
        assertEquals("a2", address.id)
        assertEquals("Work", address.name)
        assertEquals("40", address.apartment)
    }
}
