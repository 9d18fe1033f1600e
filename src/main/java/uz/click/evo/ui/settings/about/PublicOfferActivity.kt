/*
 * Shows the terms page in a WebView built in code. The page loads behind a progress bar, and the
 * content layout is revealed once loading finishes. The bars and WebView background are black. The
 * page address includes the key of the current localization config, so the loaded terms follow the
 * app's language. An analytics event is sent on each onStart, and createIntent builds the plain
 * launch intent.
 */
package uz.click.evo.ui.settings.about

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import uz.myid.android.sdk.ActivityPublicOfferBinding
import uz.myid.android.sdk.AnalyticsEvent5
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.PublicOfferInjectActivity
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show

class PublicOfferActivity : PublicOfferInjectActivity<ActivityPublicOfferBinding>(ActivityPublicOfferBinding::inflate) {

    lateinit var localeConfiguration: LocalizationManager

    lateinit var webViewPublicOffer: WebView

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(android.R.color.black)
        window?.navigationBarColor = Color.parseColor("#000000")

        // The WebView gets a context made from an empty Configuration instead of the activity
        // itself.
        webViewPublicOffer = WebView(createConfigurationContext(Configuration()))
        webViewPublicOffer.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        webViewPublicOffer.webViewClient = object : WebViewClient() {
            // Runs for every page that finishes, including links followed inside the WebView, so
            // each one is scrolled to the top. bindingOrNull keeps the callback from touching
            // views when no binding is available.
            override fun onPageFinished(view: WebView, url: String) {
                bindingOrNull?.progressBar?.gone()
                bindingOrNull?.contentLayout?.show()
                view.scrollTo(0, 0)
            }

            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return false
            }
        }

        webViewPublicOffer.setBackgroundColor(Color.parseColor("#000000"))

        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        webViewPublicOffer.settings?.javaScriptEnabled = true
        webViewPublicOffer.webChromeClient = object : WebChromeClient() {
            // The empty body drops console messages from the page.
            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
            }
        }

        // The WebView is attached to the container before loading starts.
        binding.webViewContainer.addView(webViewPublicOffer)

        webViewPublicOffer.loadUrl("https://company.example/${localeConfiguration.getConfig().key}/terms")
    }

    override fun onStart() {
        super.onStart()
        sendEvent(AnalyticsEvent5.PublicOfferView)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PublicOfferActivity::class.java)
        }
    }
}
