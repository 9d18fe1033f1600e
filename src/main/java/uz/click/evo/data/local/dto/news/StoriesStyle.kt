/*
 * Story display styles, each keyed by a text code. findByCode matches case-sensitively and returns
 * UNKNOWN on a miss, for example for "Default".
 */
package uz.click.evo.data.local.dto.news

enum class StoriesStyle(val code: String) {

    DEFAULT("default"),
    PROMO_IMAGE("promo-image"),
    UNKNOWN("unknown");

    companion object {
        fun findByCode(code: String): StoriesStyle {
            return values().find { it.code == code } ?: UNKNOWN
        }
    }
}
