/*
 * Checks input against a regular expression or, without one, against optional length bounds, and
 * builds the matching error text. For a pattern, init also tries to generate a short example
 * string with Generex for the error messages.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context

import com.mifmif.common.regex.Generex

import java.util.regex.Pattern

import uz.click.evo.R

class ValidatorWithRegex(
    regexPattern: String?,
    val minLength: Int? = null,
    val maxLength: Int? = null,
    val errorMessage: String? = null
) {
    var pattern: Pattern?
    var generated: String? = null

    init {
        if (!regexPattern.isNullOrEmpty()) {
            pattern = Pattern.compile(regexPattern)
            try {
                val generex = Generex(regexPattern)
                if (!generex.isInfinite) {
                    // A sample from a finite pattern, with ^ and $ removed, is kept only under 50
                    // characters; an infinite pattern or a Generex failure leaves generated null.
                    val sample = generex.random().replace("^", "").replace("$", "")
                    if (sample.length < 50)
                        generated = sample
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            pattern = null
        }
    }


    fun isValid(text: String?): Boolean {
        return if (text == null) {
            false
        } else {
            // A pattern decides alone and the bounds are ignored; without one, a missing bound
            // defaults to 0 or 10000000, e.g. minLength 3 accepts "abcd", and with neither bound
            // every text fails.
            pattern?.matcher(text)?.matches() ?: if (minLength != null || maxLength != null) {
                minLength ?: 0 <= text.length && (maxLength
                    ?: 10000000) >= text.length
            } else {
                false
            }
        }
    }

    fun shouldShowInvalidMessage(text: String): Boolean {
        val matcher = pattern?.matcher(text)
        // hitEnd means the matcher reached the end of the input, so more typing might still match;
        // the message shows only when no extension can fix the text.
        return matcher != null && !matcher.matches() && !matcher.hitEnd()
    }

    /**
     * Tries the custom message, the format text with the example, the short format text, then
     * length messages; null when the text is valid or nothing applies.
     */
    fun getErrorMessage(context: Context, text: String?): String? {
        if (isValid(text))
            return null

        if (errorMessage != null) {
            return errorMessage
        }

        if (generated != null) {
            return context.getString(R.string.invalid_format) + " " + generated!!
        }

        if (pattern != null) {
            return context.getString(R.string.invalid_format_short)
        }

        if(maxLength != null && minLength != null)
            return context.getString(R.string.error_message_with_min_and_max, minLength.toString(), maxLength.toString())

        if (minLength != null)
            return context.getString(R.string.error_message_with_min, minLength.toString())

        if (maxLength != null)
            return context.getString(R.string.error_message_with_max, maxLength.toString())

        return null
    }

    fun getInvalidMessage(context: Context): String {
        if (errorMessage != null) {
            return errorMessage
        }

        if (generated != null) {
            return context.getString(R.string.invalid_format) + " " + generated!!
        }

        return context.getString(R.string.invalid_format_short)
    }
}
