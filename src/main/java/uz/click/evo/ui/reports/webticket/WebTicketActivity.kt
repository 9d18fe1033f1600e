/*
 * Shows a payment ticket as HTML. It reads a payment id from the launching intent, asks the view
 * model to load that ticket, and renders the HTML it returns in a WebView that is built in code
 * and added to the layout's container. Two LiveData observers connect view model state to the
 * screen: ticket HTML goes into the WebView, and the loading flag shows or hides the progress bar.
 * The companion builds the intent using the same extra key that initContent reads.
 */
package uz.click.evo.ui.reports.webticket

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.ActivityWebTicketBinding
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.WebTicketViewModel
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@SuppressLint("SetJavaScriptEnabled")
@AndroidEntryPoint
class WebTicketActivity :
    Hilt_WebTicketActivity<ActivityWebTicketBinding>({ ActivityWebTicketBinding.inflate(it) }) {

    override val viewModel: WebTicketViewModel by viewModels()


    lateinit var webView: WebView

    @JvmField
    @Inject
    var presenter: LocalizationManager? = null

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.white)
        // The cast with as? Long accepts the value put by createIntent, while a missing extra or a
        // value of another type gives null.
        val paymentId = intent?.extras?.get("PAYMENT_ID") as? Long
        // On null it returns before anything else is set up: no load request, back listener,
        // WebView or observers, so webView stays unassigned.
        if (paymentId == null) return

        viewModel.loadTicket(paymentId)
        binding.btnBack.setOnClickListener { finish() }
        // The WebView is created from a context derived from an empty Configuration, not from the
        // activity itself.
        webView = WebView(createConfigurationContext(Configuration()))
        webView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Clearing the cache and history and setting LOAD_NO_CACHE below means each ticket page is
        // loaded without reusing cached WebView resources.
        webView.clearCache(true)
        webView.clearHistory()
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.settings.javaScriptEnabled = true

        binding.webViewContainer.addView(webView)

        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(
                message: String?,
                lineNumber: Int,
                sourceID: String?
            ) {
                // НЕ ЗАПИСЫВАЕМ ЛОГИ
            }
        }

        // Null emissions are skipped, so whatever the WebView already shows stays in place.
        viewModel.ticketHtml.observe(this) { htmlContent ->
            if (htmlContent == null) return@observe

            webView.loadDataWithBaseURL(
                "file:///android_asset/",
                htmlContent,
                "text/html",
                "UTF-8",
                null
            )
        }
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                binding.progressBar.show()
            } else binding.progressBar.hide()

        }
    }

    companion object {
        fun createIntent(activity: Activity, paymentId: Long): Intent {
            return Intent(activity, WebTicketActivity::class.java).apply {
                putExtra("PAYMENT_ID", paymentId)
            }
        }
    }
}
