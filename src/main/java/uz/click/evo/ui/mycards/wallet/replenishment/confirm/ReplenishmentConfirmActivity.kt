/*
 * Shows a payment confirmation page in a WebView and reports the payment's outcome. A caller
 * builds the intent with createIntent, passing the URL, amount and payment ID. initContent reads
 * the amount and the payment ID, builds the WebView and watches one redirect URL, which triggers
 * the view model's status check. It then observes paymentStatus and shows a status dialog whose
 * dismissal restarts NavigatorActivity in a fresh task. The page URL is loaded last, after the
 * clients and the observer are attached and the view is added.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.confirm

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.ReplenishmentConfirmBinding
import uz.click.evo.utils.dialogs.EvoStatusDialog
import com.app.basemodule.extensions.formatDecimals
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import com.app.basemodule.utils.lang.Lingver
import android.util.Log
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.data.remote.response.wallet.VisaToWalletPaymentStatus
import uz.click.evo.ui.navigator.NavigatorActivity

@AndroidEntryPoint
class ReplenishmentConfirmActivity : Hilt_ReplenishmentConfirmActivity<ReplenishmentConfirmBinding>(
    ReplenishmentConfirmBinding::inflate
) {
    companion object {
        /**
         * These keys are shared by createIntent and initContent; changing one side alone makes the
         * lookup miss.
         */
        private val URL_KEY = "URL"
        private val AMOUNT_KEY = "AMOUNT"
        private val PAYMENT_ID_KEY = "PAYMENT_ID"

        fun createIntent(activity: Activity?, url: String, amount: Float, paymentId: String): Intent {
            return Intent(activity, ReplenishmentConfirmActivity::class.java).apply {
                putExtra(URL_KEY, url)
                putExtra(AMOUNT_KEY, amount)
                putExtra(PAYMENT_ID_KEY, paymentId)
            }
        }
    }

    /**
     * Stays 0 when no amount extra is present; it is only used to build the success dialog text.
     */
    private var amount = 0f
    private val defaultLanguage: String = Lingver.defaultLanguage()
    override val viewModel by viewModels<ReplenishmentConfirmViewModel>()

    override fun initContent(savedInstanceState: Bundle?) {
        setTitle(R.string.confirm)
        if (intent.extras != null) {
            if (intent.hasExtra(AMOUNT_KEY)) {
                // An extra that is present but not a Float casts to null, so the elvis throws
                // IllegalArgumentException with the key as its message; an absent extra leaves
                // amount unchanged.
                amount = intent.extras?.get(AMOUNT_KEY)?.run {
                    this as? Float
                } ?: throw IllegalArgumentException(AMOUNT_KEY)
            }
            if (intent.hasExtra(PAYMENT_ID_KEY)) {
                // Same rule as the amount; the view model's paymentId is set before the WebView
                // can request a status check.
                viewModel.paymentId = intent.extras?.get(PAYMENT_ID_KEY)?.run {
                    this as? String
                } ?: throw IllegalArgumentException(PAYMENT_ID_KEY)
            }

        }
        // The WebView is built from a context derived from an empty Configuration, then the stored
        // language is reapplied through lingver.
        webView = WebView(createConfigurationContext(Configuration()))
        lingver.setLocale(this, lingver.getLanguage())
        lingver.updateLocale()
        webView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        webView.webViewClient = object : WebViewClient() {
            // Makes the status request happen at most once for this client.
            private var handled = false

            override fun onPageFinished(view: WebView, url: String) {
                // bindingOrNull may give null, in which case there is no progress bar to hide.
                bindingOrNull()?.progressBar?.hide()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.d("shouldOverrideUrl", url ?: "_")
                // Returning true cancels the navigation, so once the status is requested or the
                // activity is finishing, the page cannot navigate further.
                if (isFinishing || handled) return true
                // Intercepts the final redirect once and asks for the payment status.
                if (url == "https://my.wallet.example/app/cards/refillwallet/transaction/") {
                    viewModel.checkPaymentStatus()
                    handled = true
                    return true
                }
                // False lets the WebView load every other URL itself.
                return false
            }
        }
        viewModel.paymentStatus.observe(this) {
            val activity = this
            // Status 1 shows a yellow waiting dialog, 2 a success dialog with the amount, and any
            // other value an error dialog; every branch then gets the same listener and is shown.
            when (it.paymentStatus) {
                1 -> EvoStatusDialog.newInstance(
                    it.description,
                    getString(R.string.replenishment_waiting_text),
                    "",
                    R.drawable.ic_status_waiting,
                    R.color.yellow,
                    R.color.yellow,
                    R.color.yellow
                )

                2 -> {
                    // Shadows the field; the text is amount.formatDecimals() plus a space and
                    // R.string.abbr, used both in the message and as the third argument.
                    val amount = amount.formatDecimals() + " " + getString(R.string.abbr)
                    EvoStatusDialog.newInstance(
                        it.description,
                        getString(R.string.replenishment_success_text, amount),
                        amount
                    )
                }

                else -> EvoStatusDialog.newInstance(
                    it.description,
                    getString(R.string.replenishment_error_text),
                    "",
                    R.drawable.evoicon_error_circle,
                    R.color.status_error,
                    R.color.status_error,
                    R.color.status_error
                )
            }.apply {
                listener = (object : EvoStatusDialog.DismissListener {
                    override fun onDismiss() {
                        // Dismissing any of the dialogs clears the task, starts NavigatorActivity
                        // and finishes this screen, so back cannot return to the payment page.
                        with(Intent(activity, NavigatorActivity::class.java)) {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(this)
                        }
                        finish()
                    }
                })
                show(supportFragmentManager, "EvoStatusDialogSuccess")
                // The page is hidden while the result dialog is on screen.
                webView.hide()
            }
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // The cache and history are cleared and caching is disabled, so each load fetches the page
        // anew; JavaScript is enabled for the page's scripts.
        webView.clearCache(true)
        webView.clearHistory()
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(
                message: String, p1: Int, sourceID: String
            ) {
                // Console messages are ignored.
            }
        }
        binding.container.addView(webView)
        // Without extras or a URL extra, or with a null URL string, no page is loaded.
        val extras = intent.extras ?: return
        if (intent.hasExtra(URL_KEY)) {
            webView.loadUrl(extras.getString(URL_KEY) ?: return)
        }
    }

    /**
     * Assigned in initContent before any listener or observer can touch it.
     */
    lateinit var webView: WebView

    // No injector reaches this screen; the application's instance is the one an injection would give.
    var lingver: Lingver = Lingver.getInstance()
}
