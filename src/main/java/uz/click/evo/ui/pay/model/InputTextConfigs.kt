/*
 * Reads a text input field's settings from an options map. Mask, regex, error message and bounds
 * have no default and come back null when absent, while the other getters fall back to an empty
 * string, false or TEXT.
 */
package uz.click.evo.ui.pay.model

import java.util.HashMap

object InputTextConfigs : BaseConfigs() {

    fun getPlaceHolder(options: HashMap<String, Any>): String {
        return (options[placeholder] as String?) ?: ""
    }

    fun getHint(options: HashMap<String, Any>): String {
        return (options[hint] as String?) ?: ""
    }

    /**
     * Bounds arrive as Double and are truncated, so 5.9 gives 5; a present non-Double value
     * throws.
     */
    fun getMin(options: HashMap<String, Any>): Int? {
        return (options[min] as Double?)?.toInt()
    }

    fun getMax(options: HashMap<String, Any>): Int? {
        return (options[max] as Double?)?.toInt()
    }

    fun getMask(options: HashMap<String, Any>): String? {
        return (options[mask] as String?)
    }

    fun getRegex(options: HashMap<String, Any>): String? {
        return (options[regex] as String?)
    }

    /**
     * A missing flag means no QR scanner.
     */
    fun isQrScanner(options: HashMap<String, Any>): Boolean {
        return (options[qrScanner] as Boolean?) ?: false
    }

    /**
     * An absent or unknown keyboard string, such as "numpad", yields TEXT rather than null.
     */
    fun getKeyboard(options: HashMap<String, Any>): InputMethod {
        val inputMethod = options[keyboard] as String?

        return if (inputMethod != null) {
            InputMethod.getByType(inputMethod) ?: InputMethod.TEXT
        } else {
            InputMethod.TEXT
        }
    }

    fun getErrorMessage(options: HashMap<String, Any>): String? {
        return options[errorMessage] as String?
    }

    fun getValue(options: HashMap<String, Any>): String {
        return (options[value] as String?) ?: ""
    }

    const val placeholder = "placeholder"
    const val value = "value"
    const val hint = "hint"
    const val min = "min"
    const val max = "max"
    const val mask = "mask"
    const val regex = "regex"
    const val qrScanner = "qr_scanner"
    const val keyboard = "keyboard"
    const val errorMessage = "error_message"
}
