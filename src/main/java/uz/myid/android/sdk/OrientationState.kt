/*
 * Exposes five integer orientation codes through a non-instantiable class. createFromInt returns
 * its argument unchanged, so HORIZONTAL is 0, VERTICAL 1, AUTO 2, NONE 3 and MAX 4. isEqual is
 * plain integer equality.
 */
package uz.myid.android.sdk

class OrientationState private constructor() {

    companion object {
        val HORIZONTAL_VALUE: Int
            get() = createFromInt(VALUE_HORIZONTAL)
        val VERTICAL_VALUE: Int
            get() = createFromInt(VALUE_VERTICAL)
        val AUTO_VALUE: Int
            get() = createFromInt(VALUE_AUTO)
        val NONE_VALUE: Int
            get() = createFromInt(VALUE_NONE)
        val MAX_VALUE: Int
            get() = createFromInt(VALUE_MAX)

        fun createFromInt(value: Int) = value

        fun isEqual(first: Int, second: Int) = first == second

        private const val VALUE_AUTO = 2
        private const val VALUE_HORIZONTAL = 0
        private const val VALUE_MAX = 4
        private const val VALUE_NONE = 3
        private const val VALUE_VERTICAL = 1
    }
}
