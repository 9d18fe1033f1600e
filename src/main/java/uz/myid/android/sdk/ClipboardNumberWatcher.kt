/*
 * Turns clipboard text into an offer of a card or phone number. observeClipboard wraps the
 * clipboard's change listener in a callback flow that emits the current text at once and again on
 * every change. That flow is combined with the cleared value. clear stores the current text, so
 * the same text maps to Empty until different text arrives.
 */
package uz.myid.android.sdk

import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import uz.click.evo.screens.transfer.history.core.models.ClipboardType

/**
 * The card or phone number on the clipboard (ClipboardDataController): 16 digits read as a card,
 * 9 or 12 digits as a phone; clear drops the value offered until the clipboard changes.
 */
class ClipboardNumberWatcher(context: Context) : ClipboardDataController {

    private val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    private val cleared = MutableStateFlow<String?>(null)

    /**
     * Returns an empty string when there is no clip or the clip has no items, which then maps to
     * Empty.
     */
    private fun current(): String =
        clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString().orEmpty()

    override fun observeClipboard(): Flow<ClipboardState> = callbackFlow {
        val listener = ClipboardManager.OnPrimaryClipChangedListener { trySend(current()) }
        trySend(current())
        clipboard.addPrimaryClipChangedListener(listener)
        // The listener is removed when the collector cancels.
        awaitClose { clipboard.removePrimaryClipChangedListener(listener) }
    }.combine(cleared) { text, clearedText ->
        val digits = text.filter { it.isDigit() }
        when {
            // This is checked first and compares raw text, so cleared text stays Empty even if it
            // holds 16 digits.
            text == clearedText -> ClipboardState.Empty
            // Non-digits are dropped before counting. For example, "1111-2222 3333 4444" has 16
            // digits and is offered as "1111 2222 3333 4444".
            digits.length == 16 -> ClipboardState.Available(ClipboardType.CARD, digits.chunked(4).joinToString(" "), text)
            // A phone is offered as bare digits. Any other count, such as 10, gives Empty.
            digits.length == 9 || digits.length == 12 -> ClipboardState.Available(ClipboardType.PHONE, digits, text)
            else -> ClipboardState.Empty
        }
    }

    override fun clear() {
        cleared.value = current()
    }
}
