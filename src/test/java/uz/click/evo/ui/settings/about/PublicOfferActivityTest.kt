package uz.click.evo.ui.settings.about

import air.com.ssdsoftwaresolutions.clickuz.R
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.StartHost
import uz.myid.android.sdk.Language
import uz.myid.android.sdk.LocaleConfiguration

/** The public offer (the PIN creation's link) loads the terms page in the app's language, laid out below the back row (its container: Robolectric's WebView measures nothing). */
@RunWith(RobolectricTestRunner::class)
class PublicOfferActivityTest {

    @Test
    fun theTermsLoadInTheAppLanguage() {
        LocaleConfiguration(StartHost.application()).setup(StartHost.application(), Language.RUSSIAN)
        val screen = Robolectric.buildActivity(PublicOfferActivity::class.java, PublicOfferActivity.createIntent(StartHost.application())).setup().get()
        val web = screen.findViewById<ViewGroup>(R.id.webViewContainer).getChildAt(0) as WebView
        assertEquals("https://company.example/ru/terms", shadowOf(web).lastLoadedUrl)
        StartHost.layOut(screen)
        val terms = web.parent as ViewGroup
        assertTrue("the terms' container is ${terms.height} high", terms.height > 1000)
    }
}
