/*
 * Shows supplied HTML in a dialog with a confirm button, and passes confirm taps and dismissals to
 * a listener. newInstance stores the markup and the button label as arguments. onViewCreated
 * builds a JavaScript-enabled WebView, loads the markup into it and adds it to the content
 * container. A progress bar stays visible until loading finishes.
 */
package uz.click.evo.ui.cardapplication.picktype.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Inject
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.ConfigProvider2
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogBankInfoBinding
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class BankInfoDialog : Hilt_BankInfoDialog<DialogBankInfoBinding>(DialogBankInfoBinding::inflate) {

    @Inject
    lateinit var configProvider: ConfigProvider2

    /**
     * Set through setDismissListener; while it is null, confirm taps and dismissals are ignored.
     */
    private var dismissListener: DismissListener? = null

    override fun getTheme(): Int = StyleIds.dialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for every dismissal. The confirm button does not dismiss the dialog, so closing it
        // on confirm is left to onConfirm.
        dismissListener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        // Without a host activity there is no context for the WebView or for launching links, so
        // the dialog closes at once.
        if (activity == null) {
            dismiss()
            return
        }
        val ctx = activity?.createConfigurationContext(Configuration()) ?: activity ?: return

        val webView = WebView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            settings.javaScriptEnabled = true
            setBackgroundColor(ContextColors.getColor(requireContext(), ColorIds.bankInfoBackground))
            settings.defaultTextEncodingName = "utf-8"
        }

        binding.progressBar.show()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Uses bindingOrNull, so a finish callback that arrives with no binding is
                // skipped.
                bindingOrNull?.progressBar?.hide()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Links are opened outside the dialog, never inside the WebView
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Both branches return true, so the WebView never navigates by itself. If no app
                // can handle the link, the exception is swallowed and the tap does nothing.
                return try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    true
                } catch (e: Exception) {
                    true
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {}
        }

        binding.confirmButton.setOnClickListener {
            dismissListener?.onConfirm()
        }

        // The URL argument is treated as HTML markup, not as an address: it is passed as data
        // below.
        val url by lazy { arguments?.get(URL) as? String }
        val btnText by lazy { arguments?.get(BTN_TEXT) as? String }

        btnText?.let {
            binding.confirmButton.text = it
        }

        // Relative references in the markup resolve against the app's assets folder; a null
        // argument leaves the WebView blank.
        webView.let { wv ->
            url?.let { text ->
                wv.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "utf-8", null)
            }
        }

        binding.contentContainer.addView(webView)
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.apply {
            statusBarColor = ContextColors.getColor(resources, ColorIds.bankInfoBackground, null)
        }
        dialog?.window?.apply {
            navigationBarColor = ContextColors.getColor(resources, ColorIds.bankInfoBackground, null)
        }
    }

    /**
     * This is a plain field that is not saved in the arguments, so a recreated dialog has no
     * listener until this is called again.
     */
    fun setDismissListener(listener: DismissListener) {
        this.dismissListener = listener
    }

    interface DismissListener {
        fun onConfirm()
        fun onDismiss()
    }

    companion object {
        private const val BTN_TEXT = "BTN_TEXT"
        private const val URL = "URL"

        /**
         * Either value may be null; then the button keeps its layout text or the page stays blank.
         */
        fun newInstance(url: String?, btnText: String?): BankInfoDialog {
            return BankInfoDialog().apply {
                val bundle = Bundle()
                bundle.putString(URL, url)
                bundle.putString(BTN_TEXT, btnText)
                arguments = bundle
            }
        }
    }
}
