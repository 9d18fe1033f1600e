/*
 * Two info pair text styles. findByType gives null for an unknown or null type.
 */
package uz.click.evo.data.local.dto.pay

enum class InfoPairStyles(val type: String) {
    NORMAL(type = "normal"),
    BOLD(type = "bold");

    companion object {
        fun findByType(type: String?) = entries.find { it.type == type }
    }
}
