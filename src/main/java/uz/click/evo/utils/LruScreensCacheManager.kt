package uz.click.evo.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache

/**
 * Process-wide in-memory cache of screen snapshots and downloaded images by name, sized to an
 * eighth of the heap (counted in KiB); the least recently used bitmaps go first.
 */
class LruScreensCacheManager private constructor() {

    private val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }

    /** Keeps the first bitmap stored under a name; a later one under the same name is ignored. */
    fun addBitmapToMemoryCache(key: String, bitmap: Bitmap) {
        if (cache.get(key) == null) cache.put(key, bitmap)
    }

    fun getBitmapFromCache(key: String): Bitmap? = cache.get(key)

    fun haveScreenInCache(key: String): Boolean = cache.get(key) != null

    /** The cached bitmap scaled to width x height (as it is when either is not positive); null when none is cached. */
    fun getBitmapFromMemCache(key: String, width: Int, height: Int, context: Context): Bitmap? {
        val bitmap = cache.get(key) ?: return null
        if (width <= 0 || height <= 0 || (bitmap.width == width && bitmap.height == height)) return bitmap
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    companion object {
        @Volatile
        private var instance: LruScreensCacheManager? = null

        @JvmStatic
        fun getInstance(context: Context): LruScreensCacheManager =
            instance ?: synchronized(this) { instance ?: LruScreensCacheManager().also { instance = it } }
    }
}
