/*
 * Maps a keyboard type string to one of four input kinds; getByType needs an exact match and
 * otherwise returns null.
 */
package uz.click.evo.data.local.dto.pay

enum class InputMethod(val type: String) {
    TEXT("text"),
    PHONE("phone"),
    NUMBER("number"),
    EMAIL("email");
    companion object {
        fun getByType(type: String): InputMethod? {
            for (me in InputMethod.entries) {
                if (me.type == type) {
                    return me
                }
            }
            return null
        }
    }
}
