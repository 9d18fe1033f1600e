package uz.click.evo.ui.promo.promofromhome

import android.webkit.WebChromeClient

// Swallows console output of the page
internal class FromHomeChromeClient : WebChromeClient() {
    override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
    }
}
