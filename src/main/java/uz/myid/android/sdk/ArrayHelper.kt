/*
 * Compares arrays element by element, descending into nested arrays and comparing primitive and
 * unsigned-wrapper arrays by content, and joins a two-level array into one list. Both functions
 * sit on the companion object with JvmStatic, so Java callers reach them without an instance. They
 * keep no state and share none.
 */
package uz.myid.android.sdk

import java.util.ArrayList

public open class ArrayHelper : ArrayHelperBase() {
    public companion object {
        // Nested and primitive arrays are compared by content, everything else with equals.
        @JvmStatic
        public fun deepEquals(o1: Array<out Any?>?, o2: Array<out Any?>?): Boolean {
            // The same reference, including both being null, counts as equal before any size
            // check.
            if (o1 === o2) return true
            // A single null side or differing lengths ends the comparison early; for example,
            // sizes 3 and 4 give false without reading any element.
            if (o1 == null || o2 == null || o1.size != o2.size) return false
            for (i in o1.indices) {
                val e1 = o1[i]
                val e2 = o2[i]
                // Identical or both-null elements need no type checks.
                if (e1 === e2) continue
                if (e1 == null || e2 == null) return false
                // The branch is chosen by the type of e1, and e2 must have the same array type, so
                // an IntArray and a LongArray holding the same numbers compare as unequal.
                when (e1) {
                    is Array<*> ->
                        if (e2 is Array<*>) {
                            // Recursion lets nested arrays at any depth be compared by content
                            // rather than by reference.
                            if (!deepEquals(e1, e2)) return false
                        } else return false
                    is ByteArray ->
                        if (e2 is ByteArray) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is ShortArray ->
                        if (e2 is ShortArray) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is IntArray ->
                        if (e2 is IntArray) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is LongArray ->
                        if (e2 is LongArray) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is FloatArray ->
                        if (e2 is FloatArray) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is DoubleArray ->
                        if (e2 is DoubleArray) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is CharArray ->
                        if (e2 is CharArray) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is BooleanArray ->
                        if (e2 is BooleanArray) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is UByteArrayWrapper ->
                        if (e2 is UByteArrayWrapper) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is UShortArrayWrapper ->
                        if (e2 is UShortArrayWrapper) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is UIntArrayCollection ->
                        if (e2 is UIntArrayCollection) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    is ULongArrayWrapper ->
                        if (e2 is ULongArrayWrapper) {
                            if (!e1.contentEquals(e2)) return false
                        } else return false
                    else ->
                        if (e1 != e2) return false
                }
            }
            // Reached only when every index matched.
            return true
        }

        @JvmStatic
        public fun flatten(array: Array<Array<Any?>>): List<Any?> {
            // The list is sized to the total element count up front; for example, [[1, 2], [3]]
            // gives capacity 3.
            val result = ArrayList<Any?>(array.sumOf { it.size })
            // Order is kept, outer arrays first and then each inner array's elements in turn.
            for (element in array) result.addAll(element)
            return result
        }
    }
}
