/*
 * Edit text that lets the standard paste run and then replaces its content with a reformatted copy
 * of the clipboard's first item. Spaces are stripped first. The first two characters are checked
 * with matchesEmptyString and the rest with matchesDigits. The result is written with spaces
 * between the groups, and any part that fails its check is left empty.
 */
package uz.click.evo.utils.passportinput

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import uz.myid.android.sdk.StringUtils

class PassportEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    companion object {
        const val MAX_LENGTH = 8
    }

    // Splits pasted text into the series and space-grouped digits.
    fun pasteFromClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val item = clipboard.primaryClip?.getItemAt(0)
        if (item?.text != null) {
            val value = item.text.toString().replace(" ", "")
            // With nine or more characters the text is split at 2, 5 and 7, so "AB1234567" becomes
            // "AB 123 45 67". part4 takes everything that remains, so longer input keeps its extra
            // digits in the last group.
            if (value.length >= MAX_LENGTH + 1) {
                val result = StringBuilder("")
                val part1 = StringBuilder(value.substring(0, 2))
                val part2 = StringBuilder(value.substring(2, 5))
                val part3 = StringBuilder(value.substring(5, 7))
                val part4 = StringBuilder(value.substring(7))
                val last = StringBuilder(part2).append(" ").append(part3).append(" ").append(part4)

                val first = if (StringUtils.matchesEmptyString(part1.toString())) {
                    part1.toString()
                } else ""

                val second = if (StringUtils.matchesDigits(last.toString().replace(" ", ""))) {
                    last.toString()
                } else ""
                result.append(first).append(" ").append(second)
                setText(result.toString())
            } else {
                // Shorter input gets a space after the third and fifth digit, so "AB12345" becomes
                // "AB 123 45 " with a trailing space.
                if (value.length >= 2) {
                    val part1 = StringBuilder(value.substring(0, 2))
                    val part2 = StringBuilder(value.substring(2))
                    if (StringUtils.matchesEmptyString(part1.toString())) {
                        setText("$part1 ")
                    } else {
                        // A cleared prefix still leaves the separating space at the start of the
                        // final text.
                        part1.setLength(0)
                    }

                    val last = StringBuilder("")
                    // If the rest is not all digits, the text stays as set with the prefix, or
                    // else as the standard paste left it.
                    if (StringUtils.matchesDigits(part2.toString())) {
                        part2.forEachIndexed { index, c ->
                            last.append(c)
                            if (index == 2 || index == 4) {
                                last.append(" ")
                            }
                        }
                        setText(StringBuilder("").append(part1).append(" ").append(last).toString())
                    }
                } else {
                    // One character or an empty value is kept only if it passes
                    // matchesEmptyString; otherwise the field is cleared.
                    if (StringUtils.matchesEmptyString(value)) {
                        setText(value)
                    } else {
                        setText("")
                    }
                }
            }
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // super runs first, so the standard paste happens and is then overwritten; the return
        // value is always super's result.
        val consumed = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            pasteFromClipboard()
        }
        return consumed
    }
}
