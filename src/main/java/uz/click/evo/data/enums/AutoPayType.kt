package uz.click.evo.data.enums

enum class AutoPayType(val value: Int) {
    BY_SCHEDULE(1),
    BY_EVENT(2),
    OTHER(-1);

    companion object {
        /** The type of this code, or null for a code no type has. */
        fun fromId(id: Int): AutoPayType? = values().firstOrNull { it.value == id }

        /**
         * Any unlisted code, such as 0 or 3, returns OTHER.
         */
        fun findByValue(value: Int): AutoPayType {
            values().forEach {
                if (it.value == value)
                    return it
            }
            return OTHER
        }
    }
}
