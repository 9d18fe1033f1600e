package uz.click.evo.screens.profile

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
import uz.click.evo.ui.compose.ComposeActivity
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.R

/** The personal info opens the way the menu opens it, on its view model from the app's component, and shows the profile's region from the server. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoRouteTest {

    @After
    fun reset() {
        AppServiceGenerator.retrofit = null
    }

    @Test
    fun personalInfoShowsTheProfilesRegion() {
        val answers = mapOf(
            "get.region.list" to """[{"code":"10","name":"Tashkent region"},{"code":"11","name":"Samarkand region"}]""",
            "get.user.profile" to """{"region_code":"11"}""",
        )
        StartHost.answer("https://api.payments.example/evo/", answers)
        val intent = ComposeNavigator.createPersonalInfoIntent(StartHost.application())
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(StartHost.texts(activity).toString(), activity.getString(R.string.personalInfoTitle) in StartHost.texts(activity))

        // The region the profile names is stored and comes back through the store to the screen.
        var tries = 0
        while (tries++ < 200 && "Samarkand region" !in StartHost.texts(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(StartHost.texts(activity).toString(), "Samarkand region" in StartHost.texts(activity))
    }
}
