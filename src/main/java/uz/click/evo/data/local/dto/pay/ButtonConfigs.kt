/*
 * Adds button-specific keys to the base option readers; each string getter returns an empty string
 * when its key is absent.
 */
package uz.click.evo.data.local.dto.pay

object ButtonConfigs : BaseConfigs() {
    const val text = "text"
    const val value = "value"
    const val style = "style"
    const val color = "color"
    const val linkUrl = "link"
    const val LINK = "link"
    const val NEXT = "next"
    const val SUBMIT = "submit"

    /**
     * Reads the "link" key, the same key LINK holds.
     */
    fun getLinkUrl(options: Map<String, Any?>): String = options[linkUrl] as String? ?: ""

    /**
     * A missing style becomes an empty string, which findByValue turns into DEFAULT.
     */
    fun getStyle(options: Map<String, Any?>): ButtonStyle =
        ButtonStyle.findByValue(options[style] as String? ?: "")

    fun getText(options: Map<String, Any?>): String = options[text] as String? ?: ""

    fun getValue(options: Map<String, Any?>): String = options[value] as String? ?: ""

    enum class ButtonStyle(val value: String) {
        DEFAULT("default"),
        NOTIFICATION("notification");

        companion object {
            /**
             * Unmatched values such as "" fall back to DEFAULT instead of null.
             */
            fun findByValue(value: String): ButtonStyle =
                values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }
}
