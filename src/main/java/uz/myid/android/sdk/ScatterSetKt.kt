/*
 * Uses a ScatterMap as a multimap: a key holds a single value directly, and a ScatterSet once a
 * second, different object is added. addValue and the two removers keep that shape, and a key is
 * removed when its set becomes empty. The two scans read the map's metadata directly, each long
 * packing eight slot control bytes, and visit only full slots.
 */
package uz.myid.android.sdk

fun ScatterMap<Any, Any>.addValue(key: Any, value: Any) {
  val i = findKeyIndex(key)
  val item = if (i < 0) null else values[i]
  val toInsert = if (item != null) {
    if (item is ScatterSet<*>) {
      val newSet = item as ScatterSet<Any>
      newSet += value
      newSet
    } else if (item !== value) {
      val newSet = ScatterSet<Any>()
      newSet += item
      newSet += value
      newSet
    } else {
      item
    }
  } else {
    value
  }
  if (i < 0) {
    // A negative index is the bitwise inverse of the free slot to insert into
    val insertIndex = i.inv()
    keys[insertIndex] = key
    values[insertIndex] = toInsert
  } else {
    values[i] = toInsert
  }
}

fun ScatterMap<Any, Any>.clearAll() {
  clear()
}

fun wrapValueMap(map: ScatterMap<Any, Any> = createScatterMap()): ScatterMap<Any, Any> = map

fun ScatterMap<Any, Any>.hasKey(key: Any): Boolean = containsKey(key)

fun ScatterMap<Any, Any>.forEachKey(block: (Any?) -> Unit) {
  val keys = keys
  val metadata = metadata
  val lastIndex = metadata.size - 2
  if (lastIndex >= 0) {
    var i = 0
    while (true) {
      var slot = metadata[i]
      // Skips groups whose eight control bytes all mark empty or deleted slots
      if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
        // Computed without a branch: while i < lastIndex, (i - lastIndex).inv() is non-negative
        // and the shift gives 0, so count is 8; at i == lastIndex, inv is -1, the shift gives 1
        // and count is 7.
        val count = 8 - ((i - lastIndex).inv() ushr 31)
        for (j in 0 until count) {
          // A control byte below 128 has its high bit clear, which marks a full slot.
          if ((slot and 0xFFL) < 128L) {
            block(keys[(i shl 3) + j])
          }
          slot = slot shr 8
        }
        // Only the final word has a count other than 8, so the walk ends there.
        if (count != 8) {
          return
        }
      }
      if (i == lastIndex) {
        return
      }
      i++
    }
  }
}

fun ScatterMap<Any, Any>.entryCount(): Int = size

fun ScatterMap<Any, Any>.removeValue(key: Any, value: Any): Boolean {
  // A missing key means there is nothing to remove.
  val item = this[key] ?: return false
  if (item is ScatterSet<*>) {
    val set = item as ScatterSet<Any>
    val removed = set.remove(value)
    if (removed && set.isEmpty()) {
      remove(key)
    }
    return removed
  }
  // A single value is matched here by equality, while removeValueEverywhere matches by identity.
  if (item == value) {
    remove(key)
    return true
  }
  return false
}

fun ScatterMap<Any, Any>.removeValueEverywhere(value: Any) {
  val metadata = metadata
  val lastIndex = metadata.size - 2
  if (lastIndex >= 0) {
    var i = 0
    while (true) {
      var slot = metadata[i]
      // Skips groups whose eight control bytes all mark empty or deleted slots
      if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
        val count = 8 - ((i - lastIndex).inv() ushr 31)
        for (j in 0 until count) {
          if ((slot and 0xFFL) < 128L) {
            val index = (i shl 3) + j
            val item = values[index]
            val shouldRemove = if (item is ScatterSet<*>) {
              val set = item as ScatterSet<Any>
              // The value leaves the set even when other members stay, in which case the key is
              // kept.
              set.remove(value)
              set.isEmpty()
            } else {
              item === value
            }
            if (shouldRemove) {
              // slot holds a copy of the control word, so removing the current entry does not
              // change which of this word's remaining slots are visited.
              removeValueAt(index)
            }
          }
          slot = slot shr 8
        }
        if (count != 8) {
          return
        }
      }
      if (i == lastIndex) {
        return
      }
      i++
    }
  }
}

fun ScatterMap<Any, Any>.setValue(key: Any, value: Any) {
  set(key, value)
}
