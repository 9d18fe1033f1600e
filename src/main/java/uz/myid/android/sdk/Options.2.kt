/*
 * Groups context, size, scale, cache policies, file system and extras into one immutable value
 * passed together as request settings.
 */
package uz.myid.android.sdk

import android.content.Context
import okio.FileSystem

data class Options(
    val context: Context,
    val size: BalanceState2,
    val scale: Scale,
    val precision: ScaleType,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: Extras) {
}
