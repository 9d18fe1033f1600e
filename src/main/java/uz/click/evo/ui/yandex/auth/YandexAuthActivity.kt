/*
 * Runs a sign-in page in a WebView and returns the access token from its final redirect to the
 * caller as an activity result. initContent calls loadAuthPage, which clears the WebView cache,
 * history and all cookies so the page starts with no stored login state. It then installs a
 * WebViewClient that watches each navigation and loads AUTH_URL. When a navigation reaches the
 * /verification_code path with access_token= in its URL, the token goes into the result under
 * KEY_TOKEN with RESULT_OK, and the activity finishes.
 */
package uz.click.evo.ui.yandex.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import uz.myid.android.sdk.ActivityYandexAuthBinding
import uz.myid.android.sdk.BaseInjectedActivity
import uz.myid.android.sdk.Logger

class YandexAuthActivity : BaseInjectedActivity<ActivityYandexAuthBinding>(ActivityYandexAuthBinding::inflate) {

    override fun initContent(savedInstanceState: Bundle?) {
        loadAuthPage()
    }


    fun clearCookies(activity: Context) {
        val cookieManager = CookieManager.getInstance()
        // Passing null means no callback, so removal finishes in the background; flush then writes
        // the cookie store to persistent storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadAuthPage() {
        viewBinding.webView.clearCache(true)
        viewBinding.webView.clearHistory()
        viewBinding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        clearCookies(this)
        viewBinding.webView.webViewClient = object : WebViewClient() {
            // Both branches return false, so the WebView always loads each URL itself; the
            // redirect is only read here, never blocked.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                Logger.tag("yandex_auth").debug("url ${request?.url?.path}")
                val path = request?.url?.toString()
                val requestUri = request?.url?.path

                // The token is returned in the redirect URL of the verification page
                if (requestUri == "/verification_code" && path.toString()
                        .contains("access_token=")
                ) {
                    // For a URL ending "/verification_code#access_token=abc&token_type=bearer"
                    // this gives "abc"; if no & follows, everything after "access_token=" is kept.
                    val accessToken = path?.substringAfter("access_token=")?.substringBefore("&")

                    val data = Intent()
                    data.putExtra(KEY_TOKEN, accessToken)
                    setResult(RESULT_OK, data)
                    finish()
                    return false
                }
                return false
            }
        }
        viewBinding.webView.webChromeClient = ChromeClient()
        viewBinding.webView.loadUrl(AUTH_URL)
        viewBinding.webView.settings.javaScriptEnabled = true
    }

    class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    companion object {
        /**
         * Callers read the token from the result Intent under this key.
         */
        const val KEY_TOKEN = "key_token"
        const val AUTH_URL =
            "https://oauth.yandex.ru/authorize?response_type=token&client_id=YOUR_CLIENT_ID"
    }
}
