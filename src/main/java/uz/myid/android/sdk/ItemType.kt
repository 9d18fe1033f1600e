/*
 * Wraps an Int in an inline value class so these identifiers are not mixed with ordinary integers,
 * and the companion defines ready-made instances for the values 0 through 17.
 */
package uz.myid.android.sdk

/**
 * Integer type identifiers.
 */
@JvmInline
value class ItemType(val value: Int) {

    companion object {
        /**
         * Equality compares the wrapped Int, so ItemType(3) == TYPE_3 even when the two are
         * created separately.
         */
        val TYPE_0 = ItemType(0)

        val TYPE_1 = ItemType(1)

        val TYPE_2 = ItemType(2)

        val TYPE_3 = ItemType(3)

        val TYPE_4 = ItemType(4)

        val TYPE_5 = ItemType(5)

        val TYPE_6 = ItemType(6)

        val TYPE_7 = ItemType(7)

        val TYPE_8 = ItemType(8)

        val TYPE_9 = ItemType(9)

        val TYPE_10 = ItemType(10)

        val TYPE_11 = ItemType(11)

        val TYPE_12 = ItemType(12)

        val TYPE_13 = ItemType(13)

        val TYPE_14 = ItemType(14)

        val TYPE_15 = ItemType(15)

        val TYPE_16 = ItemType(16)

        val TYPE_17 = ItemType(17)
    }
}
