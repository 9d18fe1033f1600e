/*
 * Presents an OpenHashMap's contents as a read-only set of entries. Size and emptiness come
 * straight from the map, membership looks the key up and compares values, and iteration walks the
 * map's metadata words eight control bytes at a time, yielding a new MapEntry for each full slot.
 */
package uz.myid.android.sdk

internal class MapEntrySet<K, V>(

    private val map: OpenHashMap<K, V>) :

    Set<Map.Entry<K ,V >>

{

    /**
     * Read on each access, so it follows later changes to the map.
     */
    override val size: Int

        get() = map.mSize

    override fun isEmpty(): Boolean {

        return map.isEmpty()

    }

    override fun containsAll(elements: Collection<Map.Entry<K ,V >>): Boolean {

        if (elements.isEmpty()) return true

        for (element in elements) {

            // Values are compared with equals.
            if (map.get(element.key) != element.value) return false

        }

        return true

    }

    fun containsEntry(element: Map.Entry<K ,V >): Boolean {

        return map.get(element.key) == element.value

    }

    override fun contains(element: Map.Entry<K ,V >): Boolean {

        return containsEntry(element)

    }

    /**
     * The sequence builder scans lazily, one group per resumption.
     */
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Map.Entry<K ,V >> {

        return iterator {

            val metadata = map.metadata

            // The final metadata word is never scanned.
            val lastIndex = metadata.size - 2

            for (i in 0..lastIndex) {

                var slot = metadata[i]

                // A group is skipped when all eight of its slots are empty or deleted
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {

                    // For i below lastIndex the shifted value is 0, giving 8 slots; at i ==
                    // lastIndex, (0).inv() is -1, whose top bit gives 1, so only 7 slots are read.
                    val slotCount = 8 - ((i - lastIndex).inv() ushr 31)

                    for (j in 0 until slotCount) {

                        // A control byte below 0x80 marks a full slot
                        if ((slot and 0xffL) < 128L) {

                            // Slot index is group times eight plus position, e.g. group 2, byte 3
                            // gives 19.
                            val index = (i shl 3) + j

                            yield(MapEntry(map.keys[index] as K, map.values[index] as V))

                        }

                        // Brings the next slot's control byte into the low eight bits.
                        slot = slot shr 8

                    }

                    // Only the shortened last group stops the scan.
                    if (slotCount != 8) break

                }

            }

        }

    }

}
