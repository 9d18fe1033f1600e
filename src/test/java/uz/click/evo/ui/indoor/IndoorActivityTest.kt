/*
 * Resolves an indoor deep link with category_id=3 and checks that it leads to IndoorActivity. The
 * activity is then run against canned category and place lists. Each polling round idles the
 * looper, lays the activity out and gathers its texts, until the place's name appears. The test
 * asserts that the place list was requested and that both the place and its category show.
 */
package uz.click.evo.ui.indoor

import android.app.Activity
import android.net.Uri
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
import uz.myid.android.sdk.DeepLinkNavigator
import java.util.concurrent.CopyOnWriteArrayList

/** The indoor link with a category opens the payment on the spot at that category, with the server's places in it. */
@RunWith(RobolectricTestRunner::class)
class IndoorActivityTest {

    @After
    fun reset() {
        // Clears the static retrofit field after the test.
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun theIndoorLinkShowsTheCategorysPlaces() {
        val requests = CopyOnWriteArrayList<String>()
        StartHost.answer("https://api.service.example/evo/", mapOf(
            "indoor.category.list" to """[{"id":3,"image":"","name":"Cafes","priority":1,"status":1},
                {"id":4,"image":"","name":"Pharmacies","priority":2,"status":1}]""",
            "indoor.service.list" to """[{"address":"Amir Temur 1","category_id":3,"distance":0.25,"id":5,"image":"",
                "location":null,"name":"Cafe Navruz","priority":1,"status":1,"visible":true,"phone_number":null,
                "version":3,"min_limit":1000,"max_limit":100000,"commission_percent":0}]"""
        )) { method, _ ->
            requests += method
            null
        }
        val host = Robolectric.buildActivity(Activity::class.java).get()
        val (root, target) = DeepLinkNavigator.resolveIntents(host, Uri.parse("https://my.wallet.example/app/indors?category_id=3"))
        // The deeper target intent is used when the link resolves to one, otherwise the root
        // intent.
        val intent = (target ?: root)!!
        assertEquals(IndoorActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(IndoorActivity::class.java, intent).setup().get()
        var texts = emptyList<String>()
        // Each round lays the activity out before reading its texts, so list rows added since the
        // last round are measured and bound; the loop stops after 200 rounds or when the place's
        // name appears.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            StartHost.layOut(activity)
            texts = StartHost.texts(activity)
            if ("Cafe Navruz" in texts) break
            Thread.sleep(20)
        }
        assertTrue(requests.toString(), "indoor.service.list" in requests)
        assertTrue(texts.toString(), "Cafe Navruz" in texts)
        assertTrue(texts.toString(), "Cafes" in texts)
    }
}
