/*
 * Holds bitmaps in one process-wide LRU memory cache keyed by Int, created on first use; the least
 * recently used entries are evicted once their total in kilobytes exceeds the budget.
 */
package app.telemetry

import android.graphics.Bitmap
import android.util.LruCache

object ImageCache {

    private val bitmapCache by lazy {
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // With a 256 MB heap limit, maxMemory is 262144 KB and the cache holds 32768 KB.
        val cacheSize = maxMemory / 8
        // Sizes are counted in kilobytes, like cacheSize
        object : LruCache<Int, Bitmap>(cacheSize) {
            override fun sizeOf(key: Int?, bitmap: Bitmap?): Int {
                return if (bitmap != null) {
                    bitmap.getByteCount() / 1024
                } else super.sizeOf(key, bitmap)
            }
        }
    }

    fun putBitmap(key: Int, bitmap: Bitmap) {
        bitmapCache.put(key, bitmap)
    }

    fun getBitmap(key: Int): Bitmap? {
        return bitmapCache.get(key)
    }

    fun clear() {
        bitmapCache.evictAll()
    }

}
