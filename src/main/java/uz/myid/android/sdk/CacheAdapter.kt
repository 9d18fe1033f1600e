/*
 * Builds the timed data that the cache animation needs from the entries collected in CacheBuilder.
 * create converts each entry's value, records its time in a sorted sequence and stores the
 * converted value under that time. It then adds 0 and the duration if they are missing, so the
 * sequence always spans the whole animation. CacheKey is the entry type, and its equality covers
 * value, shadow and index.
 */
package uz.myid.android.sdk

class CacheAdapter(val cache: CacheBuilder) : CacheFactory {

    override fun create(converter: Request3): CacheData {
        // The two extra slots leave room for the 0 and duration endpoints that may be added below.
        val intSet = IntSetBuilder(cache.listeners.capacity + 2)
        val itemCache = ItemCache(cache.listeners.capacity)
        cache.listeners.forEach { time, item ->
            val key = Value(converter.clear().invoke(item.value), item.shadow, item.index)
            intSet.add(time)
            itemCache[time] = key
        }
        // Make sure the sequence starts at 0 and ends at the duration
        if (!cache.listeners.containsKey(0)) {
            // For example, entries at 100 and 200 with duration 300 give the sequence 0, 100, 200,
            // 300.
            intSet.add(0, 0)
        }
        if (!cache.listeners.containsKey(cache.duration)) {
            intSet.add(cache.duration)
        }
        // build runs only after every time has been added, endpoints included.
        intSet.build()
        return CacheData(
            sequence = intSet,
            map = itemCache,
            duration = cache.duration,
            value = cache.value,
            shadow = defaultShadow,
            index = ArcMode.defaultValue
        )
    }

    class CacheKey(
        value: Any?,
        shadow: Shadow = defaultShadow,
        var index: Int = ArcMode.defaultValue
    ) : BoundValue(value, shadow) {

        /**
         * Index is compared through ArcMode.isSameValue rather than with plain equality.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is CacheKey) return false
            if (other.value != value) return false
            if (other.shadow != shadow) return false
            if (!ArcMode.isSameValue(other.index, index)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = value?.hashCode() ?: 0
            // Hashes the index through ArcMode.hashOf, matching the comparison that equals uses.
            result = 31 * result + ArcMode.hashOf(index)
            result = 31 * result + shadow.hashCode()
            return result
        }
    }

    class CacheBuilder : AnimationBase() {
        /**
         * The duration argument is the time key in listeners, and the key is returned so the
         * caller can still set its index.
         */
        fun put(value: Any?, duration: Int): CacheKey {
            val animation = CacheKey(value = value)
            listeners.put(duration, animation)
            return animation
        }
    }
}
