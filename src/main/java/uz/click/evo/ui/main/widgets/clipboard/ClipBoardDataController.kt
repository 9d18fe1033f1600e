package uz.click.evo.ui.main.widgets.clipboard

import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uz.myid.android.sdk.ClipboardHelper
import uz.myid.android.sdk.ClipboardUtilsKt

/**
 * The text on the system clipboard that the clipboard widget offers. Written from
 * ClipBoardWidgetViewModel's calls (its import names it under the obfuscated `sk`; it stands nowhere):
 * the text as a flow, updated on each clipboard change; clearing empties the clipboard.
 */
class ClipBoardDataController(context: Context) {

    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val text = MutableStateFlow(readText())

    init {
        clipboard.addPrimaryClipChangedListener { text.value = readText() }
    }

    private fun readText(): String? =
        if (ClipboardUtilsKt.hasClipText(clipboard)) ClipboardUtilsKt.getClipText(clipboard) else null

    fun clipboardFlow(): StateFlow<String?> = text.asStateFlow()

    fun currentText(): String = readText().orEmpty()

    fun clearClipboard() {
        ClipboardHelper.clearClipboard(clipboard)
        text.value = null
    }
}
