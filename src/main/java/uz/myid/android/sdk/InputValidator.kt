/*
 * Checks text input against an optional regex, or against length limits when there is no regex,
 * and builds localized error messages. Construction compiles the pattern and init derives a short
 * readable form for hints; the message methods prefer a custom message, then that hint, then
 * generic texts.
 */
package uz.myid.android.sdk

import android.content.Context
import java.util.regex.Pattern

internal class InputValidator(regex: String?, val minLength: Int?, val maxLength: Int?, private val customMessage: String?) {
	companion object

    private val pattern = if(regex.isNullOrEmpty()) null else Pattern.compile(regex)
    private var patternText: String? = null

    init {
        try {
            if(!regex.isNullOrEmpty()) {
                // Any exception here is swallowed, leaving patternText null so the generic
                // invalid-format text is used.
                val format = RegexFormat(regex)
                if(!format.isComplex()) {
                    // Short patterns are shown to the user as the expected format
                    val text = format.toPlainText().replace("^", "").replace("$", "")
                    // Forms of 50 characters or more are discarded, with the same fallback.
                    if(text.length < 50)
                        patternText = text
                }
            }
        }
        catch (_: Exception) {}
    }


    /**
     * Returns null for valid input; otherwise the first available source wins: custom message,
     * format hint, generic format text, then length texts.
     */
    fun validationMessage(context: Context, value: String): String? {
        if(!isValid(value)) {
            if(customMessage == null) {
                if(patternText != null)
                    return context.getString(R.string.validation_format_hint) + " " + patternText
                else if(pattern != null)
                    return context.getString(R.string.validation_invalid_format)
                else if(maxLength != null && minLength != null)
                    return context.getString(R.string.validation_length_range, minLength.toString(), maxLength.toString())
                else if(minLength != null)
                    return context.getString(R.string.validation_min_length, minLength.toString())
                else if(maxLength != null)
                    return context.getString(R.string.validation_max_length, maxLength.toString())
            }
            else
                return customMessage
        }
        return null
    }


    fun defaultMessage(context: Context): String {
        if(customMessage == null) {
            if(patternText != null)
                return context.getString(R.string.validation_format_hint) + " " + patternText
            return context.getString(R.string.validation_invalid_format)
        }
        return customMessage
    }


    /**
     * A pattern alone decides and length limits are then ignored; with neither, every value fails.
     * Example: no pattern, minLength 3: "ab" fails, "abcd" passes.
     */
    fun isValid(value: String?): Boolean {
        if (value == null)
            return false

        // Without a pattern the length limits decide
        return pattern?.matcher(value)?.matches()
            ?: if(maxLength != null || minLength != null) ((minLength ?: 0) <= value.length && ((maxLength ?: 10_000_000) >= value.length)) else false
    }


    /**
     * True only when the text fails and the matcher stopped before the end, so appending cannot
     * help; with \d{3}, "1a" gives true, "12" false.
     */
    fun isInvalidPrefix(value: String): Boolean {
        return pattern?.matcher(value)?.run { !matches() && !hitEnd() } == true
    }
}
