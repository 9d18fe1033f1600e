/*
 * Reads typed settings for a text input field from a loosely typed options map, keyed by the
 * constants declared here. Each getter casts the raw value and substitutes a default when the key
 * is missing or null: empty strings for hint, placeholder and value, TEXT for the keyboard, LIST
 * for suggestions, false for the two flags, and null for the rest. A value stored under a key with
 * a different type makes the cast throw instead of falling back.
 */
package uz.click.evo.data.local.dto.pay

object InputTextConfigs : BaseConfigs() {
    const val errorMessage: String = "error_message"
    const val keyboard: String = "keyboard"
    const val hint: String = "hint"
    const val value: String = "value"
    const val mask: String = "mask"
    const val max: String = "max"
    const val min: String = "min"
    const val minLines: String = "minLines"
    const val placeholder: String = "placeholder"
    const val qrScanner: String = "qr_scanner"
    const val readonly: String = "readonly"
    const val regex: String = "regex"
    const val suggestions: String = "suggestions"

    fun getErrorMessage(options: Map<String, Any?>): String? = options[errorMessage] as String?
    fun getHint(options: Map<String, Any?>): String = options[hint] as String? ?: ""
    fun getKeyboard(options: Map<String, Any?>): InputMethod {
        // A missing keyboard option and an unrecognized type string such as "date" both end up as
        // TEXT.
        val type = options[keyboard] as String? ?: return InputMethod.TEXT
        return InputMethod.getByType(type) ?: InputMethod.TEXT
    }
    fun getMask(options: Map<String, Any?>): String? = options[mask] as String?
    fun getMax(options: Map<String, Any?>): Int? = (options[max] as Double?)?.toInt()
    /**
     * Numeric options must be stored as Double for these casts; toInt truncates, so 2.7 becomes 2.
     */
    fun getMin(options: Map<String, Any?>): Int? = (options[min] as Double?)?.toInt()
    fun getMinLines(options: Map<String, Any?>): Int? = (options[minLines] as Double?)?.toInt()
    fun getPlaceHolder(options: Map<String, Any?>): String = options[placeholder] as String? ?: ""
    fun getRegex(options: Map<String, Any?>): String? = options[regex] as String?
    fun getSuggestions(options: Map<String, Any?>): Suggestion {
        // A missing option is searched as an empty string, matches nothing and falls back to LIST.
        return Suggestion.findByValue(options[suggestions] as String? ?: "")
    }
    fun getValue(options: Map<String, Any?>): String = options[value] as String? ?: ""
    fun isQrScanner(options: Map<String, Any?>): Boolean = (options[qrScanner] as Boolean?) ?: false
    fun isReadOnly(options: Map<String, Any?>): Boolean = (options[readonly] as Boolean?) ?: false

    enum class Suggestion(val value: String) {
        LIST("list"),
        BUTTONS("buttons");
        companion object {
            fun findByValue(value: String): Suggestion {
                for (suggest in Suggestion.values()) {
                    if (suggest.value == value) {
                        return suggest
                    }
                }
                return LIST
            }
        }
    }
}
