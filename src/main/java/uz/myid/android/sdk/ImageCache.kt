/*
 * Defines an image cache keyed by a string plus extras, and a builder that picks an LRU or LFU
 * policy and a size limit. The builder wraps a bounded or unbounded backing store in a
 * SizeLimitedCache that shares the same policy object.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.toImmutableMap

import android.content.Context

interface ImageCache {
    class Key(val key: String, extras: Map<*, *>) {
        /**
         * Extras are held as an immutable map, so the key's equality and hash stay fixed after it
         * is built.
         */
        val extras: Map<*, *> = extras.toImmutableMap()

        override fun equals(other: Any?): Boolean {
            return this === other || other is Key && key == other.key && extras == other.extras
        }

        override fun hashCode(): Int {
            return key.hashCode() * 31 + extras.hashCode()
        }

        override fun toString(): String {
            return "Key(key=$key, extras=$extras)"
        }
    }

    class Value(val image: ImageSource, extras: Map<*, *>) {
        val extras: Map<*, *> = extras.toImmutableMap()

        override fun equals(other: Any?): Boolean {
            return this === other || other is Value && image == other.image && extras == other.extras
        }

        override fun hashCode(): Int {
            return image.hashCode() * 31 + extras.hashCode()
        }

        override fun toString(): String {
            return "Value(image=$image, extras=$extras)"
        }
    }

    fun get(key: Key): Value?

    fun put(key: Key, value: Value)

    fun clear()

    val size: Long

    fun trimToSize(maxSize: Long)

    class Builder {
        var sizeLimited: Boolean = true
        var useLruPolicy: Boolean = true
        var maxSizeBytesFactory: (() -> Long)? = null

        // The byte limit is computed lazily when build runs; for example, 0.25 with a 256 MiB
        // memory class gives 67108864 bytes. A percent outside the range throws
        // IllegalArgumentException.
        fun percent(
            context: Context,
            percent: Double = ContextUtils.getMemoryFraction(context)
        ): Builder? {
            require(percent in 0.0..1.0) {
                "percent must be in the range [0.0, 1.0]."
            }
            maxSizeBytesFactory = { (percent * ContextUtils.getMemoryClassBytes(context)).toLong() }
            return this
        }

        // When sizeLimited is set, maxSizeBytesFactory must be set too, or fail is called and
        // build returns null. A positive limit gives a BoundedCache, while zero or a negative
        // limit gives an UnboundedCache, as does sizeLimited being false.
        fun build(): ImageCache? {
            val policy = when (useLruPolicy) {
                true -> LruStrategy()
                else -> LfuStrategy()
            }
            val backing = when (sizeLimited) {
                true -> maxSizeBytesFactory.let {
                    when {
                        it != null -> it()
                        else -> {
                            fail("maxSizeBytesFactory == null")
                            return null
                        }
                    }
                }.let {
                    when {
                        it > 0 -> BoundedCache(it, policy)
                        else -> UnboundedCache(policy)
                    }
                }
                else -> UnboundedCache(policy)
            }
            // The same policy instance goes to both the backing cache and the wrapper, so both act
            // on one shared eviction order.
            return SizeLimitedCache(backing, policy)
        }
    }
}
