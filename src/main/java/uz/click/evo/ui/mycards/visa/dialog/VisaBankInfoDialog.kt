/*
 * Shows a dialog that renders an HTML string inside a WebView built in code, with a button that
 * closes it. newInstance puts the HTML and the button label into the fragment arguments.
 * onCreateView colors the system bars and inflates the layout. onViewCreated then builds the
 * WebView, sets up the loading spinner, link handling and button, loads the HTML and adds the
 * WebView to its container. However the dialog is dismissed, the optional listener is notified
 * afterwards.
 */
package uz.click.evo.ui.mycards.visa.dialog

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.app.basemodule.utils.lang.Lingver

import uz.click.evo.R
import uz.click.evo.core.base.DeepLinkService

class VisaBankInfoDialog : DialogFragment() {

    interface Listener{
        fun onDismiss()
    }

    /**
     * This is a plain field, not stored in arguments or saved state, so a fragment recreated by
     * the system has it null until it is set again.
     */
    var listener : Listener? = null

    companion object {
        /**
         * The keys "URL" and "BTN_TEXT" must match the ones read in onViewCreated. The "URL" value
         * is loaded as HTML content, not fetched as an address.
         */
        fun newInstance(url: String, btnText: String): VisaBankInfoDialog {
            val dialog = VisaBankInfoDialog()
            val bundle = Bundle()
            bundle.putString("URL", url)
            bundle.putString("BTN_TEXT", btnText)
            dialog.arguments = bundle
            return dialog
        }
    }
    override fun getTheme() =R.style.TransparentDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The status and navigation bar color setters exist only from API 21, so older devices
        // keep their default bar colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
       }
       return inflater.inflate(R.layout.dialog_visa_bank_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Without an activity there is no context for the WebView, so the dialog closes at once
        // instead of showing empty.
        if (activity == null) {
            dismiss()
            return
        }

        // Falls back to the activity itself if the configuration context cannot be made.
        val context = activity?.createConfigurationContext(Configuration()) ?: activity
        
        context?.also {
            val webView = WebView(it)
            webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webView.settings.javaScriptEnabled = true
            webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackground))
            
            webView.settings.defaultTextEncodingName = "utf-8"
            // The spinner stays visible until onPageFinished hides it, so if no HTML is loaded it
            // never disappears.
            val progress = requireView().findViewById<ProgressBar>(R.id.pbLoading)
            progress.show()
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    progress.gone()
                }

                // Returning true for every URL stops the WebView from navigating by itself. Links
                // go to DeepLinkService, and the dialog closes only when openLink reports that it
                // handled the link.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if(DeepLinkService.openLink(requireActivity(),url)){
                        dismiss()
                    }
                    return true
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
                    // Console output of the page is ignored
                }
            }
            
            requireView().findViewById<TextView>(R.id.btnOk).setOnClickListener {
                dismiss()
            }
            
            // If no label was passed, the button keeps the text from the layout.
            arguments?.also {bundle->
                bundle.getString("BTN_TEXT")?.also { text ->
                    requireView().findViewById<TextView>(R.id.btnOk).text = text
                }
            }
            
            // Using the asset base URL lets relative references in the HTML resolve to files in
            // the app's assets.
            arguments?.also {bundle->
                bundle.getString("URL")?.also { data ->
                    webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null)
                }
            }
            
            requireView().findViewById<FrameLayout>(R.id.flContainerWebView).addView(webView)
            // Applies the stored app language to the activity again after the WebView has been
            // created.
            Lingver.getInstance().setLocale(requireActivity(), Lingver.getInstance().getLanguage())
            Lingver.getInstance().initial()
        }
    }

    /**
     * This runs for every way of closing the dialog: the OK button, a handled deep link, or back
     * or outside taps, since the dialog is cancelable.
     */
    override fun onDismiss(dialog: DialogInterface){
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
