/*
 * Shows a promo web page inside a WebView that is built in code and added to the layout's
 * container. On every setup the cache, history and cookies are cleared, JavaScript is turned on,
 * and the view model's URL is loaded when it is emitted. Page start and finish events post to the
 * view model's loading flag, which in turn shows or hides the progress bar. Link taps never
 * navigate inside the WebView: they go to the dialer or to an external app. Back presses walk the
 * page history before leaving the screen.
 */
package uz.click.evo.ui.promo.promofromhome

import dagger.hilt.android.AndroidEntryPoint

import air.com.ssdsoftwaresolutions.clickuz.R
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import uz.click.evo.ui.promo.promofromhome.FromHomeViewModel
import com.app.basemodule.utils.lang.Lingver
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.databinding.ActivityFromHomeBinding

@AndroidEntryPoint
class FromHomeActivity : Hilt_FromHomeActivity<ActivityFromHomeBinding>(FromHomeBindingInflater) {

    /**
     * Null until initContent runs; every use goes through safe calls.
     */
    private var webView: WebView? = null
    /**
     * Only read in onBackPressed; nothing shown here sets it, so it stays false.
     */
    private var exitPopupShown: Boolean = false

    @SuppressLint("JavascriptInterface")
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorBackground)
        val c = Configuration()
        // The WebView gets a context made from a default Configuration rather than the activity
        // itself.
        webView = WebView(createConfigurationContext(c))

        // The saved language is applied again after the WebView has been created.
        Lingver.getInstance().setLocale(this, Lingver.getInstance().getLanguage())
        Lingver.getInstance().updateLocale()
        Preferences.Configs.clearUpdateIndoorSession()

        webView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        binding.webContainer.addView(webView)

        // Cache, history and cookies are cleared on each setup, so the page starts without stored
        // state from an earlier visit.
        webView?.clearCache(true)
        webView?.clearHistory()
        webView?.settings?.setAppCacheEnabled(false)

        clearCookies(this)

        webView?.settings?.javaScriptEnabled = true
        try {
            // Registers the page-side object named Android; a failure is printed and setup
            // continues without it.
            webView?.addJavascriptInterface(JavascriptBridge(), "Android")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // postValue is used, so the loading observer sees the change on a later
                // main-thread pass.
                viewModel.loading.postValue(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                viewModel.loading.postValue(true)
            }

            // Returning true makes the WebView drop every tapped link, so only loadUrl calls
            // change the page. A tel: link opens the dialer with that number; any other URL
            // becomes an ACTION_VIEW intent for an external app.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    if (url.startsWith("tel:")) {
                        val dialIntent = Intent(Intent.ACTION_DIAL)
                        dialIntent.data = Uri.parse(url)
                        startActivity(dialIntent)
                        return true
                    }
                }
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }
        }
        webView?.webChromeClient = FromHomeChromeClient()
        webView?.setBackgroundColor(Color.parseColor("#373845"))

        // Each URL the view model emits replaces the current page.
        viewModel.promoFromHomeUrl.observe(this) {
            getWebView()?.loadUrl(it)
        }
        viewModel.loading.observe(this) {
            if (it) {
                binding.pbFromHome.show()
            } else {
                binding.pbFromHome.hide()
            }
        }

        binding.btnBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Order matters: first step back through the page's own history, then (if the flag is set) run
     * the page's goAwayPopup script, and only then close the screen.
     */
    override fun onBackPressed() {
        if (webView != null && webView!!.canGoBack()) {
            webView?.goBack()
        } else if (this.exitPopupShown) {
            webView?.loadUrl("javascript:goAwayPopup();")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * On API 22 and above, all cookies are removed and flushed to storage; older versions use
     * CookieSyncManager around removing all cookies and session cookies, then force a sync.
     */
    fun clearCookies(context: Context) {
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }

    override val viewModel: FromHomeViewModel by viewModels()

    /**
     * Returns null before initContent has created the WebView.
     */
    fun getWebView(): WebView? {
        return webView
    }

    /**
     * Registered as the Android object; it declares no members, so the page can call nothing
     * through it.
     */
    inner class JavascriptBridge {

    }
}
