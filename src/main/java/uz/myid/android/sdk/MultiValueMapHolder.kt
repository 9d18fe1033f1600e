/*
 * Wraps a GrowableHashMap so each key holds either one plain value or a ValueBucket of several.
 * Adding to an existing key merges or appends, and values are removed singly or by predicate.
 * After a removal, a bucket left with one value is replaced by that value, and an emptied key is
 * dropped. collectValues flattens every stored value and bucket into one ValueBucket by scanning
 * the map's control bytes.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

@JvmInline
value class MultiValueMapHolder internal constructor(val map: GrowableHashMap = GrowableHashMap()) {
    override fun toString(): String {
        return "MultiValueMap(map=" + map + ")"
    }

    fun containsKey(key: Any?): Boolean {
        return map.containsKey(key)
    }

    fun isEmptyMap(): Boolean {
        return map.isEmpty()
    }

    fun isNotEmptyMap(): Boolean {
        return map.isNotEmpty()
    }

    fun clear() {
        map.clear()
    }

    fun addValue(key: Any?, value: Any?) {
        // A negative index means the key is absent; its bitwise inverse is the free slot written
        // below, e.g. -4 gives slot 3.
        val index: Int = map.findKeyIndex(key)
        val isAbsent: Boolean = index < 0
        val insertedValue = if (isAbsent) null else map.values[index]
        Checks.assertValid(insertedValue)
        var insertedValue2 = value
        // A new key stores the value as is; an existing bucket gets it appended, and an existing
        // single value is combined with it through MultiValueUtils.merge.
        if (insertedValue != null) {
            if (insertedValue is ValueBucket) {
                insertedValue.add(value)
                insertedValue2 = insertedValue
            } else {
                insertedValue2 = MultiValueUtils.merge(insertedValue, insertedValue2)
            }
        }

        if (isAbsent) {
            val slot = index.inv()
            map.keys[slot] = key
            map.values[slot] = insertedValue2
            return
        }

        map.values[index] = insertedValue2
    }

    fun removeValue(key: Any?): Any? {
        // An absent key, or one mapped to null, returns null and leaves the map unchanged.
        val insertedValue = map[key] ?: return null

        if (insertedValue is ValueBucket) {
            // Takes the front element and shifts the rest left by one, e.g. [a, b, c] becomes [b,
            // c] with the freed last slot nulled.
            val removedValue = insertedValue.valueAt(0)
            val backing = insertedValue.items
            backing.copyInto(backing, 0, 1, insertedValue.size)
            insertedValue.size -= 1
            backing[insertedValue.size] = null
            if (insertedValue.isEmpty) {
                map.remove(key)
            }
            // A bucket down to one value is replaced in the map by remainingValue(), so single
            // values stay unwrapped.
            if (insertedValue.valueCount() == 1) {
                map[key] = insertedValue.remainingValue()
            }

            return removedValue
        }

        map.remove(key)
        return insertedValue
    }

    fun removeFirstValue(key: Any?): Any? {
        val insertedValue = map[key] ?: return null

        if (insertedValue is ValueBucket) {
            val removedValue = ValueOps.firstOf(insertedValue)
            if (insertedValue.isEmpty) {
                map.remove(key)
            }
            if (insertedValue.valueCount() == 1) {
                map[key] = insertedValue.remainingValue()
            }

            return removedValue
        }

        map.remove(key)
        return insertedValue
    }

    fun removeValuesIf(
        key: Any?,
        predicate: Function1<Any?, Boolean>,
    ) {
        val insertedValue = map[key] ?: return

        if (insertedValue is ValueBucket) {
            var i2 = 0
            val size = insertedValue.size
            val backing = insertedValue.items
            // Compact the kept values to the front of the backing array.
            for (i3 in 0 until size) {
                backing[i3 - i2] = backing[i3]
                if (predicate.invoke(backing[i3])) {
                    i2++
                }
            }

            // Worked case: [a, b, c] with only b matching ends with i2 = 1, c moved to index 1,
            // index 2 nulled and size 2.
            backing.fill(null, size - i2, size)
            insertedValue.size -= i2

            if (insertedValue.isEmpty) {
                map.remove(key)
            }
            if (insertedValue.valueCount() == 1) {
                map[key] = insertedValue.remainingValue()
            }
        } else if (predicate.invoke(insertedValue)) {
            // A single stored value is dropped with its key only when the predicate accepted it.
            map.remove(key)
        }
    }

    fun collectValues(): ValueCollection {
        if (map.isEmpty()) {
            return MultiValueUtils.emptyCollection()
        }

        val accumulator = ValueBucket()
        val entryValues = map.values
        val control = map.control
        // Control bytes are read as Longs, eight per group; groupCount is the index of the final
        // group, and fewer than two Longs means nothing is scanned and the result is empty.
        val groupCount = control.size - 2
        if (groupCount >= 0) {
            var groupIndex = 0
            while (true) {
                var currentOccupied = control[groupIndex]
                // Skip groups of eight control bytes that hold no occupied slot.
                if (((currentOccupied.inv() shl 7) and currentOccupied and -9187201950435737472L) != -9187201950435737472L) {
                    // Every group before the final one scans 8 lanes; the final group, where
                    // groupIndex equals groupCount, gives (0.inv() ushr 31) = 1 and scans 7.
                    val occupiedCount = 8 - ((groupIndex - groupCount).inv() ushr 31)
                    for (lane in 0 until occupiedCount) {
                        // A control byte below 0x80 marks an occupied slot.
                        if ((currentOccupied and 255L) < 128L) {
                            val value = entryValues[(groupIndex shl 3) + lane]
                            // Buckets are flattened into the result, while single values must be
                            // non-null.
                            if (value is ValueBucket) {
                                accumulator.addAll(value)
                            } else {
                                accumulator.add(value!!)
                            }
                        }
                        currentOccupied = currentOccupied shr 8
                    }
                    // Only the final group scans 7 lanes, so finishing it ends the walk.
                    if (occupiedCount != 8) {
                        return accumulator
                    }
                }

                if (groupIndex == groupCount) {
                    return accumulator
                }
                groupIndex += 1
            }
        }

        return accumulator
    }
}
