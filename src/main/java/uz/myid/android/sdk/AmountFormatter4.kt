/*
 * Cleans typed amount text so that it keeps only digits and at most one dot, and works out where
 * the cursor should land in the cleaned text. formatWithCursor is the entry point: it runs
 * normalizeDecimal on the raw text, then passes both the raw input and the result to
 * mapCursorPosition. Commas are turned into dots before both steps, so the two steps agree on
 * which characters count.
 */
package uz.myid.android.sdk

object AmountFormatter4 {

    fun mapCursorPosition(
        input: y1p,
        formatted: String,
        hasDecimalSeparator: Boolean
    ): Long {
        // Computes the new cursor by counting the digits, plus the first dot when
        // hasDecimalSeparator is set, that lie before the loop bound in the old text. The count
        // becomes the index in formatted.
        var fixedInput = input
        val fixedString = fixedInput.k().replace(',', '.')
        if (fixedString != fixedInput.k()) {
            // A new input is built only when a comma was replaced, so the comparison and the
            // indexing below see dots.
            fixedInput = y1p.f(fixedInput, fixedString, 0L, null, 6, null)
        }

        if (formatted == fixedInput.k()) return fixedInput.j()

        // The loop bound is s4p.k applied to j(). It must not exceed the string length, or the
        // indexing throws.
        val originalCursorPos = s4p.k(fixedInput.j())
        var digitsInOriginalString = 0
        var decimalSeparatorFound = false

        // Example: in "1 2.5" with a bound of 4, the characters '1', ' ', '2' and '.' give a count
        // of 3, which is the spot just after the dot in "12.5".
        for (i in 0 until originalCursorPos) {
            val char = fixedInput.k()[i]
            val isDecimalPoint =
                (char == '.') && hasDecimalSeparator && !decimalSeparatorFound

            if (char.isDigit() || isDecimalPoint) {
                digitsInOriginalString++
                if (isDecimalPoint) {
                    decimalSeparatorFound = true
                }
            }
        }


        // The count is clamped to the formatted text's length, because dropped characters can make
        // formatted shorter than the count.
        val newCursorPos = digitsInOriginalString
            .coerceIn(0, formatted.length) // Ensure cursor doesn't exceed new bounds

        return t4p.a(newCursorPos)
    }

    fun formatWithCursor(
        input: y1p,
        showDecimalPart: Boolean,
        maxDecimalDigits: Int
    ): y1p {
        val formattedString = normalizeDecimal(
            input.k(),
            showDecimalPart,
            maxDecimalDigits
        )
        // showDecimalPart is passed as hasDecimalSeparator, so a dot is counted only when
        // normalizeDecimal also kept one.
        val newCursor = mapCursorPosition(
            input,
            formattedString,
            showDecimalPart
        )
        return y1p(formattedString, newCursor)
    }

    fun normalizeDecimal(
        input: String,
        showDecimalPart: Boolean,
        maxDecimalDigits: Int
    ): String {
        val fixedInput = input.replace(',', '.')
        val sb = StringBuilder()
        var hasDecimal = false

        // 1. Sanitize the input to keep only digits and one decimal point
        for (char in fixedInput) {
            when {
                char.isDigit() -> {
                    sb.append(char)
                }

                // Only the first dot is kept, and only when showDecimalPart is set; otherwise
                // every dot is dropped.
                char == '.' && !hasDecimal && showDecimalPart -> {
                    sb.append(char)
                    hasDecimal = true
                }

                // Ignore all other characters or multiple decimal points
            }
        }

        var result = sb.toString()

        // 2. Truncate decimal part if it's longer than allowed
        if (result.contains('.')) {
            // limit = 2 splits at the first dot. With maxDecimalDigits 2, "12.3456" becomes
            // "12.34", and "1." stays "1.".
            val parts = result.split('.', limit = 2)
            val integerPart = parts[0]
            // Take characters up to the allowed decimal digits
            val fractionalPart = (parts.getOrElse(1) { "" }).take(maxDecimalDigits)
            result = "$integerPart.$fractionalPart"
        }

        // 3. Remove leading zeros
        // Example: "0123" -> "123"; "007" -> "7"
        if (result.startsWith("0") && result.length > 1 && result[1] != '.') {
            val stripped = result.dropWhile { it == '0' }
            // If nothing is left or it starts with a decimal, prepend a '0'
            result = if (stripped.isEmpty() || stripped.startsWith('.')) {
                "0$stripped"
            } else {
                stripped
            }
        }

        // 4. Handle special case: "." -> "0."
        if (result == ".") {
            result = "0."
        }

        return result
    }
}
