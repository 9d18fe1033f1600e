/*
 * Pairs an Android context with its config and shares one per-thread value slot.
 */
package uz.myid.android.sdk

import android.content.Context

class ContextHolder(val context: Context, val config: ContextHolderConfig) {
    companion object {
        val threadLocal: ThreadLocal<Any?> = ThreadLocal()
    }
}
