/*
 * A phone-number field that formats typed digits through a MaskTextWatcher and checks the digits
 * against a regex. Layout attributes can replace the default mask and regex. Each mask change is
 * forwarded to the listener and then re-validated through handleText. Paste and setPhoneNumber
 * strip separators, keep only the trailing digits, and write the result back with a leading space.
 */
package com.app.basemodule.utils

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.MaskTextWatcher
import java.util.regex.Pattern

class PhoneNumberEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    /**
     * Built in init with this view as its target; its maskLength limits pasted input.
     */
    val maskedTextChangedListener: MaskTextWatcher
    private val pattern: Pattern
    val DEFAULT_MASK = "+998 ({##}) {###} {##} {##}"
    val DEFAULT_REGEX =
        "^(?:20|33|50|55|70|77|87|88|90|91|93|94|95|97|98|99)[0-9]{7}$"

    /**
     * Equals the digit count the default regex accepts (2-digit prefix + 7 digits = 9).
     */
    val maxLength = 9

    private var mask: String = DEFAULT_MASK
    private var regex: String = DEFAULT_REGEX

    /**
     * Only onMaskedTextChanged must be implemented; the two validity callbacks default to no-ops.
     */
    interface MaskedTextListener {
        fun onMaskedTextChanged(
            complete: Boolean,
            formatted: String,
            unformatted: String
        )

        fun onInvalidChanged(invalid: Boolean) {}

        fun onValidChanged(valid: Boolean) {}
    }

    var listener: MaskedTextListener? = null

    init {
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.PhoneNumberEditTextView)
            // A missing attribute falls back to the default, so mask and regex are never null.
            mask = styledAttributes.getString(R.styleable.PhoneNumberEditTextView_mask) ?: DEFAULT_MASK
            regex = styledAttributes.getString(R.styleable.PhoneNumberEditTextView_regex) ?: DEFAULT_REGEX
            styledAttributes.recycle()
        }

        // Compiled after the attributes are read, so a custom regex from the layout takes effect.
        pattern = Pattern.compile(regex)

        maskedTextChangedListener = MaskTextWatcher(
            mask,
            this,
            object : MaskTextWatcher.MaskListener {
                override fun onMaskChanged(
                    complete: Boolean,
                    formatted: String,
                    unformatted: String
                ) {
                    // The listener gets the raw mask result first, then the validity callbacks
                    // from handleText.
                    listener?.onMaskedTextChanged(complete, formatted, unformatted)
                    handleText(text = formatted)
                }
            }
        )

        addTextChangedListener(maskedTextChangedListener)
        // Autofill flags exist only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
    }

    /**
     * Reports both states on every change, so a listener sees valid and invalid as independent
     * flags.
     */
    private fun handleText(text: String) {
        listener?.onValidChanged(isValid(text))
        val isError = isInvalid(text)
        listener?.onInvalidChanged(isError)
    }

    fun isValid(text: String) = pattern.matcher(text).matches()

    /**
     * hitEnd() is true when matching ran out of input, so a prefix that could still become valid
     * is not an error: "9" is not invalid, while "12" fails at its first digit and is.
     */
    fun isInvalid(text: String): Boolean {
        val matcher = pattern.matcher(text) ?: return false
        return matcher.matches().not() && matcher.hitEnd().not()
    }

    fun setPhoneNumber(phoneNumber: String) {
        val formatted = phoneNumber.replace(" ", "")
            .replace("(", "")
            .replace(")", "")
            .replace("+", "")
            .replace("-", "")

        // For example, "+998 (90) 123-45-67" strips to 12 digits, keeps the last 9, "901234567",
        // and sets " 901234567"; anything that fails the regex leaves just " ".
        if (formatted.length > maxLength) {
            val finalString = formatted.substring(
                formatted.length - maxLength,
                formatted.length
            )
            if (isValid(finalString)) {
                setText(" $finalString")
            } else {
                setText(" ")
            }
        } else {
            if (isValid(formatted)) {
                setText(" $formatted")
            } else {
                setText(" ")
            }
        }
    }

    private fun pasteFromClipboard() {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboardManager.primaryClip
        val clipboardItem: CharSequence? = primaryClip?.getItemAt(0)?.text

        clipboardItem?.toString()?.let { copyText ->
            var formattedPhoneNumber = copyText.replace(" ", "")
                .replace("(", "")
                .replace(")", "")
                .replace("+", "")
                .replace("-", "")
            val maskLength = maskedTextChangedListener.maskLength

            // Keeps the trailing digits, so a country code in front of a full number is dropped.
            if (formattedPhoneNumber.length > maskLength) {
                formattedPhoneNumber = formattedPhoneNumber.substring(
                    formattedPhoneNumber.length - maskLength,
                    formattedPhoneNumber.length
                )
            }

            // An invalid value is reset and reported only when it fills the whole mask; a shorter
            // invalid paste keeps the text the default paste produced.
            if (isInvalid(formattedPhoneNumber)) {
                if (maskLength == formattedPhoneNumber.length) {
                    setText("")
                    setText(" ")
                    listener?.onInvalidChanged(true)
                }
            } else {
                setText("")
                setText(" $formattedPhoneNumber")
            }
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The default paste runs first, and its result is returned unchanged; pasteFromClipboard
        // then rewrites the text.
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> pasteFromClipboard()
        }
        return consumed
    }
}
