package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches a card expiry field: keeps its text in the MM/YY form (the slash follows the second
 * digit) and hands on the text with whether it holds a whole date whose month is 01 to 12.
 * For example, typing "1227" shows "12/27" and reports it complete; "13/27" is not complete.
 * Written from its callers (AddCardFragment, GalleryHandTypeDialog): it stands nowhere in the
 * recovered source.
 */
abstract class CardInputWatcher(private val input: EditText) : TextWatcher {

    private var formatting = false

    abstract fun onInputChanged(raw: String, isComplete: Boolean)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // setText below comes back here; that pass is skipped.
        if (formatting || s == null) return
        val digits = s.filter { it.isDigit() }.take(4).toString()
        val formatted = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
        if (formatted != s.toString()) {
            formatting = true
            input.setText(formatted)
            input.setSelection(formatted.length)
            formatting = false
        }
        val month = digits.take(2).toIntOrNull()
        onInputChanged(formatted, digits.length == 4 && month != null && month in 1..12)
    }
}
