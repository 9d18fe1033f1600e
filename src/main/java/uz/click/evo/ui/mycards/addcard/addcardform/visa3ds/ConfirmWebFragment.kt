/*
 * Loads the confirmation URL from a ConfirmInfo argument into a WebView, and ends the hosting
 * activity with RESULT_OK when a finished page matches the check address. newInstance stores the
 * ConfirmInfo under "INFO", and onViewCreated calls loadConfirmUrl to read it back. The WebView
 * cache and history are cleared and caching is turned off before loading, so each attempt fetches
 * fresh pages.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.visa3ds

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentConfirmWebBinding
import uz.myid.android.sdk.ConfirmInfo
import com.app.basemodule.extensions.gone

@AndroidEntryPoint
class ConfirmWebFragment :
    Hilt_ConfirmWebFragment<FragmentConfirmWebBinding>(FragmentConfirmWebBinding::inflate) {

    companion object {
        fun newInstance(info: ConfirmInfo): ConfirmWebFragment {
            return ConfirmWebFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("INFO", info)
                }
            }
        }
    }

    private fun loadConfirmUrl() {
        val info by lazy { arguments?.get("INFO") as? ConfirmInfo }

        // Without a ConfirmInfo nothing is loaded and the WebView stays blank; the later !! relies
        // on this early return.
        info ?: return

        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs after every finished page, including intermediate ones, so the progress bar
                // hides on the first page load.
                bindingOrNull?.progressBar?.gone()
                // Finish with success once the flow reaches the check page
                if (url == "https://wallet.example/app/visa/3ds/check" && isVisible) {
                    activity?.apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
        binding.webView.loadUrl(info!!.url)
        binding.webView.settings.javaScriptEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadConfirmUrl()
    }
}
