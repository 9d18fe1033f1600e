/*
 * Copies text to the system clipboard as a plain-text clip labelled "payload", replacing the
 * current primary clip, through the ClipboardPort interface.
 */
package uz.myid.android.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardWriter(private val context: Context) : ClipboardPort {
    override fun copyToClipboard(text: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("payload", text)
        clipboard.setPrimaryClip(clip)
    }

    companion object
}
