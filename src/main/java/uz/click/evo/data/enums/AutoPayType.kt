package uz.click.evo.data.enums

enum class AutoPayType(val value: Int) {
    BY_SCHEDULE(1),
    BY_EVENT(2),
    OTHER(-1);

    companion object {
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
