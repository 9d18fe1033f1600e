/*
 * Maps a repeat type string to its constant by case-sensitive match. Both "none" and any unmatched
 * string return NONE.
 */
package uz.click.evo.data.enums

enum class RepeatType(val type: String) {
    INDOOR("indoor"), SERVICE("service"),NONE("none");

    companion object{
        fun getType(type: String):RepeatType{
            RepeatType.values().forEach {
                if (it.type==type) return it
            }
            return NONE
        }
    }
}
