/*
 * Reformats an EditText while the user edits it, once at least three digits are present. Input
 * that starts with one of the three card prefixes is cut to 16 digits and shown in groups of four;
 * any other input is cut to 9 digits and shown as 2-3-2-2. beforeTextChanged records whether the
 * edit only added text, and afterTextChanged uses that flag to step the cursor past or back over
 * an inserted space.
 */
package uz.click.evo.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Subclasses must implement afterTextWithoutPattern to receive the card digits.
 */
abstract class CardNumberOrPhoneFormatWatcher(val editText: EditText) : TextWatcher {

    var isTyped = true

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // True when the edit replaced no existing characters, meaning a pure insertion; any
        // deletion or replacement makes it false.
        isTyped = count <= 0
    }

    override fun afterTextChanged(s: Editable?) {
        // Spaces are stripped so the grouping is rebuilt from bare digits each time; with fewer
        // than three characters the text is left as entered.
        editText.text.toString().replace(" ", "")?.let { number ->

            if (number.length >= 3) {

                if (number.startsWith(UZCARD) || number.startsWith(HUMO) ||
                    number.startsWith(UZCARD_NEW)
                ) {
                    var newNumber = number
                    var cursorPosition = editText.selectionStart

                    if (newNumber.length >= CARD_NUMBER_LENGTH)
                        newNumber = newNumber.substring(0, CARD_NUMBER_LENGTH)

                    newNumber = when {

                        // Example: the 10 digits 8600123456 fall to the >= 8 case and become 8600
                        // 1234 56, with spaces at indexes 4, 9 and 14.
                        newNumber.length >= 12 -> newNumber.substring(0, 4) + " " + newNumber.substring(
                            4,
                            8
                        ) + " " + newNumber.subSequence(8, 12) + " " + newNumber.substring(
                            12
                        )

                        newNumber.length >= 8 -> newNumber.substring(0, 4) + " " + newNumber.substring(
                            4,
                            8
                        ) + " " + newNumber.substring(8)

                        newNumber.length >= 4 -> newNumber.substring(0, 4) + " " + newNumber.substring(
                            4
                        )
                        else -> newNumber
                    }


                    // Positions 5, 10 and 15 sit right after a space. Typing the fifth digit
                    // leaves the cursor at 5 in 86001, which becomes 8600 1, so the cursor moves
                    // to 6; a deletion moves it back to 4, before the space.
                    if (isTyped) {

                        if (cursorPosition == 5 || cursorPosition == 10 || cursorPosition == 15)
                            cursorPosition++
                    } else {
                        if (cursorPosition == 5 || cursorPosition == 10 || cursorPosition == 15)
                            cursorPosition--
                    }

                    // Truncation to 16 digits can leave the cursor past the end, and setSelection
                    // throws for an index beyond the text length.
                    if (cursorPosition > newNumber.length) {
                        cursorPosition = newNumber.length
                    }


                    // Detached so that setText does not re-enter this watcher; it is re-added only
                    // after the selection is set.
                    editText.removeTextChangedListener(this)


                    editText.setText(newNumber)
                    // Receives the spaceless digits, at most 16, not the formatted text.
                    afterTextWithoutPattern(number.take(CARD_NUMBER_LENGTH))
                    editText.setSelection(cursorPosition)
                    editText.addTextChangedListener(this)
                } else {

                    var newNumber = number

                    var cursorPosition = editText.selectionStart
                    if (newNumber.length >= 9)
                        newNumber = newNumber.substring(0, 9)

                    // Example: 901234567 becomes 90 123 45 67.
                    newNumber = when {

                        newNumber.length >= 7 -> newNumber.substring(0, 2) + " " + newNumber.substring(
                            2,
                            5
                        ) + " " + newNumber.subSequence(5, 7) + " " + newNumber.substring(
                            7
                        )

                        newNumber.length >= 5 -> newNumber.substring(0, 2) + " " + newNumber.substring(
                            2,
                            5
                        ) + " " + newNumber.substring(5)

                        newNumber.length >= 2 -> newNumber.substring(
                            0,
                            2
                        ) + " " + newNumber.substring(2)
                        else -> newNumber
                    }

                    // Spaces sit at indexes 2, 6 and 9. The cursor is moved off the separator
                    // in the direction of the edit.
                    if (cursorPosition == 3 || cursorPosition == 7 || cursorPosition == 10)
                        if (isTyped) cursorPosition++ else cursorPosition--

                    if (cursorPosition > newNumber.length) {
                        cursorPosition = newNumber.length
                    }

                    editText.removeTextChangedListener(this)
                    editText.setText(newNumber)
                    editText.setSelection(cursorPosition)
                    editText.addTextChangedListener(this)
                }


            }

        }
    }

    /**
     * Called only in the card branch, never for phone-style input.
     */
    abstract fun afterTextWithoutPattern(cardNumber: String)

    companion object {
        private const val UZCARD = "860"
        private const val HUMO = "986"
        private const val UZCARD_NEW = "900"
        const val CARD_NUMBER_LENGTH = 16

    }

}
