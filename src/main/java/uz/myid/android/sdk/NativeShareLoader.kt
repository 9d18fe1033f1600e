package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface

/**
 * The page's "NativeShare" (navigator.share through WebScripts' share script): the shared link
 * goes to the system's share sheet, with the title as its subject and the text before the link.
 */
class NativeShareLoader(private val activity: Activity) : WebPartLoader {

    @JavascriptInterface
    override fun share(url: String, title: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, listOf(text, url).filter { it.isNotEmpty() }.joinToString("\n"))
        activity.runOnUiThread { activity.startActivity(Intent.createChooser(intent, title)) }
    }
}
