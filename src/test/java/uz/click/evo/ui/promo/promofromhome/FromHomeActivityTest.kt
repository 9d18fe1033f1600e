/*
 * Launches the from-home promo screen under Robolectric and inspects its WebView through
 * Robolectric's shadow. One test stores a STAY_HOME promo and a FROM_HOME promo and expects the
 * FROM_HOME promo's url to be loaded. The other passes a link for an app that is not installed to
 * the WebView client and expects the activity to stay open.
 */
package uz.click.evo.ui.promo.promofromhome

import android.content.Intent
import android.os.Looper
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.entity.Promo

/** The from-home promo opens (as the main screen's fast operation starts it) on the page its stored promo names. */
@RunWith(RobolectricTestRunner::class)
class FromHomeActivityTest {

    @Test
    fun opensOnThePageOfTheStoredFromHomePromo() {
        val url = "https://promo.example/from-home"
        // The STAY_HOME promo is stored alongside, so the screen has to pick the FROM_HOME row
        // rather than simply the first.
        LocalDatabase.getInstanceDatabase().promoDao().updatePromos(
            listOf(
                Promo(localId = 1, type = PromoType.STAY_HOME, name = "stay", data = """{"promo_amount":1}"""),
                Promo(localId = 2, type = PromoType.FROM_HOME, name = "home", data = """{"url":"$url"}"""),
            )
        )
        val intent = Intent(ApplicationProvider.getApplicationContext(), FromHomeActivity::class.java)
        val activity = Robolectric.buildActivity(FromHomeActivity::class.java, intent).setup().get()

        var loaded: String? = null
        // Loading is asynchronous, so the test waits up to 50 passes of about 100 ms each for the
        // WebView to record a loaded URL.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            loaded = shadowOf(activity.getWebView()).lastLoadedUrl
            if (loaded != null) break
            Thread.sleep(100)
        }
        assertEquals(url, loaded)
    }

    @Test
    fun aPageLinkNoInstalledAppOpensLeavesThePageOpen() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FromHomeActivity::class.java)
        val activity = Robolectric.buildActivity(FromHomeActivity::class.java, intent).setup().get()
        // With checkActivities(true), Robolectric throws when an intent resolves to no activity,
        // as it would if the app were missing.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        val webView = activity.getWebView()!!

        // The deprecated String overload is the one called here.
        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "viber://chat?number=998901234567")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }
}
