package uz.click.evo.utils.amountedittext

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import uz.click.evo.utils.amountedittext.controller.DeleteController
import uz.click.evo.utils.amountedittext.controller.InputController

/**
 * The amount field of the payment and transfer screens: the typed number is kept as digits with at
 * most one dot and two decimals, shown with a space between thousands and followed by the currency
 * suffix ("1 250.5 UZS"). Each change reports the value (null while the field is empty) and the
 * formatted number to the listener. Written from its callers.
 */
open class AmountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle,
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    /** The suffix after the number, with its leading space (" UZS"). */
    var currency: String = ""

    private var valueChangedListener: ((Double?, String) -> Unit)? = null

    private var selfChange = false

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (selfChange) return
            applyText(s?.toString().orEmpty())
        }
    }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addTextChangedListener(watcher)
    }

    @JvmName("applyCurrency")
    fun setCurrency(currency: String) {
        this.currency = currency
        applyText(text?.toString().orEmpty())
    }

    /** The typing rules of a subclass; null keeps the dot and two decimals. */
    open fun getInputController(): InputController? = null

    /** The length limit of a subclass applied when text is removed; null keeps any length. */
    open fun getDeleteController(): DeleteController? = null

    fun setOnValueChangedListener(listener: (Double?, String) -> Unit) {
        valueChangedListener = listener
    }

    private fun applyText(raw: String) {
        val number = numberPart(raw)
        val formatted = format(number)
        val shown = if (formatted.isEmpty()) "" else formatted + currency
        if (shown != raw) {
            selfChange = true
            setText(shown)
            setSelection(formatted.length)
            selfChange = false
        }
        valueChangedListener?.invoke(number.toDoubleOrNull(), formatted)
    }

    /** The digits of the text before the suffix, with the first dot and at most two decimals. */
    private fun numberPart(raw: String): String {
        val withoutSuffix = if (currency.isNotEmpty() && raw.endsWith(currency)) raw.dropLast(currency.length) else raw
        val input = getInputController()
        val decimals = input?.decimalCount ?: MAX_DECIMALS
        val maxLength = minOf(input?.maxLength ?: Int.MAX_VALUE, getDeleteController()?.maxLength ?: Int.MAX_VALUE)
        val out = StringBuilder()
        var dot = -1
        for (c in withoutSuffix) {
            if (out.length >= maxLength) break
            when {
                c.isDigit() -> if (dot < 0 || out.length - dot <= decimals) out.append(c)
                (c == '.' || c == ',' || c == input?.decimalSeparator) && dot < 0 && decimals > 0 -> {
                    dot = out.length
                    out.append('.')
                }
            }
        }
        // Leading zeros are dropped, but one stays before a dot ("0.5").
        while (out.length > 1 && out[0] == '0' && out[1] != '.') out.deleteCharAt(0)
        if (out.isNotEmpty() && out[0] == '.') out.insert(0, '0')
        return out.toString()
    }

    private fun format(number: String): String {
        if (number.isEmpty()) return ""
        val dot = number.indexOf('.')
        val whole = if (dot < 0) number else number.substring(0, dot)
        val grouped = whole.reversed().chunked(3).joinToString(" ").reversed()
        return if (dot < 0) grouped else grouped + number.substring(dot)
    }

    private companion object {
        const val MAX_DECIMALS = 2
    }
}
