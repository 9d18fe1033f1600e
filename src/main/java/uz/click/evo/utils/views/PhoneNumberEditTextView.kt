/*
 * A phone-number EditText that formats typing through a MaskTextWatcher and reports validity
 * against a regex. The constructor reads the mask and regex from XML attributes, compiles the
 * pattern and installs the watcher. Each mask change forwards the extracted value to the listener
 * and then re-checks it. Picked contacts and pasted text have separators stripped, keep only their
 * trailing digits and are written back with a leading space so the watcher reformats them.
 */
package uz.click.evo.utils.views

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import java.util.regex.Matcher
import java.util.regex.Pattern
import uz.click.evo.R
import uz.myid.android.sdk.MaskTextWatcher

class PhoneNumberEditTextView : EditText {
    var listener: Listener? = null

    private val pattern: Pattern
    private val maskedTextChangedListener: MaskTextWatcher

    val DEFAULT_MASK = "+998 ({##}) {###} {##} {##}"
    private var mask = DEFAULT_MASK
    /**
     * Accepts exactly nine digits starting with 9, for example "901234567".
     */
    val DEFAULT_REGEX = "^(9)[0-9]{8}$"
    private var regex = DEFAULT_REGEX
    /**
     * Number of trailing digits contactPicked keeps; it matches the nine digits the default regex
     * accepts.
     */
    val maxLength: Int = 9

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.editTextStyle
    ) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.PhoneNumberEditTextView)
            // Index 0 holds the mask attribute, index 1 the validation regex
            mask = typedArray.getString(0) ?: DEFAULT_MASK
            regex = typedArray.getString(1) ?: DEFAULT_REGEX
            typedArray.recycle()
        }
        // Compiled only after the attributes are read, so a custom regex is the one used. Being a
        // val, the pattern cannot change later.
        pattern = Pattern.compile(regex)
        maskedTextChangedListener =
            MaskTextWatcher(mask, this, object : MaskTextWatcher.MaskListener {
                override fun onMaskChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    listener?.onTextChanged(maskFilled, extractedValue, formattedValue)
                    // The listener gets the raw callback first, then onValidChanged and
                    // onShouldShowErrorChanged for the same extracted value.
                    checkValid(extractedValue)
                }
            })
        addTextChangedListener(maskedTextChangedListener)
    }

    fun contactPicked(phoneNumber: String) {
        val normalizedPhoneNumber =
            phoneNumber.replace(" ", "").replace("(", "").replace(")", "").replace("+", "")
                .replace("-", "")
        // Example: "+998 (90) 123-45-67" normalizes to "998901234567". That is 12 characters, so
        // the last 9, "901234567", are kept. They are valid, so the text becomes " 901234567".
        // Invalid input leaves just " ".
        if (normalizedPhoneNumber.length > maxLength) {
            val intercepted =
                normalizedPhoneNumber.substring(normalizedPhoneNumber.length - maxLength, normalizedPhoneNumber.length)
            if (isValid(intercepted)) {
                setText(" $intercepted")
            } else {
                setText(" ")
            }
        } else {
            if (isValid(normalizedPhoneNumber)) {
                setText(" $normalizedPhoneNumber")
            } else {
                setText(" ")
            }
        }
    }

    private fun checkValid(text: String) {
        listener?.onValidChanged(isValid(text))
        listener?.onShouldShowErrorChanged(shouldShowInvalidMessage(text))
    }

    private fun isValid(text: String): Boolean {
        return pattern.matcher(text).matches()
    }

    private fun shouldShowInvalidMessage(text: String): Boolean {
        val m: Matcher = pattern.matcher(text)
        // hitEnd is true when the matcher reached the end of the input, so more digits could still
        // complete a match. The error shows only for text that fails and cannot be such a prefix.
        // For example, "8" fails at its first character, so the error shows, while "90" does not
        // show it.
        return if (m != null && !m.matches() && !m.hitEnd()) {
            true
        } else {
            false
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Super runs first so the paste is already applied. onTextPaste then replaces it with the
        // normalized value.
        val consumed = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste)
            onTextPaste()
        return consumed
    }

    // Re-applies pasted clipboard text as digits only, keeping the trailing part that fits the mask
    private fun onTextPaste() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val item = clipboard.primaryClip?.getItemAt(0)
        if (item?.text != null) {
            val pasteData = item.text.toString()
            val text =
                pasteData.replace(" ", "").replace("(", "").replace(")", "").replace("+", "")
                    .replace("-", "")
            val acceptableLength = maskedTextChangedListener.maskLength
            val result: String
            result = if (text.length > acceptableLength) {
                text.substring(text.length - acceptableLength, text.length)
            } else {
                text
            }
            // Invalid text shorter than the mask is left as super pasted it. Only a full-length
            // invalid result is cleared, and it raises the error directly.
            if (shouldShowInvalidMessage(result)) {
                if (acceptableLength == result.length) {
                    setText("")
                    setText(" ")
                    listener?.onShouldShowErrorChanged(true)
                }
            } else {
                setText("")
                setText(" $result")
            }
        }
    }

    interface Listener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
        fun onValidChanged(isValid: Boolean)
        fun onShouldShowErrorChanged(shouldShow: Boolean)
    }
}
