/*
 * Opens the personal info Activity with a region list and a profile served through StartHost, then
 * waits until the profile's region name shows. The profile carries only region_code 11, which
 * matches the second entry of get.region.list. Seeing Samarkand region therefore shows that the
 * code was resolved against the list.
 */
package uz.click.evo.ui.settings.personalinfo

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.click.evo.data.core.AppServiceGenerator
import uz.myid.android.sdk.R

/**
 * The older personal-info Activity (no extras) hosts the personal info screen on its view model
 * from the fragment's component, and shows the profile's region from the server.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoActivityTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun showsTheProfilesRegion() {
        StartHost.answer("https://api.payments.example/evo/", mapOf(
            "get.region.list" to """[{"code":"10","name":"Tashkent region"},{"code":"11","name":"Samarkand region"}]""",
            "get.user.profile" to """{"region_code":"11"}"""))
        val intent = Intent(StartHost.application(), PersonalInfoActivity::class.java)
        val activity = Robolectric.buildActivity(PersonalInfoActivity::class.java, intent).setup().get()
        var tries = 0
        // Polls until the texts returned by StartHost.texts contain the region name, for at most
        // 200 rounds of 20 ms idling plus 20 ms sleep.
        while (tries++ < 200 && "Samarkand region" !in StartHost.texts(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val texts = StartHost.texts(activity)
        // The whole text list is the failure message, so a failing run shows what the screen held.
        assertTrue(texts.toString(), activity.getString(R.string.personalInfoTitle) in texts)
        assertTrue(texts.toString(), "Samarkand region" in texts)
    }
}
