/*
 * Styles for info pairs; findByType matches the exact, case-sensitive string and returns null
 * otherwise.
 */
package uz.click.evo.ui.pay.model

enum class InfoPairStyles(
    val type: String
) {
    NORMAL("normal"),
    BOLD("bold");

    companion object {
        fun findByType(type: String?): InfoPairStyles? {
            return values().find { it.type == type }
        }
    }
}
