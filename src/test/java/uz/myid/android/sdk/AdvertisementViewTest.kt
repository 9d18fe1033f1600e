package uz.myid.android.sdk

import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The banner of the payment form, the indoor payment and the payment status: its analytics come from the app's component. */
@RunWith(RobolectricTestRunner::class)
class AdvertisementViewTest {

    @Test
    fun aBannerWithAnalyticsShowsAndForwardsItsTap() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val banner = BannerAdvertisementEntity("https://example.invalid/promo", null, "banner_click", "banner_view")
        var opened: BannerAdvertisementEntity? = null
        val view = AdvertisementView(activity, banner, 10, 14) { opened = it }
        view.performClick()
        assertEquals(banner, opened)
    }
}
