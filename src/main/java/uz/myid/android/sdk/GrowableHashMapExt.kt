/*
 * Adds small GrowableHashMap helpers that return the receiver itself or forward to other calls,
 * never copying the map.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive

fun GrowableHashMap.wrap(): GrowableHashMap = this

fun createOrDefault(map: GrowableHashMap = GrowableHashMap()): GrowableHashMap =
    map.wrap()

fun GrowableHashMap.isReady(): Boolean =
    isActive()

fun GrowableHashMap.close() =
    clear()
